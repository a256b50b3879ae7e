/*
 * Each function makes one call to an alerts endpoint. The two reads build a JSON GET from the
 * request model and map the response with ModelMapper into KWAlert or KWAlertListData. updateAlert
 * sends the PUT request as a body and returns nothing.
 */
package api.endpoints

import app.api.parse.ModelMapper
import com.garrito.eapi.models.requests.get.KWAlertGetRequest
import com.garrito.eapi.models.requests.get.KWAlertListGetRequest
import com.garrito.eapi.models.requests.put.KWAlertPutRequest
import com.garrito.eapi.models.responsemodel.KWAlert
import com.garrito.eapi.models.responsemodel.KWAlertListData

object AlertApi {

    fun getAlert(kwAlertGetRequest: KWAlertGetRequest): KWAlert {
        return ApiFactory.jsonGetBuilder()
            .apply {
                // The single-alert read and the update share this path template, while the list
                // call uses the bare alerts path.
                setApiEndpoint("alerts/{uuid}")
            }
            .fromModel(kwAlertGetRequest)
            .build()
            .executeWith(ModelMapper(KWAlert::class.java))
    }

    fun listAlerts(kwAlertListGetRequest: KWAlertListGetRequest): KWAlertListData {
        return ApiFactory.jsonGetBuilder()
            .apply {
                setApiEndpoint("alerts")
            }
            .fromModel(kwAlertListGetRequest)
            .build()
            .executeWith(ModelMapper(KWAlertListData::class.java))
    }

    fun updateAlert(kwAlertPutRequest: KWAlertPutRequest) {
        ApiFactory.putBodyBuilder()
            .apply {
                setApiEndpoint("alerts/{uuid}")
            }
            .withRequest(kwAlertPutRequest)
            .build()
            .execute()
    }
}
