/*
 * Wraps single REST calls as static methods. Each one picks an ApiFactory builder for its HTTP
 * style, sets a relative endpoint, attaches the request, builds the call and runs it. Calls that
 * return data pass a parser to executeWith, which shapes the answer into a KWPreview, a
 * KWModelCollection of KWFile, a byte count or a KWTransferData; the others call execute and
 * return nothing. The classes hold no state, so calls can come in any order, and every failure in
 * building or running reaches the caller as the declared Exception.
 */
package api.endpoints;

import app.api.parse.IdentityMapper;
import app.api.parse.ModelMapper;
import com.garrito.eapi.models.base.KWModelCollection;
import com.garrito.eapi.models.requestmodel.get.KWSourceFileContentGetRequest;
import com.garrito.eapi.models.requestmodel.post.KWSourceFileIntoFolderUploadPostRequest;
import com.garrito.eapi.models.requests.delete.KWSharedFileMembersMe;
import com.garrito.eapi.models.requests.get.KWFileSharedListGetRequest;
import com.garrito.eapi.models.requests.get.KWFilePreviewGetRequest;
import com.garrito.eapi.models.requests.put.KWFilePutRequest;
import com.garrito.eapi.models.responsemodel.KWFile;
import com.garrito.eapi.models.responsemodel.KWPreview;
import com.garrito.eapi.models.responsemodel.KWTransferData;
import com.garrito.eapi.network.resultparser.CollectionResultParser;

/**
 * File calls beside FileApi: update, preview, files shared with the user, and content transfers
 * of connected sources.
 */
public abstract class KiteworksApi {

    /**
     * The {id} in the endpoint is a placeholder left to the builder and the request; this method
     * fills nothing in itself.
     */
    public static void updateFile(KWFilePutRequest request) throws Exception {
        ApiFactory.putBodyBuilder()
                .setApiEndpoint("files/{id}")
                .withRequest(request).build().execute();
    }

    public static class FilePreviewClient {

        public static KWPreview getFilePreview(KWFilePreviewGetRequest request) throws Exception {
            // ModelMapper is given KWPreview.class, so the parsed answer comes back typed as that
            // class.
            return ApiFactory.jsonGetBuilder()
                    .setApiEndpoint("files/{id}/preview")
                    .fromModel(request).build().executeWith(new ModelMapper<>(KWPreview.class));
        }
    }

    public static class SharedFileApi {

        public static KWModelCollection<KWFile> getSharedFiles(KWFileSharedListGetRequest request) throws Exception {
            // CollectionResultParser turns the answer into a KWModelCollection whose items are
            // KWFile.
            return ApiFactory.jsonGetBuilder()
                    .setApiEndpoint("files/shared")
                    .fromModel(request).build().executeWith(new CollectionResultParser<>(KWFile.class));
        }

        /**
         * Removes the user from the members of a file shared with them.
         */
        public static void deleteSharedFileMembersMe(KWSharedFileMembersMe request) throws Exception {
            ApiFactory.deleteBuilder()
                    .setApiEndpoint("files/{id}/members/me")
                    .fromModel(request).build().execute();
        }
    }

    public static class TransferApi {

        /**
         * Writes a source file's content into the request's destination and returns the byte count.
         */
        public static Long downloadContent(KWSourceFileContentGetRequest request) throws Exception {
            // IdentityMapper hands back the download's own result unchanged, and here that result
            // is the Long returned to the caller.
            return ApiFactory.downloadBuilder()
                    .setApiEndpoint("sources/{id}/content")
                    .withRequest(request).build().executeWith(new IdentityMapper<>());
        }

        /**
         * Starts an upload into a source folder; the answer names the transfer to poll.
         */
        public static KWTransferData uploadContent(KWSourceFileIntoFolderUploadPostRequest request) throws Exception {
            // Among the calls here, only this one sets withReturnEntity(true), and it comes before
            // build() like the other setters.
            return ApiFactory.multipartBuilder()
                    .setApiEndpoint("sources/{id}/actions/file")
                    .withRequest(request).withReturnEntity(true).build()
                    .executeWith(new ModelMapper<>(KWTransferData.class));
        }
    }
}
