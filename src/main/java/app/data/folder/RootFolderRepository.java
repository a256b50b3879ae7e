/*
 * Lists folder contents for the regular folder tree, branching on whether the requested id equals
 * the current source's id. That id lists the top-level folders through the top-folders endpoint,
 * with no files. Any other id lists a folder's files and subfolders through the children endpoint.
 * Each branch has its own sort mapping, and rootSortOrder maps no size orders.
 */
package app.data.folder;

import androidx.annotation.NonNull;

import com.garrito.eapi.models.base.KWModelCollection;
import com.garrito.eapi.models.requests.get.KWFolderChildrenGetRequest;
import com.garrito.eapi.models.requests.get.KWFolderGetRequest;
import com.garrito.eapi.models.requests.get.KWFolderTopGetRequest;
import com.garrito.eapi.models.responsemodel.KWFolder;
import com.garrito.eapi.models.responsemodel.KWFolderChildren;
import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;

import api.endpoints.FolderApi;
import api.model.DetailLevel;
import api.model.SortField;
import api.model.SortOrder;
import api.model.SortSpec;
import app.events.FileSortOrder;
import app.session.UserSession;

import java.util.ArrayList;

public class RootFolderRepository extends BaseFolderRepository {

    /**
     * Session preferences whose current source id marks the root. getFolderContent reads it on
     * every call, so a source must be set.
     */
    public final app.session.prefs.UserSession sessionPreferences;

    public RootFolderRepository(UserSession session, app.session.prefs.UserSession sessionPreferences) {
        super(session);
        this.sessionPreferences = sessionPreferences;
    }

    @NonNull
    @Override
    public FolderEntity.Content getFolderContent(@NonNull String folderId, @NonNull FileSortOrder filesOrder, int offset, int maxLength) throws ApiExceptionEntity {
        // The source's own id stands for its top-level folders
        if (folderId.equals(sessionPreferences.getSource().getId())) {
            KWFolderTopGetRequest getRequest = new KWFolderTopGetRequest();

            getRequest.setOrderBy(rootSortOrder(filesOrder));
            getRequest.setOffset(offset);
            getRequest.setLimit(maxLength);
            getRequest.setDeleted(false);
            // The root listing uses defaultFolderFields; the children branch below uses
            // folderFields.
            getRequest.setWith(defaultFolderFields());

            KWModelCollection<KWFolder> response;
            try {
                response = FolderApi.getTopFolders(getRequest);

                FolderEntity.Content content = new FolderEntity.Content();
                // Top-level results hold folders only, so files is set to an empty list rather
                // than left unset.
                content.setFiles(new ArrayList<>());
                content.setFolders(folderMapper.transformAllToOutput(response.asList()));
                content.setRemoteItemsCount(response.getMetadata().getTotal());

                return content;
            } catch (Exception e) {
                throw toApiException(e);
            }


        } else {
            KWFolderChildrenGetRequest getRequest = new KWFolderChildrenGetRequest();

            getRequest.setFolderId(folderId);
            getRequest.setOrderBy(childSortOrder(filesOrder));
            getRequest.setOffset(offset);
            getRequest.setLimit(maxLength);
            getRequest.setDeleted(false);
            getRequest.setWith(folderFields());

            KWFolderChildren response;
            try {
                response = FolderApi.getFolderChildren(getRequest);

                FolderEntity.Content content = new FolderEntity.Content();
                content.setFiles(fileMapper.transformAllToOutput(response.getFilesList()));
                content.setFolders(folderMapper.transformAllToOutput(response.getFolderList()));
                content.setRemoteItemsCount(response.getMetadata().getTotal());

                return content;
            } catch (Exception e) {
                throw toApiException(e);
            }
        }
    }


    @NonNull
    public final SortSpec childSortOrder(@NonNull FileSortOrder filesOrder) {
        switch (filesOrder) {
            case NAME_DESC:
                return SortSpec.of(SortField.NAME, SortOrder.DESC);
            case MODIFIED_ASC:
                return SortSpec.of(SortField.MODIFIED, SortOrder.ASC);
            case MODIFIED_DESC:
                return SortSpec.of(SortField.MODIFIED, SortOrder.DESC);
            case SIZE_ASC:
                return SortSpec.of(SortField.FILES_SIZE, SortOrder.ASC);
            case SIZE_DESC:
                return SortSpec.of(SortField.FILES_SIZE, SortOrder.DESC);
            default:
                return SortSpec.of(SortField.NAME, SortOrder.ASC);
        }
    }

    @NonNull
    public final SortSpec rootSortOrder(@NonNull FileSortOrder filesOrder) {
        switch (filesOrder) {
            case NAME_DESC:
                return SortSpec.of(SortField.NAME, SortOrder.DESC);
            case MODIFIED_ASC:
                return SortSpec.of(SortField.MODIFIED, SortOrder.ASC);
            case MODIFIED_DESC:
                return SortSpec.of(SortField.MODIFIED, SortOrder.DESC);
            default:
                return SortSpec.of(SortField.NAME, SortOrder.ASC);
        }
    }

    @NonNull
    @Override
    public FolderEntity getFolder(@NonNull String folderId) throws ApiExceptionEntity {
        KWFolderGetRequest getRequest = new KWFolderGetRequest()
                .setFolderId(folderId)
                .setWith(defaultFolderFields())
                .setMode(DetailLevel.FULL);

        try {
            return folderMapper.transform(FolderApi.getFolder(getRequest));

        } catch (Exception e) {
            throw toApiException(e);
        }
    }
}
