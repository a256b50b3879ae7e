/*
 * Lists and fetches folders through the source endpoints rather than the folder endpoints, reusing
 * the inherited mappers and error conversion. A listing requests children with enterpriseFields
 * and an order from enterpriseSortOrder, then maps the files and folders. After mapping, it flags
 * every child as an enterprise item. Single folders come from the source folder endpoint in full
 * mode with the same field selection.
 */
package app.data.folder;

import androidx.annotation.NonNull;

import com.garrito.eapi.models.requests.get.KWECFolderChildrenGetRequest;
import com.garrito.eapi.models.requests.get.KWSourceFoldersGetRequest;
import com.garrito.eapi.models.responsemodel.KWFolderChildren;
import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.WorkspaceEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;

import api.endpoints.SourceApi;
import api.model.DetailLevel;
import api.model.QueryParam;
import api.model.SortField;
import api.model.SortOrder;
import api.model.SortSpec;
import app.events.FileSortOrder;
import app.session.UserSession;

public class EnterpriseFolderRepository extends BaseFolderRepository {

    public EnterpriseFolderRepository(UserSession session) {
        super(session);
    }

    @NonNull
    @Override
    public FolderEntity.Content getFolderContent(@NonNull String folderId, @NonNull FileSortOrder filesOrder, int offset, int maxLength) throws ApiExceptionEntity {
        KWECFolderChildrenGetRequest getRequest = new KWECFolderChildrenGetRequest();

        getRequest.setFolderId(folderId);
        getRequest.setOrderBy(enterpriseSortOrder(filesOrder));
        getRequest.setOffset(offset);
        getRequest.setLimit(maxLength);
        getRequest.setDeleted(false);
        getRequest.setWith(enterpriseFields());

        KWFolderChildren response;
        try {
            response = SourceApi.getFolderChildren(getRequest);

            FolderEntity.Content content = new FolderEntity.Content();
            content.setFiles(fileMapper.transformAllToOutput(response.getFilesList()));
            content.setFolders(folderMapper.transformAllToOutput(response.getFolderList()));
            // Flagging happens after both setters, so getAllRemoteChildren covers the files and
            // folders just mapped.
            content.setRemoteItemsCount(response.getMetadata().getTotal());

            // Mark every child as an enterprise item
            for (WorkspaceEntity child : content.getAllRemoteChildren())
                child.setEnterprise(true);

            return content;
        } catch (Exception e) {
            throw toApiException(e);
        }

    }

    @NonNull
    public final QueryParam enterpriseFields() {
        QueryParam.Builder builder = new QueryParam.Builder();
        builder.asRoot();
        builder.addArg("modified");
        builder.addArg("created");
        builder.addArg("userRoleId");
        builder.addChild(new QueryParam.Builder("creator").format(DetailLevel.COMPACT).build());
        builder.addChild(new QueryParam.Builder("permissions").format(DetailLevel.FULL).build());
        return builder.build();
    }

    @NonNull
    public final SortSpec enterpriseSortOrder(@NonNull FileSortOrder filesOrder) {
        switch (filesOrder) {
            case NAME_DESC:
                return SortSpec.of(SortField.NAME, SortOrder.DESC);
            case MODIFIED_ASC:
                return SortSpec.of(SortField.MODIFIED, SortOrder.ASC);
            case MODIFIED_DESC:
                return SortSpec.of(SortField.MODIFIED, SortOrder.DESC);
            case SIZE_ASC:
                return SortSpec.of(SortField.SIZE, SortOrder.ASC);
            case SIZE_DESC:
                return SortSpec.of(SortField.SIZE, SortOrder.DESC);
            default:
                return SortSpec.of(SortField.NAME, SortOrder.ASC);
        }
    }

    @NonNull
    @Override
    public FolderEntity getFolder(@NonNull String sourceId) throws ApiExceptionEntity {
        KWSourceFoldersGetRequest getRequest = new KWSourceFoldersGetRequest()
                .setSourceId(sourceId)
                .setWith(enterpriseFields())
                .setMode(DetailLevel.FULL);

        try {
            return folderMapper.transform(SourceApi.getFolder(getRequest));

        } catch (Exception e) {
            throw toApiException(e);
        }
    }
}
