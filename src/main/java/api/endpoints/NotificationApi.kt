/*
 * Lists notifications by building a JSON GET on the notifications endpoint from the request model
 * and reading the response with CollectionResultParser.
 */
package api.endpoints

import com.garrito.eapi.models.base.KWModelCollection
import com.garrito.eapi.models.requests.get.KWNotificationsListGetRequest
import com.garrito.eapi.models.responsemodel.KWFolderNotification
import com.garrito.eapi.network.resultparser.CollectionResultParser

object NotificationApi {

    fun listNotifications(kwNotificationsListGetRequest: KWNotificationsListGetRequest): KWModelCollection<KWFolderNotification> {
        return ApiFactory.jsonGetBuilder()
            .apply {
                setApiEndpoint("notifications")
            }
            .fromModel(kwNotificationsListGetRequest)
            .build()
            .executeWith(CollectionResultParser(KWFolderNotification::class.java))
    }
}
