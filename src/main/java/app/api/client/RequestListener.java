/*
 * Callback for request outcomes that receives the request, the response code and the elapsed
 * duration on success or on failure.
 */
package app.api.client;

import app.api.client.request.ApiRequest;
import api.model.ApiException;

public interface RequestListener {

    void onSuccess(ApiRequest request, int responseCode, long duration);
    void onFailure(ApiRequest request, ApiException exception, int responseCode, long duration);

}
