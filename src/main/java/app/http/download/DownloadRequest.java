/*
 * GET request whose Long result is the byte count of a download; DownloadExecutor writes the body
 * into the OutputStream given to the constructor, and each getClient call creates a new executor.
 */
package app.http.download;

import app.api.client.HttpMethod;
import app.api.client.request.ApiClient;
import app.api.client.request.ApiRequest;

import java.io.OutputStream;

public class DownloadRequest extends ApiRequest<Long> 
{
    public OutputStream outputStream;

    public DownloadRequest(OutputStream outputStream)
    {
        this.outputStream = outputStream;
    }

    @Override
    public HttpMethod getHttpMethod()
    {
        return HttpMethod.GET;
    }

    @Override
    public ApiClient getClient()
    {
        return new DownloadExecutor();
    }

    public OutputStream getOutputStream()
    {
        return outputStream;
    }
}
