package api.endpoints;

import app.api.client.ApiConfig;
import app.http.delete.DeleteRequestBuilder;
import app.http.download.DownloadRequestBuilder;
import app.http.jsonfetch.JsonFetchRequestBuilder;
import app.http.jsonget.JsonGetRequestBuilder;
import app.http.multipart.MultipartRequestBuilder;
import app.http.patch.PatchRequestBuilder;
import app.http.postbody.PostBodyRequestBuilder;
import app.http.putbody.PutBodyRequestBuilder;
import api.model.ApiException;

/**
 * Static access to the API request builders,
 * bound to the current session or to a given server and access token
 */
public class ApiFactory {

	/**
	 * Acquire current session
	 *
	 * @return {@link ApiConfig}
	 */
	public static ApiConfig apiConfig() {
		// This is the same as sessionConfig. Each builder constructor calls it once, so a builder
		// keeps the session that was current when it was made, even if the session changes later.
		return sessionConfig();
	}

	/**
	 * Acquire delete request builder for current session
	 *
	 * @return {@link DeleteRequestBuilder}
	 */
	public static DeleteRequestBuilder deleteBuilder() {
		return new DeleteBuilder();
	}

	/**
	 * Acquire delete request builder for varied session
	 *
	 * @param server      Server host the requests go to
	 * @param accessToken Access token sent as the bearer authorization
	 * @return {@link DeleteRequestBuilder}
	 * @throws ApiException {@link ApiException}
	 */
	public static DeleteRequestBuilder deleteBuilder(String server, String accessToken) throws ApiException {
		// The server and token overloads build a new ApiConfig on every call instead of using the
		// session. An ApiException from that constructor passes straight to the caller.
		return new DeleteBuilder(server, accessToken);
	}

	/**
	 * Acquire download request builder for current session
	 *
	 * @return {@link DownloadRequestBuilder}
	 */
	public static DownloadRequestBuilder downloadBuilder() {
		// Download, fetch, post body and multipart builders exist only for the current session.
		// None of them has a server and token overload.
		return new DownloadBuilder();
	}

	/**
	 * Acquire data request builder for current session
	 *
	 * @return {@link JsonGetRequestBuilder}
	 */
	public static JsonGetRequestBuilder jsonGetBuilder() {
		return new JsonGetBuilder();
	}

	/**
	 * Acquire data request builder for varied session
	 *
	 * @param server      Server host the requests go to
	 * @param accessToken Access token sent as the bearer authorization
	 * @return {@link JsonGetRequestBuilder}
	 * @throws ApiException {@link ApiException}
	 */
	public static JsonGetRequestBuilder jsonGetBuilder(String server, String accessToken) throws ApiException {
		return new JsonGetBuilder(server, accessToken);
	}

	/**
	 * Acquire data request builder for current session
	 *
	 * @return {@link JsonFetchRequestBuilder}
	 */
	public static JsonFetchRequestBuilder jsonFetchBuilder() {
		return new JsonFetchBuilder();
	}

	/**
	 * Acquire current session
	 *
	 * @return {@link ApiConfig}
	 */
	public static ApiConfig sessionConfig() {
		// ApiManager is read on every call, so nothing here caches the session.
		return ApiManager.getInstance().getSession();
	}

	/**
	 * Acquire patch request builder for current session
	 *
	 * @return {@link PatchRequestBuilder}
	 */
	public static PatchRequestBuilder patchBuilder() {
		return new PatchBuilder();
	}

	/**
	 * Acquire patch request builder for varied session
	 *
	 * @param server      Server host the requests go to
	 * @param accessToken Access token sent as the bearer authorization
	 * @return {@link PatchRequestBuilder}
	 * @throws ApiException {@link ApiException}
	 */
	public static PatchRequestBuilder patchBuilder(String server, String accessToken) throws ApiException {
		return new PatchBuilder(server, accessToken);
	}

	/**
	 * Acquire post body request builder for current session
	 *
	 * @return {@link PostBodyRequestBuilder}
	 */
	public static PostBodyRequestBuilder postBodyBuilder() {
		return new PostBodyBuilder();
	}

	/**
	 * Acquire put body request builder for current session
	 *
	 * @return {@link PutBodyRequestBuilder}
	 */
	public static PutBodyRequestBuilder putBodyBuilder() {
		return new PutBodyBuilder();
	}

	/**
	 * Acquire put body request builder for varied session
	 *
	 * @param server      Server host the requests go to
	 * @param accessToken Access token sent as the bearer authorization
	 * @return {@link PutBodyRequestBuilder}
	 * @throws ApiException {@link ApiException}
	 */
	public static PutBodyRequestBuilder putBodyBuilder(String server, String accessToken) throws ApiException {
		return new PutBodyBuilder(server, accessToken);
	}

	/**
	 * Acquire multipart request builder for current session
	 *
	 * @return {@link MultipartRequestBuilder}
	 */
	public static MultipartRequestBuilder multipartBuilder() {
		return new MultipartBuilder();
	}

	/**
	 * Request builder for multiparts requests
	 */
	public static class MultipartBuilder extends MultipartRequestBuilder {

		public MultipartBuilder() {
			// A multipart builder made before a session change stays bound to the earlier session.
			super(apiConfig());
		}

	}

	/**
	 * Request builder for put body requests
	 */
	public static class PutBodyBuilder extends PutBodyRequestBuilder {

		public PutBodyBuilder(String server, String accessToken) throws ApiException {
			super(new ApiConfig(server, accessToken));
		}

		public PutBodyBuilder() {
			super(apiConfig());
		}

	}

	/**
	 * Request builder for GET requests
	 */
	public static class JsonGetBuilder extends JsonGetRequestBuilder {

		public JsonGetBuilder(String server, String accessToken) throws ApiException {
			super(new ApiConfig(server, accessToken));
		}

		public JsonGetBuilder() {
			super(apiConfig());
		}

	}

	/**
	 * Request builder for PATCH requests
	 */
	public static class PatchBuilder extends PatchRequestBuilder {

		public PatchBuilder(String server, String accessToken) throws ApiException {
			super(new ApiConfig(server, accessToken));
		}

		public PatchBuilder() {
			super(apiConfig());
		}

	}

	/**
	 * Request builder for download requests
	 */
	public static class DownloadBuilder extends DownloadRequestBuilder {

		public DownloadBuilder() {
			super(apiConfig());
		}

	}

	/**
	 * Request builder for delete requests
	 */
	public static class DeleteBuilder extends DeleteRequestBuilder {

		public DeleteBuilder(String server, String accessToken) throws ApiException {
			super(new ApiConfig(server, accessToken));
		}

		public DeleteBuilder() {
			super(apiConfig());
		}

	}

	/**
	 * Request builder for fetch requests
	 */
	public static class JsonFetchBuilder extends JsonFetchRequestBuilder {

		public JsonFetchBuilder() {
			super(apiConfig());
		}

	}

	/**
	 * Request builder for POST requests with body
	 */
	public static class PostBodyBuilder extends PostBodyRequestBuilder {

		public PostBodyBuilder() {
			super(apiConfig());
		}

	}

}
