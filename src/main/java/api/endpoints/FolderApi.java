package api.endpoints;

import app.api.parse.ModelMapper;
import app.http.postbody.PostBodyRequestBuilder;
import com.garrito.eapi.models.base.KWModelCollection;
import com.garrito.eapi.models.requests.delete.KWFavoriteRemoveFoldersGetRequest;
import com.garrito.eapi.models.requests.delete.KWFolderMemberDeleteRequest;
import com.garrito.eapi.models.requests.delete.KWFoldersDeleteRequest;
import com.garrito.eapi.models.requests.get.KWFavoriteAddFoldersGetRequest;
import com.garrito.eapi.models.requests.get.KWFavoriteListGetRequest;
import com.garrito.eapi.models.requests.get.KWFolderChildrenGetRequest;
import com.garrito.eapi.models.requests.get.KWFolderGetRequest;
import com.garrito.eapi.models.requests.get.KWFolderMemberListGetRequest;
import com.garrito.eapi.models.requests.get.KWFolderTopGetRequest;
import com.garrito.eapi.models.requests.post.KWAddSelneRaPostRequest;
import com.garrito.eapi.models.requests.post.KWFolderMovePostRequest;
import com.garrito.eapi.models.requests.post.KWFolderPostRequest;
import com.garrito.eapi.models.requests.put.KWFolderMemberPutRequest;
import com.garrito.eapi.models.requests.put.KWFolderNotificationPutRequest;
import com.garrito.eapi.models.requests.put.KWFolderPutRequest;
import com.garrito.eapi.models.responsemodel.KWFavorite;
import com.garrito.eapi.models.responsemodel.KWFolder;
import com.garrito.eapi.models.responsemodel.KWFolderChildren;
import com.garrito.eapi.models.responsemodel.KWMember;
import com.garrito.eapi.network.resultparser.CollectionResultParser;
import com.garrito.eapi.network.resultparser.FolderChildrenResultParser;

/**
 * APIs for create, update or delete folder, retrieve folder list or child file or folder
 */
public abstract class FolderApi {

    /**
     * Get a list of the files and folders under a folder.
     *
     * @param kwFolderChildrenGetRequest request
     * @return Children of the folder
     * @throws ApiException
     */
    public static KWFolderChildren getFolderChildren(KWFolderChildrenGetRequest kwFolderChildrenGetRequest) throws Exception {
        // The result is read with FolderChildrenResultParser rather than a collection parser,
        // because files and folders come back together in one KWFolderChildren model.
        return ApiFactory.jsonGetBuilder()
                .setApiEndpoint("folders/{id}/children")
                .fromModel(kwFolderChildrenGetRequest).build().executeWith(new FolderChildrenResultParser());
    }

    /**
     * Create a folder under a parent folder.
     *
     * @param request request
     * @returns Created folder object
     * @throws ApiException
     */
    public static KWFolder createFolder(KWFolderPostRequest request) throws Exception {
        // The builder is kept in a local so the return-entity flag can be set before build(). The
        // response is mapped into the KWFolder this method returns.
        PostBodyRequestBuilder mPostBodyRequestBuilder = ApiFactory.postBodyBuilder()
                .setApiEndpoint("folders/{parent_id}/folders")
                .withRequest(request);
        mPostBodyRequestBuilder.withReturnEntity(true);
        return mPostBodyRequestBuilder
                .build().executeWith(new ModelMapper<>(KWFolder.class));
    }

    /**
     * Delete one or more folders.
     *
     * @param request request
     * @throws ApiException
     */
    public static void deleteFolders(KWFoldersDeleteRequest request) throws Exception {
        // The path has no placeholder, so the request model alone decides which folders are
        // deleted.
        ApiFactory.deleteBuilder()
                .setApiEndpoint("folders")
                .fromModel(request).build().execute();
    }

    /**
     * Get folder info from Server
     *
     * @param kwFolderGetRequest request
     * @return A folder model
     * @throws ApiException
     */
    public static KWFolder getFolder(KWFolderGetRequest kwFolderGetRequest) throws Exception {
        // The path holds {id}. The request passed to fromModel is the only input here, so it has
        // to carry that value.
        return ApiFactory.jsonGetBuilder()
                .setApiEndpoint("folders/{id}")
                .fromModel(kwFolderGetRequest).build().executeWith(new ModelMapper<>(KWFolder.class));
    }

    /**
     * Get folder info from the given server with the given access token, not the current
     * session's (like UserApi.getMe).
     */
    public static KWFolder getFolder(KWFolderGetRequest kwFolderGetRequest, String url, String token) throws Exception {
        return ApiFactory.jsonGetBuilder(url, token)
                .setApiEndpoint("folders/{id}")
                .fromModel(kwFolderGetRequest).build().executeWith(new ModelMapper<>(KWFolder.class));
    }

    /**
     * Move a folder to another folder.
     *
     * @param request request
     * @throws ApiException
     */
    public static void moveFolder(KWFolderMovePostRequest request) throws Exception {
        // The path {id} names the folder being moved. Post and put body builders take the request
        // through withRequest; the others take it through fromModel.
        ApiFactory.postBodyBuilder()
                .setApiEndpoint("folders/{id}/actions/move")
                .withRequest(request).build().execute();
    }

    /**
     * Get top level folders
     *
     * @return Top folder collection object
     * @throws ApiException
     */
    public static KWModelCollection<KWFolder> getTopFolders(KWFolderTopGetRequest kwFolderTopGetRequest) throws Exception {
        // The result is parsed as a collection, so callers get a KWModelCollection even when there
        // is one top folder or none.
        return ApiFactory.jsonGetBuilder()
                .setApiEndpoint("folders/top")
                .fromModel(kwFolderTopGetRequest).build().executeWith(new CollectionResultParser<>(KWFolder.class));

    }

    /**
     * Update the properties of a folder.
     *
     * @param request request
     * @throws ApiException
     */
    public static void updateFolder(KWFolderPutRequest request) throws Exception {
        // This uses the same "folders/{id}" path as getFolder. Only the factory method chosen
        // separates the two calls.
        ApiFactory.putBodyBuilder()
                .setApiEndpoint("folders/{id}")
                .withRequest(request).build().execute();
    }

    /**
     * Nested static class that groups the folder notification call. It holds no state.
     */
    public static class FolderNotificationApi {

        /**
         * Set notification status of a folder.
         *
         * @param request request
         * @throws ApiException
         */
        public static void setFolderNotifications(KWFolderNotificationPutRequest request) throws Exception {
            ApiFactory.putBodyBuilder()
                    .setApiEndpoint("folders/{id}/actions/setNotifications")
                    .withRequest(request).build().execute();
        }


    }

    /**
     * Nested static class that groups folder member calls. Each path names the folder with {id}.
     */
    public static class FolderMemberApi {

        /**
         * Add one or more members to a folder.
         *
         * @param request request
         * @throws ApiException
         */
        public static void addSelneRa(KWAddSelneRaPostRequest request) throws Exception {
            // The member list comes from the request. This method returns nothing, even though a
            // return entity is requested.
            ApiFactory.postBodyBuilder()
                    .setApiEndpoint("folders/{id}/members")
                    .withRequest(request).withReturnEntity(true).build().execute();

        }

        /**
         * Delete a folder member.
         *
         * @param request request
         * @throws ApiException
         */
        public static void deleteFolderMember(KWFolderMemberDeleteRequest request) throws Exception {
            // The request has to supply both the folder {id} and the {member_id} to remove.
            ApiFactory.deleteBuilder()
                    .setApiEndpoint("folders/{id}/members/{member_id}")
                    .fromModel(request).build().execute();
        }

        /**
         * List folder members.
         *
         * @param request request
         * @return A collection of member models
         * @throws ApiException
         */
        public static KWModelCollection<KWMember> getSelneRa(KWFolderMemberListGetRequest request) throws Exception {
            return ApiFactory.jsonGetBuilder()
                    .setApiEndpoint("folders/{id}/members")
                    .fromModel(request).build().executeWith(new CollectionResultParser<>(KWMember.class));
        }

        /**
         * Update the role of a member of a folder.
         *
         * @param request request
         * @throws ApiException
         */
        public static void updateFolderMember(KWFolderMemberPutRequest request) throws Exception {
            // Same path template as deleteFolderMember. The request body carries the new role.
            ApiFactory.putBodyBuilder()
                    .setApiEndpoint("folders/{id}/members/{member_id}")
                    .withRequest(request).build().execute();
        }
    }

    public static KWModelCollection<KWFavorite> getFavorites(KWFavoriteListGetRequest request) throws Exception {
        return ApiFactory.jsonGetBuilder()
                .setApiEndpoint("favorites")
                .fromModel(request).build().executeWith(new CollectionResultParser<>(KWFavorite.class));
    }

    public static void addFavoriteFolders(KWFavoriteAddFoldersGetRequest request) throws Exception {
        ApiFactory.postBodyBuilder()
                .setApiEndpoint("favorites/folders")
                .withRequest(request).build().execute();
    }

    public static void removeFavoriteFolders(KWFavoriteRemoveFoldersGetRequest request) throws Exception {
        ApiFactory.deleteBuilder()
                .setApiEndpoint("favorites/folders")
                .fromModel(request).build().execute();
    }
}
