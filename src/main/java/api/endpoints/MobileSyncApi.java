package api.endpoints;

import app.http.postbody.PostBodyRequestBuilder;
import com.garrito.eapi.models.base.KWModelCollection;
import com.garrito.eapi.models.requests.delete.KWSyncFilesDeleteRequest;
import com.garrito.eapi.models.requests.get.KWSyncFileListGetRequest;
import com.garrito.eapi.models.requests.post.KWSyncFilesPostRequest;
import com.garrito.eapi.models.responsemodel.KWMobileSyncItem;
import com.garrito.eapi.network.resultparser.CollectionResultParser;

/**
 * Stateless holder of static mobile sync calls.
 */
public abstract class MobileSyncApi {

    /**
     * Add mobile sync items.
     *
     * @param request request
     * @return A collection of mobile sync item models
     * @throws ApiException
     */
    public static KWModelCollection<KWMobileSyncItem> postMobileSyncItems(KWSyncFilesPostRequest request) throws Exception {
        // Add and delete share the path "files/actions/mobileSyncItems", and the factory method
        // tells them apart. The return-entity flag is set before build() so the added items can be
        // parsed into the returned collection.
        PostBodyRequestBuilder mPostBodyRequestBuilder = ApiFactory.postBodyBuilder().setApiEndpoint("files/actions/mobileSyncItems").withRequest(request);
        mPostBodyRequestBuilder.withReturnEntity(true);
        return mPostBodyRequestBuilder.build().executeWith(
                new CollectionResultParser<>(KWMobileSyncItem.class));
    }

    /**
     * Delete mobile sync items.
     *
     * @param request request
     * @throws ApiException
     */
    public static void deleteMobileSyncItems(KWSyncFilesDeleteRequest request) throws Exception {
        ApiFactory.deleteBuilder()
                .setApiEndpoint("files/actions/mobileSyncItems")
                .fromModel(request).build().execute();
    }

    /**
     * List the mobile sync items.
     *
     * @param request request
     * @return A collection of mobile sync item models
     */
    public static KWModelCollection<KWMobileSyncItem> getMobileSyncItems(KWSyncFileListGetRequest request) throws Exception {
        // Listing uses "mobileSyncItems" without the "files/actions/" prefix used by add and
        // delete.
        return ApiFactory.jsonGetBuilder().setApiEndpoint("mobileSyncItems").fromModel(request)
                .build().executeWith(
                        new CollectionResultParser<>(KWMobileSyncItem.class));
    }
}
