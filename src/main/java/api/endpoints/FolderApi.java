package api.endpoints;

import com.garrito.eapi.models.base.KWModelCollection;
import com.garrito.eapi.models.requests.delete.KWFavoriteRemoveFoldersGetRequest;
import com.garrito.eapi.models.requests.get.KWFavoriteAddFoldersGetRequest;
import com.garrito.eapi.models.requests.get.KWFavoriteListGetRequest;
import com.garrito.eapi.models.responsemodel.KWFavorite;
import com.garrito.eapi.network.resultparser.CollectionResultParser;

/**
 * Favorite folder calls.
 */
public abstract class FolderApi {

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
