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
 * bound to the current session or to given client credentials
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
		return new BuilderRequest();
	}

	/**
	 * Acquire delete request builder for varied session
	 *
	 * @param clientId     Client ID from the API client configuration
	 * @param clientSecret Client Secret from the API client configuration
	 * @return {@link DeleteRequestBuilder}
	 * @throws ApiException {@link ApiException}
	 */
	public static DeleteRequestBuilder deleteBuilder(String clientId, String clientSecret) throws ApiException {
		// The credential overloads build a new ApiConfig on every call instead of using the
		// session. An ApiException from that constructor passes straight to the caller.
		return new BuilderRequest(clientId, clientSecret);
	}

	/**
	 * Acquire download request builder for current session
	 *
	 * @return {@link DownloadRequestBuilder}
	 */
	public static DownloadRequestBuilder downloadBuilder() {
		// Download, fetch, post body and multipart builders exist only for the current session.
		// None of them has a credential overload.
		return new ChangeRequest();
	}

	/**
	 * Acquire data request builder for current session
	 *
	 * @return {@link JsonGetRequestBuilder}
	 */
	public static JsonGetRequestBuilder jsonGetBuilder() {
		return new GetRequest();
	}

	/**
	 * Acquire data request builder for varied session
	 *
	 * @param clientId     Client ID from the API client configuration
	 * @param clientSecret Client Secret from the API client configuration
	 * @return {@link JsonGetRequestBuilder}
	 * @throws ApiException {@link ApiException}
	 */
	public static JsonGetRequestBuilder jsonGetBuilder(String clientId, String clientSecret) throws ApiException {
		return new GetRequest(clientId, clientSecret);
	}

	/**
	 * Acquire data request builder for current session
	 *
	 * @return {@link JsonFetchRequestBuilder}
	 */
	public static JsonFetchRequestBuilder jsonFetchBuilder() {
		return new ModifyRequest();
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
		return new LockRequest();
	}

	/**
	 * Acquire patch request builder for varied session
	 *
	 * @param clientId     Client ID from the API client configuration
	 * @param clientSecret Client Secret from the API client configuration
	 * @return {@link PatchRequestBuilder}
	 * @throws ApiException {@link ApiException}
	 */
	public static PatchRequestBuilder patchBuilder(String clientId, String clientSecret) throws ApiException {
		return new LockRequest(clientId, clientSecret);
	}

	/**
	 * Acquire post body request builder for current session
	 *
	 * @return {@link PostBodyRequestBuilder}
	 */
	public static PostBodyRequestBuilder postBodyBuilder() {
		return new RestRequest();
	}

	/**
	 * Acquire put body request builder for current session
	 *
	 * @return {@link PutBodyRequestBuilder}
	 */
	public static PutBodyRequestBuilder putBodyBuilder() {
		return new ListRequest();
	}

	/**
	 * Acquire put body request builder for varied session
	 *
	 * @param clientId     Client ID from the API client configuration
	 * @param clientSecret Client Secret from the API client configuration
	 * @return {@link PutBodyRequestBuilder}
	 * @throws ApiException {@link ApiException}
	 */
	public static PutBodyRequestBuilder putBodyBuilder(String clientId, String clientSecret) throws ApiException {
		return new ListRequest(clientId, clientSecret);
	}

	/**
	 * Acquire multipart request builder for current session
	 *
	 * @return {@link MultipartRequestBuilder}
	 */
	public static MultipartRequestBuilder multipartBuilder() {
		return new IndexRequest();
	}

	/**
	 * Request builder for multiparts requests
	 */
	public static class IndexRequest extends MultipartRequestBuilder {

		public IndexRequest() {
			// A multipart builder made before a session change stays bound to the earlier session.
			super(apiConfig());
		}

	}

	/**
	 * Request builder for put body requests
	 */
	public static class ListRequest extends PutBodyRequestBuilder {

		public ListRequest(String clientId, String clientSecret) throws ApiException {
			super(new ApiConfig(clientId, clientSecret));
		}

		public ListRequest() {
			super(apiConfig());
		}

	}

	/**
	 * Request builder for GET requests
	 */
	public static class GetRequest extends JsonGetRequestBuilder {

		public GetRequest(String clientId, String clientSecret) throws ApiException {
			super(new ApiConfig(clientId, clientSecret));
		}

		public GetRequest() {
			super(apiConfig());
		}

	}

	/**
	 * Request builder for PATCH requests
	 */
	public static class LockRequest extends PatchRequestBuilder {

		public LockRequest(String clientId, String clientSecret) throws ApiException {
			super(new ApiConfig(clientId, clientSecret));
		}

		public LockRequest() {
			super(apiConfig());
		}

	}

	/**
	 * Request builder for download requests
	 */
	public static class ChangeRequest extends DownloadRequestBuilder {

		public ChangeRequest() {
			super(apiConfig());
		}

	}

	/**
	 * Request builder for delete requests
	 */
	public static class BuilderRequest extends DeleteRequestBuilder {

		public BuilderRequest(String clientId, String clientSecret) throws ApiException {
			super(new ApiConfig(clientId, clientSecret));
		}

		public BuilderRequest() {
			super(apiConfig());
		}

	}

	/**
	 * Request builder for fetch requests
	 */
	public static class ModifyRequest extends JsonFetchRequestBuilder {

		public ModifyRequest() {
			super(apiConfig());
		}

	}

	/**
	 * Request builder for POST requests with body
	 */
	public static class RestRequest extends PostBodyRequestBuilder {

		public RestRequest() {
			super(apiConfig());
		}

	}

}
