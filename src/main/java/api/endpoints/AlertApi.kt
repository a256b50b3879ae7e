package api.endpoints

import app.api.parse.ModelMapper
import com.garrito.eapi.models.requests.get.KWAlertGetRequest
import com.garrito.eapi.models.requests.get.KWAlertListGetRequest
import com.garrito.eapi.models.requests.put.KWAlertPutRequest
import com.garrito.eapi.models.responsemodel.KWAlert
import com.garrito.eapi.models.responsemodel.KWAlertListData

object AlertApi {

    /**
     * Shares the alerts/{uuid} path with updateAlert. This one is a GET built with fromModel;
     * updateAlert is a PUT built with withRequest.
     */
    fun getAlert(kwAlertGetRequest: KWAlertGetRequest): KWAlert {
        return getRequest()
            .apply {
                setApiEndpoint("alerts/{uuid}")
            }
            .fromModel(kwAlertGetRequest)
            .build()
            .parseWith(ModelMapper(KWAlert::class.java))
    }

    /**
     * The whole list response is mapped into one KWAlertListData rather than through a collection
     * parser.
     */
    fun listAlerts(kwAlertListGetRequest: KWAlertListGetRequest): KWAlertListData {
        return getRequest()
            .apply {
                setApiEndpoint("alerts")
            }
            .fromModel(kwAlertListGetRequest)
            .build()
            .parseWith(ModelMapper(KWAlertListData::class.java))
    }

    /**
     * Returns nothing; no response body is parsed.
     */
    fun updateAlert(kwAlertPutRequest: KWAlertPutRequest) {
        putRequest()
            .apply {
                setApiEndpoint("alerts/{uuid}")
            }
            .withRequest(kwAlertPutRequest)
            .build()
            .execute()
    }
}
