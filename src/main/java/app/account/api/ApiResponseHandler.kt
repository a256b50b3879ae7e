/*
 * Offers a default checkResponse that reads the error key and only logs the JSONException raised
 * when that key is absent.
 */
package app.account.api

import app.logging.AppLogger
import org.json.JSONException
import org.json.JSONObject

interface ApiResponseHandler {
    fun checkResponse(jsonObject: JSONObject) {
        try {
            jsonObject.get("error")
        } catch (e: JSONException) {
            AppLogger.logException(e)
        }
    }
}
