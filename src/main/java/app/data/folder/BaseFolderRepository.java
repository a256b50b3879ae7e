/*
 * Shared base for the folder repositories. It builds the field selections that requests send,
 * calls the remote folder and search endpoints, and maps their responses into domain entities
 * through the two mapper fields. The concrete subclasses add folder listing and single-folder
 * lookup, reusing these selections, the mappers and the inherited toApiException. Each endpoint
 * call sits in a try block whose exception is converted to an ApiExceptionEntity. Selections that
 * depend on the server API version read getApiVersion on every call, so they track the session's
 * current version.
 */
package app.data.folder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.eapi.models.requests.delete.KWFoldersDeleteRequest;
import com.garrito.eapi.models.requests.get.KWSearchGetRequest;
import com.garrito.eapi.models.requests.post.KWFolderMovePostRequest;
import com.garrito.eapi.models.requests.post.KWFolderPostRequest;
import com.garrito.eapi.models.responsemodel.KWFile;
import com.garrito.eapi.models.responsemodel.KWFolder;
import com.garrito.eapi.models.responsemodel.KWSearch;
import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.FolderPropertiesEntity;
import com.garrito.kiteworks.domain.entity.SearchResultEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;
import com.garrito.kiteworks.domain.entity.mapper.FileKWMapper;
import com.garrito.kiteworks.domain.entity.mapper.FolderKWMapper;
import com.garrito.kiteworks.domain.entity.mapper.MailKWMapper;
import com.garrito.kiteworks.domain.entity.mapper.UserKWMapper;
import com.garrito.kiteworks.domain.entity.mapper.UserRoleKWMapper;

import api.endpoints.SearchApi;
import api.model.DetailLevel;
import api.model.QueryParam;
import api.model.SortField;
import api.model.SortOrder;
import api.model.SortSpec;
import api.core.request.params.ApiVersion;
import app.account.api.AbstractSessionApi;
import app.data.EapiDateFormatter;
import app.events.FileFilter;
import app.session.UserSession;
import app.api.remote.FolderApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class BaseFolderRepository extends AbstractSessionApi implements FolderApi{

    /**
     * Maps API folder models to FolderEntity. The search, create and subclass listing paths all
     * share it, so a change to its setup affects each of them.
     */
    @NonNull
    public final FolderKWMapper folderMapper = new FolderKWMapper(new UserRoleKWMapper(), new UserKWMapper(), new EapiDateFormatter());
    /**
     * Maps API file models to file entities for search results and subclass listings.
     */
    @NonNull
    public final FileKWMapper fileMapper = new FileKWMapper(new UserKWMapper(), new EapiDateFormatter());

    /**
     * The constructor reads the user id from the session, so the session must already hold a user.
     */
    public BaseFolderRepository(UserSession session) {
        super(session);
        new MailKWMapper(session.getUser().getUserId(), getApiVersion());
    }


    /**
     * Field selection for a single folder: plain arguments, plus the creator in compact form and
     * permissions in full. currentUserRole is added only when the server API is older than
     * VERSION_12; for VERSION_12 or newer it is left out.
     */
    @NonNull
    public QueryParam folderFields() {
        QueryParam.Builder builder = new QueryParam.Builder();
        builder.asRoot();
        builder.addArg("modified");
        builder.addChild(new QueryParam.Builder("creator").format(DetailLevel.COMPACT).build());
        builder.addChild(new QueryParam.Builder("permissions").format(DetailLevel.FULL).build());
        builder.addArg("isFavorite");
        builder.addArg("isShared");
        builder.addArg("description");
        builder.addArg("totalFilesCount");
        builder.addArg("totalFoldersCount");
        builder.addArg("totalMembersCount");
        builder.addArg("path");
        if (!getApiVersion().isAtLeast(ApiVersion.VERSION_12)) {
            builder.addArg("currentUserRole");
        }
        return builder.build();
    }

    /**
     * Builds the same selection as folderFields, argument for argument, including the VERSION_12
     * check. createFolder and the subclasses' top-level listings and single-folder fetches use it.
     */
    public QueryParam defaultFolderFields() {
        QueryParam.Builder builder = new QueryParam.Builder();
        builder.asRoot();
        builder.addArg("modified");
        builder.addChild(new QueryParam.Builder("creator").format(DetailLevel.COMPACT).build());
        builder.addChild(new QueryParam.Builder("permissions").format(DetailLevel.FULL).build());
        builder.addArg("isFavorite");
        builder.addArg("isShared");
        builder.addArg("description");
        builder.addArg("totalFilesCount");
        builder.addArg("totalFoldersCount");
        builder.addArg("totalMembersCount");
        builder.addArg("path");
        if (!getApiVersion().isAtLeast(ApiVersion.VERSION_12)) {
            builder.addArg("currentUserRole");
        }
        return builder.build();
    }

    /**
     * Selection for search results, with separate child groups for files and folders. Files ask
     * for modified, creator, parent and permissions as nested children with set detail levels.
     * Folders take most values as plain arguments and, unlike folderFields, carry no path and no
     * version check.
     */
    @NonNull
    public final QueryParam searchFields() {
        QueryParam.Builder builder = new QueryParam.Builder();
        builder.asRoot();

        QueryParam.Builder files = new QueryParam.Builder("files");
        files.addChild(new QueryParam.Builder("modified").format(DetailLevel.FULL).build());
        files.addChild(new QueryParam.Builder("creator").format(DetailLevel.COMPACT).build());
        files.addChild(new QueryParam.Builder("parent").format(DetailLevel.FULL).build());
        files.addChild(new QueryParam.Builder("permissions").format(DetailLevel.FULL).build());
        builder.addChild(files.build());

        QueryParam.Builder folders = new QueryParam.Builder("folders");
        folders.addArg("modified");
        folders.addChild(new QueryParam.Builder("creator").format(DetailLevel.COMPACT).build());
        folders.addChild(new QueryParam.Builder("permissions").format(DetailLevel.FULL).build());
        folders.addArg("isFavorite");
        folders.addArg("description");
        folders.addArg("isShared");
        folders.addArg("totalFilesCount");
        folders.addArg("totalFoldersCount");
        folders.addArg("totalMembersCount");
        builder.addChild(folders.build());
        return builder.build();
    }

    /**
     * Formats an expiry in epoch milliseconds as yyyy-MM-dd, using Latin digits and the device time
     * zone. Zero or a negative value means no date and yields "0". For example, 0 gives "0".
     */
    @NonNull
    public String formatDate(long timestamp){
        if(timestamp> 0){
            // A formatter is built on each call, so no SimpleDateFormat instance is shared between
            // callers.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timestamp));
        }else{
            return "0";
        }
    }

    /**
     * Sends all ids in one delete request. An empty argument list still builds and sends a request
     * with no ids.
     */
    @Override
    public void deleteFolders(@NonNull String... folderIds) throws ApiExceptionEntity {
        KWFoldersDeleteRequest deleteRequest = new KWFoldersDeleteRequest();

        deleteRequest.setFolderIdIn(folderIds);

        try {
            // Fully qualified because the FolderApi imported here is the app interface this class
            // implements, not the endpoint class.
            api.endpoints.FolderApi.deleteFolders(deleteRequest);
        } catch (Exception e) {
            throw toApiException(e);
        }
    }

    /**
     * Searches by content, optionally limited to one folder, and returns one page starting at
     * offset with at most maxLength items. The filter picks the search type: both kinds and files
     * alone are ordered by score descending, while folders alone get no order set.
     */
    @NonNull
    @Override
    public SearchResultEntity searchFolders(@Nullable String folderId, @NonNull String query, @NonNull FileFilter filter, int offset, int maxLength) throws ApiExceptionEntity {

        KWSearchGetRequest getRequest = new KWSearchGetRequest();

        getRequest.setContentContains(query);
        switch (filter) {
            case ALL_CONTENT:
                getRequest.setSearchType("d,f");
                getRequest.setOrderBy(SortSpec.of(SortField.SCORE, SortOrder.DESC));
                break;
            case FILES:
                getRequest.setSearchType("f");
                getRequest.setOrderBy(SortSpec.of(SortField.SCORE, SortOrder.DESC));
                break;
            case FOLDERS:
                getRequest.setSearchType("d");
                break;
            // Any other filter value sets neither a search type nor an order.
            default:
                break;
        }
        getRequest.setOffset(offset);
        getRequest.setLimit(maxLength);
        // A null folderId searches without an object limit. Otherwise the id must be a decimal
        // integer string, because Integer.valueOf runs before the try block and its
        // NumberFormatException does not pass through toApiException.
        if (folderId != null) {
            getRequest.setObjectId(Integer.valueOf(folderId));
        }

        getRequest.setWith(searchFields());

        try {
            KWSearch response = SearchApi.search(getRequest);

            SearchResultEntity searchResultEntity = new SearchResultEntity();
            List<KWFolder> folders = new ArrayList<>();
            for (KWFolder folder : response.getFolderList()) {
                // Keeps only items whose deleted flag is explicitly false. A null flag drops the
                // item, just as true does.
                if (folder.isDeleted() != null && !folder.isDeleted())
                    folders.add(folder);
            }
            // An empty list leaves the entity's folder list unset rather than setting an empty
            // mapped list.
            if (!folders.isEmpty())
                searchResultEntity.setFolderEntities(folderMapper.transformAllToOutput(folders));
            List<KWFile> files = new ArrayList<>();
            for (KWFile file : response.getFileList()) {
                if (file.isDeleted() != null && !file.isDeleted())
                    files.add(file);
            }
            // Files follow the same rule: the file list is set only when at least one non-deleted
            // file remains.
            if (!files.isEmpty())
                searchResultEntity.setFileEntities(fileMapper.transformAllToOutput(files));
            return searchResultEntity;

        } catch (Exception e) {
            throw toApiException(e);
        }
    }

    @NonNull
    @Override
    public FolderEntity createFolder(@NonNull String destinationFolderId, @NonNull FolderPropertiesEntity props) throws ApiExceptionEntity {
        KWFolderPostRequest postRequest = new KWFolderPostRequest()
                .setParentFolderId(destinationFolderId)
                .setName(props.getName())
                .setDescription(props.getDescription())
                .setExpire(formatDate(props.getFolderExpiration() != null ? props.getFolderExpiration().getTime() : 0))
                .setFileLifetime(props.getFileExpiration())
                .setSecure(props.getRestricred())
                .setWith(defaultFolderFields());

        try {
            return folderMapper.transform(api.endpoints.FolderApi.createFolder(postRequest));

        } catch (Exception e) {
            throw toApiException(e);
        }
    }

    @Override
    public void moveFolder(@NonNull String sourceFolderId, @NonNull String destinationFolderId) throws ApiExceptionEntity {
        KWFolderMovePostRequest postRequest = new KWFolderMovePostRequest();

        postRequest.setDestFolderId(destinationFolderId);
        postRequest.setSourceFolderId(sourceFolderId);

        try {
            api.endpoints.FolderApi.moveFolder(postRequest);
        } catch (Exception e) {
            throw toApiException(e);
        }
    }
}
