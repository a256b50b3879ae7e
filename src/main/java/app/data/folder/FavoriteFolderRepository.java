/*
 * Lists the session user's favorite folders page by page and adds or removes folders from that
 * list on the server. listFolders combines the field selection from buildFavoriteFields with the
 * sort from orderFor into one favorites request. It then unwraps each favorite's folder, drops
 * deleted ones and maps the rest into FolderEntity objects marked as favorite. setFoldersFavorite
 * sends a single add or remove request covering every given id, and endpoint failures surface as
 * ApiExceptionEntity via toApiException.
 */
package app.data.folder;

import com.garrito.eapi.models.requests.delete.KWFavoriteRemoveFoldersGetRequest;
import com.garrito.eapi.models.requests.get.KWFavoriteAddFoldersGetRequest;
import com.garrito.eapi.models.requests.get.KWFavoriteListGetRequest;
import com.garrito.eapi.models.responsemodel.KWFavorite;
import com.garrito.eapi.models.responsemodel.KWFolder;
import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;
import com.garrito.kiteworks.domain.entity.mapper.FolderKWMapper;
import com.garrito.kiteworks.domain.entity.mapper.UserKWMapper;
import com.garrito.kiteworks.domain.entity.mapper.UserRoleKWMapper;

import api.endpoints.FolderApi;
import api.model.DetailLevel;
import api.model.QueryParam;
import api.model.SortField;
import api.model.SortOrder;
import api.model.SortSpec;
import app.account.api.AbstractSessionApi;
import app.data.EapiDateFormatter;
import app.events.FileSortOrder;
import app.session.UserSession;
import app.api.remote.FolderListApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles fetching Favorite Folders
 *
 * {@link FolderListApi} Implementation
 */
public class FavoriteFolderRepository extends AbstractSessionApi implements FolderListApi {

    /**
     * Built in the constructor with its own role, user and date mappers, and reused by every
     * listFolders call.
     */
    public FolderKWMapper folderMapper;

    public FavoriteFolderRepository(UserSession context) {
        super(context);
        folderMapper = new FolderKWMapper(new UserRoleKWMapper(), new UserKWMapper(), new EapiDateFormatter());
    }

    /**
     * Each favorite wraps its folder under the object key, so the requested fields are nested
     * there: full detail plus modified time, compact creator, full permissions, favorite and
     * shared flags, description, file, folder and member counts, and path.
     */
    public final QueryParam buildFavoriteFields() {
        QueryParam.Builder with = new QueryParam.Builder();
        with.asRoot();
        QueryParam.Builder folder = new QueryParam.Builder("object");
        folder.format(DetailLevel.FULL)
                .addArg("modified")
                .addChild(new QueryParam.Builder("creator").format(DetailLevel.COMPACT).build())
                .addChild(new QueryParam.Builder("permissions").format(DetailLevel.FULL).build())
                .addArg("isFavorite")
                .addArg("isShared")
                .addArg("description")
                .addArg("totalFilesCount")
                .addArg("totalFoldersCount")
                .addArg("totalMembersCount")
                .addArg("path");
        with.addChild(folder.build());
        return with.build();
    }

    /**
     * Maps the UI sort choice to a server sort on the object's name or modified time; NAME_ASC and
     * any value not listed fall through to name ascending, and a null order throws
     * NullPointerException from the switch.
     */
    public final SortSpec orderFor(FileSortOrder order) {
        switch (order) {
            case NAME_DESC:
                return SortSpec.of(SortField.OBJECTS_NAME, SortOrder.DESC);
            case MODIFIED_ASC:
                return SortSpec.of(SortField.OBJECTS_MODIFIED, SortOrder.ASC);
            case MODIFIED_DESC:
                return SortSpec.of(SortField.OBJECTS_MODIFIED, SortOrder.DESC);
            default:
                return SortSpec.of(SortField.OBJECTS_NAME, SortOrder.ASC);
        }
    }

    @Override
    public void setFoldersFavorite(boolean favorite, String... folderIds) throws ApiExceptionEntity {
        try {
            if (favorite) {
                KWFavoriteAddFoldersGetRequest request = new KWFavoriteAddFoldersGetRequest();
                // All ids travel in one request, so a single call adds or removes many folders at
                // once.
                request.setIdIn(folderIds);
                FolderApi.addFavoriteFolders(request);
            } else {
                KWFavoriteRemoveFoldersGetRequest request = new KWFavoriteRemoveFoldersGetRequest();
                request.setIdIn(folderIds);
                FolderApi.removeFavoriteFolders(request);
            }
        } catch (Exception e) {
            throw toApiException(e);
        }
    }

    @Override
    public List<FolderEntity> listFolders(FileSortOrder order, int offset, int limit) throws ApiExceptionEntity {
        // The request is assembled outside the try block, so errors here, such as a null order
        // reaching orderFor, propagate unwrapped instead of as ApiExceptionEntity.
        KWFavoriteListGetRequest request = new KWFavoriteListGetRequest();
        request.setWith(buildFavoriteFields());
        request.setOffset(offset);
        request.setOrderBy(orderFor(order));
        request.setLimit(limit);

        List<KWFavorite> favorites;
        try {
            favorites = FolderApi.getFavorites(request).asList();
        } catch (Exception e) {
            throw toApiException(e);
        }

        List<FolderEntity> folderList = new ArrayList<>();
        FolderEntity entity;
        // Deleted folders are dropped, so a page can hold fewer than limit entries even when
        // more favorites remain.
        for (KWFavorite favorite : favorites) {
            KWFolder folder = favorite.getFolder();
            // isDeleted returns a Boolean that may be null; null counts as not deleted, and the
            // null check avoids a NullPointerException from unboxing.
            if (folder.isDeleted() != null && folder.isDeleted()) {
                // skip
                continue;
            }
            entity = folderMapper.transform(folder);
            // Every entry came from the favorites list, so the flag is forced to true regardless
            // of the mapped value.
            entity.setFavorite(true);
            folderList.add(entity);
        }
        return folderList;
    }

}
