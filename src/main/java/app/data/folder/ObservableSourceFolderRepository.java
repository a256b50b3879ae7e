/*
 * Follows the same Single pattern as ObservableFolderRepository, but for source folders. Each
 * subscription makes one call to the source folder endpoint in full mode with sourceFolderFields.
 * The mapped entity or the converted error is emitted only while the subscriber is still attached.
 */
package app.data.folder;

import androidx.annotation.NonNull;

import com.garrito.eapi.models.requests.get.KWSourceFoldersGetRequest;
import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.mapper.FolderKWMapper;
import com.garrito.kiteworks.domain.entity.mapper.UserKWMapper;
import com.garrito.kiteworks.domain.entity.mapper.UserRoleKWMapper;

import api.endpoints.SourceApi;
import api.model.DetailLevel;
import api.model.QueryParam;
import app.account.api.AbstractSessionApi;
import app.data.EapiDateFormatter;
import app.session.UserSession;
import app.api.remote.FolderSingleApi;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public class ObservableSourceFolderRepository extends AbstractSessionApi implements FolderSingleApi {

    @NonNull
    public final FolderKWMapper folderMapper = new FolderKWMapper(new UserRoleKWMapper(), new UserKWMapper(), new EapiDateFormatter());

    public ObservableSourceFolderRepository(UserSession session) {
        super(session);
    }

    @NonNull
    @Override
    public Single<FolderEntity> observeFolder(@NonNull String sourceId) {
        // Deferred: nothing runs at call time, and each subscription sends its own request.
        return Single.create(emitter -> fetchSourceFolder(sourceId, emitter));
    }

    private void fetchSourceFolder(String sourceId, SingleEmitter<FolderEntity> emitter) throws Exception {

        KWSourceFoldersGetRequest getRequest = new KWSourceFoldersGetRequest()
                .setSourceId(sourceId)
                .setWith(sourceFolderFields())
                .setMode(DetailLevel.FULL);

        try {
            // A subscriber disposed before this check causes no request. Disposal during the call
            // is not checked again before onSuccess.
            if (!emitter.isDisposed()) {
                emitter.onSuccess(folderMapper.transform(SourceApi.getFolder(getRequest)));
            }
        } catch (Exception e) {
            // The error is converted and emitted only while the subscriber is still attached.
            if (!emitter.isDisposed()) {
                emitter.onError(toApiException(e));
            }
        }
    }

    /**
     * Matches EnterpriseFolderRepository.enterpriseFields: three plain arguments plus a compact
     * creator and full permissions.
     */
    public final QueryParam sourceFolderFields() {
        QueryParam.Builder builder = new QueryParam.Builder();
        builder.asRoot();
        builder.addArg("modified");
        builder.addArg("created");
        builder.addArg("userRoleId");
        builder.addChild(new QueryParam.Builder("creator").format(DetailLevel.COMPACT).build());
        builder.addChild(new QueryParam.Builder("permissions").format(DetailLevel.FULL).build());
        return builder.build();
    }
}
