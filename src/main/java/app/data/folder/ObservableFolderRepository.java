/*
 * Wraps a single folder fetch in an RxJava Single. Each subscription runs one blocking request,
 * maps the result with this class's own folder mapper and emits it once. Failures are converted by
 * toApiException and emitted as errors.
 */
package app.data.folder;

import androidx.annotation.NonNull;

import com.garrito.eapi.models.requests.get.KWFolderGetRequest;
import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.mapper.FolderKWMapper;
import com.garrito.kiteworks.domain.entity.mapper.UserKWMapper;
import com.garrito.kiteworks.domain.entity.mapper.UserRoleKWMapper;

import api.endpoints.FolderApi;
import api.model.DetailLevel;
import api.model.QueryParam;
import app.account.api.AbstractSessionApi;
import app.data.EapiDateFormatter;
import app.session.UserSession;
import app.api.remote.FolderSingleApi;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public class ObservableFolderRepository extends AbstractSessionApi implements FolderSingleApi {

    @NonNull
    public final FolderKWMapper folderMapper = new FolderKWMapper(new UserRoleKWMapper(), new UserKWMapper(), new EapiDateFormatter());

    public ObservableFolderRepository(UserSession session) {
        super(session);
    }

    @NonNull
    @Override
    public Single<FolderEntity> observeFolder(@NonNull String folderId) {
        // Nothing is requested until subscription, and every subscriber triggers its own request.
        return Single.create(emitter -> fetchFolder(folderId, emitter));
    }

    private void fetchFolder(String folderId, SingleEmitter emitter) throws Exception {

        KWFolderGetRequest getRequest = new KWFolderGetRequest()
                .setFolderId(folderId)
                .setWith(folderFields())
                .setMode(DetailLevel.FULL);

        try {
            // If the subscriber is already disposed, the request is skipped entirely. Disposal
            // during the call is not checked again before onSuccess.
            if (!emitter.isDisposed()) {
                emitter.onSuccess(folderMapper.transform(FolderApi.getFolder(getRequest)));
            }
        } catch (Exception e) {
            // An error raised after disposal is dropped here and never reaches onError.
            if (!emitter.isDisposed()) {
                emitter.onError(toApiException(e));
            }
        }
    }

    /**
     * Unlike the BaseFolderRepository version, this selection always adds currentUserRole, with no
     * API version check.
     */
    public final QueryParam folderFields() {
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
        builder.addArg("currentUserRole");
        return builder.build();
    }
}
