/*
 * Describes a request with one endpoint value, mail_id, registered with the EQ operator and set
 * through setMailId, which casts the result back to this class so calls can be chained.
 */
package com.garrito.eapi.models.requests.post

import com.garrito.eapi.models.base.KWBaseRequestModel
import api.core.request.params.FilterOperator as ParamExtension
import java.util.EnumSet

internal class KWMailSendTrackingReportRequest : KWBaseRequestModel<KWMailSendTrackingReportRequest>() {
    override fun fillAvailableEndPointParamExtensions(map: MutableMap<String, EnumSet<ParamExtension>?>) {
        bindExtensions(map, "mail_id", ParamExtension.EQ)
    }

    fun setMailId(mailId: String): KWMailSendTrackingReportRequest {
        return addEndPointParam(
            "mail_id",
            ParamExtension.EQ,
            mailId
        ) as KWMailSendTrackingReportRequest
    }

}
