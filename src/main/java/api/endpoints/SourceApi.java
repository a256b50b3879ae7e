/*
 * Static wrappers for the source endpoints, one per call: each asks ApiFactory for a builder bound
 * to the current session, sets a relative endpoint path, hands over the request model, builds the
 * request and runs it. Reads parse the response into one model with ModelMapper, into a
 * KWModelCollection with CollectionResultParser, or with FolderChildrenResultParser for folder
 * children. Delete, lock, unlock and the two auth posts call execute() and return nothing. The
 * session is looked up afresh on each call through ApiFactory, and any failure while building,
 * sending or parsing passes to the caller as the declared Exception.
 */
package api.endpoints;

import app.api.parse.ModelMapper;
import com.garrito.eapi.models.base.KWModelCollection;
import com.garrito.eapi.models.requests.delete.KWSourceFileDeleteRequest;
import com.garrito.eapi.models.requests.get.KWClientUrlGetRequest;
import com.garrito.eapi.models.requests.get.KWECFolderChildrenGetRequest;
import com.garrito.eapi.models.requests.get.KWFileSourceGetRequest;
import com.garrito.eapi.models.requests.get.KWSourceFoldersGetRequest;
import com.garrito.eapi.models.requests.get.KWSourceGetRequest;
import com.garrito.eapi.models.requests.get.KWSourcePreviewGetRequest;
import com.garrito.eapi.models.requests.get.KWSourcesFilesListGetRequest;
import com.garrito.eapi.models.requests.get.KWSourcesMineGetRequest;
import com.garrito.eapi.models.requests.get.KWTransferStatusListGetRequest;
import com.garrito.eapi.models.requests.patch.KWSourcesLockV7_1PatchRequest;
import com.garrito.eapi.models.requests.patch.KWSourcesUnlockV7_1PatchRequest;
import com.garrito.eapi.models.requests.post.KWLoginToSourcePostRequest;
import com.garrito.eapi.models.requests.post.KWSourceAuthorisationPostRequest;
import com.garrito.eapi.models.responsemodel.KWClientUrl;
import com.garrito.eapi.models.responsemodel.KWFile;
import com.garrito.eapi.models.responsemodel.KWFolder;
import com.garrito.eapi.models.responsemodel.KWFolderChildren;
import com.garrito.eapi.models.responsemodel.KWPreview;
import com.garrito.eapi.models.responsemodel.KWSource;
import com.garrito.eapi.models.responsemodel.KWTransferData;
import com.garrito.eapi.network.resultparser.CollectionResultParser;
import com.garrito.eapi.network.resultparser.FolderChildrenResultParser;

public abstract class SourceApi {

	/**
	 * GET sources/{id} mapped into one KWSource; the {id} placeholder stays in the path string
	 * here, and only the request model is passed on through fromModel.
	 */
	public static KWSource getSource(final KWSourceGetRequest request) throws Exception {
		return ApiFactory.jsonGetBuilder()
			.setApiEndpoint("sources/{id}")
			.fromModel(request)
			.build()
			.executeWith(new ModelMapper<>(KWSource.class));
	}

	public static KWPreview getSourcePreview(final KWSourcePreviewGetRequest request) throws Exception {
		return ApiFactory.jsonGetBuilder()
		        .setApiEndpoint("sources/{id}/preview")
				.fromModel(request)
				.build()
				.executeWith(new ModelMapper<>(KWPreview.class));
	}

	/**
	 * The one read in this class that parses with FolderChildrenResultParser instead of
	 * ModelMapper or CollectionResultParser.
	 */
	public static KWFolderChildren getFolderChildren(final KWECFolderChildrenGetRequest request) throws Exception {
		return ApiFactory.jsonGetBuilder()
				.setApiEndpoint("sources/{id}/children")
				.fromModel(request)
				.build()
				.executeWith(new FolderChildrenResultParser());
	}

	/**
	 * Files and folders are addressed under sources/files and sources/folders by their own id, not
	 * under a source id.
	 */
	public static KWFile getFile(final KWFileSourceGetRequest request) throws Exception {
		return ApiFactory.jsonGetBuilder()
				.setApiEndpoint("sources/files/{id}")
				.fromModel(request)
				.build()
				.executeWith(new ModelMapper<>(KWFile.class));
	}

	public static KWFolder getFolder(final KWSourceFoldersGetRequest request) throws Exception {
		return ApiFactory.jsonGetBuilder()
				.setApiEndpoint("sources/folders/{id}")
				.fromModel(request)
				.build()
				.executeWith(new ModelMapper<>(KWFolder.class));
	}

	/**
	 * The path has no placeholder, so the request model is the only input, and the result is a
	 * collection of transfer entries.
	 */
	public static KWModelCollection<KWTransferData> getTransferStatus(final KWTransferStatusListGetRequest request) throws Exception {
		return ApiFactory.jsonGetBuilder()
				.setApiEndpoint("sources/files/actions/transferStatus")
				.fromModel(request)
				.build()
				.executeWith(new CollectionResultParser<>(KWTransferData.class));
	}

	/**
	 * Same sources/{id} prefix as getSource, but returns the source's files as a collection rather
	 * than the source itself.
	 */
	public static KWModelCollection<KWFile> getSourceFiles(final KWSourcesFilesListGetRequest request) throws Exception {
		return ApiFactory.jsonGetBuilder()
				.setApiEndpoint("sources/{id}/files")
				.fromModel(request)
				.build()
				.executeWith(new CollectionResultParser<>(KWFile.class));
	}

	/**
	 * DELETE whose response is not parsed; any value execute() returns is ignored, so the method
	 * reports failure only through an exception.
	 */
	public static void deleteFile(final KWSourceFileDeleteRequest request) throws Exception {
		ApiFactory.deleteBuilder()
				.setApiEndpoint("sources/files/{id}")
				.fromModel(request)
				.build()
				.execute();

	}

	/**
	 * Lock and unlock share the PATCH builder and differ only in the action path; neither path has
	 * an id placeholder.
	 */
	public static void lockSource(final KWSourcesLockV7_1PatchRequest request) throws Exception {
		ApiFactory.patchBuilder()
				.setApiEndpoint("sources/actions/lock")
				.fromModel(request)
				.build()
				.execute();
	}

	public static void unlockSource(final KWSourcesUnlockV7_1PatchRequest request) throws Exception {
		ApiFactory.patchBuilder()
			.setApiEndpoint("sources/actions/unlock")
			.fromModel(request)
			.build()
			.execute();
	}

	/**
	 * GET on the bare sources path, parsed into a collection of KWSource.
	 */
	public static KWModelCollection<KWSource> getSources(final KWSourcesMineGetRequest request) throws Exception {
		return ApiFactory.jsonGetBuilder()
				.setApiEndpoint("sources")
				.fromModel(request)
				.build()
				.executeWith(new CollectionResultParser<>(KWSource.class));
	}

	/**
	 * Authorisation calls grouped under SourceApi; they use the same session-bound builders from
	 * ApiFactory.
	 */
	public static class AuthApi{

		/**
		 * Same path as loginToSource, but read with GET and mapped into a KWClientUrl.
		 */
		public static KWClientUrl getClientUrl(final KWClientUrlGetRequest request) throws Exception {
			return ApiFactory.jsonGetBuilder()
				.setApiEndpoint("sources/{id}/auth")
				.fromModel(request)
				.build()
				.executeWith(new ModelMapper<>(KWClientUrl.class));
		}

		/**
		 * POST body builders take the model through withRequest rather than fromModel.
		 */
		public static void loginToSource(final KWLoginToSourcePostRequest request) throws Exception {
			ApiFactory.postBodyBuilder()
					.setApiEndpoint("sources/{id}/auth")
					.withRequest(request)
					.build()
					.execute();
		}

		/**
		 * Unlike the other two auth calls, this path has no source id placeholder.
		 */
		public static void authoriseSource(final KWSourceAuthorisationPostRequest request) throws Exception {
			ApiFactory.postBodyBuilder()
					.setApiEndpoint("sources/auth")
					.withRequest(request)
					.build()
					.execute();
		}

	}

}
