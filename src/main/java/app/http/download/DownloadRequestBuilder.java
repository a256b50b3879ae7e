/*
 * Builds DownloadRequests from a download model: withRequest keeps the model's destination stream
 * and passes the model to fromModel, and newRequest then hands that stream to the DownloadRequest
 * constructor.
 */
package app.http.download;

import com.garrito.eapi.models.requestmodel.get.KWDownloadGetRequest;

import app.api.client.ApiConfig;
import app.api.client.request.ApiRequestBuilder;

import java.io.OutputStream;

public class DownloadRequestBuilder
        extends ApiRequestBuilder<DownloadRequest, DownloadRequestBuilder>
{
    public OutputStream destination;

    public DownloadRequestBuilder(ApiConfig config)
    {
        super(config);
    }

    public DownloadRequestBuilder withRequest(KWDownloadGetRequest request)
    {
        this.destination = request.getDestination();
        super.fromModel(request);
        return this;
    }

    @Override
    public DownloadRequest newRequest()
    {
        // destination is still null unless withRequest ran first.
        return new DownloadRequest(destination);
    }

}
