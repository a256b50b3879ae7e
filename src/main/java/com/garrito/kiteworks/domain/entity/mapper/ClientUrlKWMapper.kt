/*
 * Maps a client URL response to ClientUrlEntity, storing the server's redirectUrl as url and
 * keeping clientId as it is.
 */
package com.garrito.kiteworks.domain.entity.mapper

import com.garrito.eapi.models.responsemodel.KWClientUrl
import com.garrito.kiteworks.domain.entity.ClientUrlEntity

class ClientUrlKWMapper : DomainMapper<KWClientUrl, ClientUrlEntity>() {

    override fun transform(value: KWClientUrl): ClientUrlEntity {
        return ClientUrlEntity(
            url = value.redirectUrl,
            clientId = value.clientId)
    }
}
