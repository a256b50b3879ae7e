/*
 * Handles user actions on MailMessage models, keyed by integer action ids that arrive through
 * onActionPerformed and onActionConfirmed. Each branch does one of three things: emits an
 * ActionResult through getPendingAction, shows a SnackbarMessage through getResults, or builds an
 * RxJava chain. A chain maps the model to a MailEntity with MailMapper and calls MailService, and
 * is handed to getRxTransformers(), usually composed with refreshedCompletable or retrySingle from
 * the base class. Four mutable key fields are set before a call starts and cleared by its
 * completion or failure handler, so repeated requests for the same mail are dropped in between.
 * Attachment saves go through MailAttachmentSaver and folder checks through the FolderRepository,
 * each with its own result handlers further down.
 */
package mail.detail.actions;

import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.entity.MailAttachmentEntity;
import com.garrito.kiteworks.domain.entity.MailEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiErrorEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;

import app.action.base.ActionResult;
import app.action.base.BaseActionViewModel;
import app.analytics2.AnalyticsTracker;
import app.events.WorkspaceHandlerProvider;
import app.events.folder.FolderRepository;
import app.mail.attachments.AttachmentSaveError;
import app.mail.attachments.MailAttachmentSaver;
import app.mail.service.MailService;
import app.mapper.FolderMapper;
import app.mapper.MailAttachmentMapper;
import app.mapper.MailMapper;
import app.mail.counters.MailFolderUtils;
import app.model.FolderItem;
import app.model.MailAttachment;
import app.model.MailMessage;
import app.platform.NetworkMonitor;
import app.prefs.store.MailDraftStore;
import app.ui.common.FileUtils;
import app.ui.snackbar.SnackbarMessage;
import app.util.result.Result;
import app.util.result.ResultConsumer;

import java.util.Collections;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.CompletableSource;
import io.reactivex.SingleSource;

/**
 * MailMessage is the model type passed to both action callbacks and to every ActionResult emitted
 * here.
 */
public class MailActionsViewModel extends BaseActionViewModel<MailMessage> {

    /**
     * Every server call in this class goes through this service: trash, read, unread, restore,
     * delete, and withdrawing attachments.
     */
    public final MailService attachmentWithdrawer;
    /**
     * Obtained in the constructor from WorkspaceHandlerProvider with argument false; it is read
     * only by action 397 to fetch a folder by id.
     */
    public final FolderRepository mailAttachmentStore;
    /**
     * Maps in both directions: toOutput turns a MailMessage into the MailEntity sent to
     * MailService and analytics, and toInput turns the entity returned by a withdraw back into a
     * MailMessage.
     */
    public final MailMapper mailLoader;
    /**
     * Converts the folder emitted by mailAttachmentStore into the FolderItem checked by
     * onFolderLoaded.
     */
    public final FolderMapper mailFolderSource;
    /**
     * Turns the chosen attachments into MailAttachmentEntity objects for the withdraw call of
     * action 387.
     */
    public final MailAttachmentMapper attachmentMapper;
    public final AnalyticsTracker analyticsTracker;
    /**
     * Runs the attachment save of confirmed action 389; its Result is split by
     * observeAttachmentSave.
     */
    public final MailAttachmentSaver attachmentSaver;
    /**
     * Receives the mapped MailEntity in action 393, just before the progress result carrying the
     * attachment arguments is emitted.
     */
    public final MailDraftStore mailCache;
    /** Key of the mail being marked as read; repeated requests for the same mail are ignored. */
    public String loadingMailId;
    /** Key of the mail being deleted; repeated requests for the same mail are ignored. */
    public String deletingMailId;
    /** Key of the draft being sent; repeated requests for the same mail are ignored. */
    public String pendingDraftMailId;
    /** Key of the mail being flagged; repeated requests for the same mail are ignored. */
    public String pendingUpdateMailId;

    /**
     * Constructor parameter names differ from the fields they fill; for example mailMessageSaver
     * is stored as mailCache and workspaceHandlerPublisher is not stored at all.
     */
    public MailActionsViewModel(NetworkMonitor networkMonitor,
                                MailService attachmentWithdrawer,
                                WorkspaceHandlerProvider workspaceHandlerPublisher,
                                MailMapper mailLoader,
                                FolderMapper mailFolderSource,
                                MailAttachmentMapper attachmentMapper,
                                AnalyticsTracker analyticsTracker,
                                MailAttachmentSaver attachmentSaver,
                                MailDraftStore mailMessageSaver) {
        super(networkMonitor);
        this.attachmentWithdrawer = attachmentWithdrawer;
        // Only the handler returned for argument false is kept.
        this.mailAttachmentStore = workspaceHandlerPublisher.getWorkspaceHandlerFor(false);
        this.mailLoader = mailLoader;
        this.mailFolderSource = mailFolderSource;
        this.attachmentMapper = attachmentMapper;
        this.analyticsTracker = analyticsTracker;
        this.attachmentSaver = attachmentSaver;
        this.mailCache = mailMessageSaver;
        // Eighteen ids are passed to markOfflineBlocked here; ids that onActionPerformed handles
        // but that are absent from this list, such as 402, are not passed.
        markOfflineBlocked(1);
        markOfflineBlocked(388);
        markOfflineBlocked(385);
        markOfflineBlocked(386);
        markOfflineBlocked(390);
        markOfflineBlocked(389);
        markOfflineBlocked(393);
        markOfflineBlocked(387);
        markOfflineBlocked(384);
        markOfflineBlocked(391);
        markOfflineBlocked(392);
        markOfflineBlocked(394);
        markOfflineBlocked(395);
        markOfflineBlocked(396);
        markOfflineBlocked(397);
        markOfflineBlocked(400);
        markOfflineBlocked(401);
        markOfflineBlocked(403);
    }

    @Override
    public void onActionConfirmed(int actionId, @Nullable Bundle argRequestExtra, MailMessage... models) {
        // Called before the switch for every id, including 400, whose case never reads model.
        MailMessage model = requireSingleModel(actionId, models);
        switch (actionId) {
            case 1: {
                // No in-flight key is checked or set on this path; the mail is mapped, moved to
                // trash, tracked as email_delete on completion, and then the refreshed transformer
                // is applied.
                getRxTransformers().addCompletable(
                        Single.fromCallable(() -> loadMailForRestore(model))
                                .flatMapCompletable(attachmentWithdrawer::moveToTrash)
                                .doOnComplete(() -> trackMailDelete(model))
                                .compose(refreshedCompletable(1, argRequestExtra, models))
                );
                break;
            }
            case 387: {
                //get attachments list for withdraw
                List<MailAttachment> extraAttachments = null;
                // A 'mail_attachments' list wins over a single 'mail_attachment'; with neither
                // key, or with null extras, the model's full attachment list is used. Example:
                // extras holding only mail_attachment = A give the list [A].
                if (argRequestExtra != null) {
                    if (argRequestExtra.containsKey("mail_attachments")) {
                        extraAttachments = argRequestExtra.getParcelableArrayList("mail_attachments");
                    } else if (argRequestExtra.containsKey("mail_attachment")) {
                        extraAttachments = Collections.singletonList(argRequestExtra.getParcelable("mail_attachment"));
                    }
                }
                List<MailAttachment> attachments;
                if (extraAttachments == null) {
                    attachments = model.getAttachments();
                } else {
                    attachments = extraAttachments;
                }

                // The steps run in this order: map the mail and attachments lazily, withdraw,
                // rebuild a MailMessage with toInput, apply the io scheduler transformer and
                // retrySingle, then run action 387 again through retryWithdraw. Only after that
                // source completes is the success snackbar shown.
                getRxTransformers().addCompletable(
                        Single.fromCallable(() -> loadMailAndAttachments(model, attachments))
                                .flatMap((Pair<MailEntity, List<MailAttachmentEntity>> dataToWithdraw) ->
                                        withdrawAttachments(dataToWithdraw)
                                )
                                .map((MailEntity mail) -> mailLoader.toInput(mail))
                                .compose(getRxTransformers().schedulerTransformer(io.reactivex.schedulers.Schedulers.io()))
                                .compose(retrySingle())
                                .flatMapCompletable(withdrawnMail -> retryWithdraw(argRequestExtra, withdrawnMail))
                                .doOnComplete(() -> onWithdrawSucceeded())
                );

                break;
            }
            case 388: {
                // No key guard is used on this confirmed path; the pendingDraftMailId guard
                // belongs to case 388 in onActionPerformed.
                getRxTransformers().addCompletable(
                        Single.fromCallable(() -> loadMailForFetch(model))
                                .flatMapCompletable(attachmentWithdrawer::removeMail)
                                .compose(refreshedCompletable(388, argRequestExtra, models))
                );
                break;
            }
            case 389: {
                // Null extras or a missing 'folder' entry throw before any work, so
                // argRequestExtra is known to be non-null for the containsKey and getBoolean calls
                // below.
                FolderItem folderItem = argRequestExtra == null ? null : argRequestExtra.getParcelable("folder");
                if (folderItem == null) {
                    throw new RuntimeException("ARG_FOLDER is required for action " + actionId);
                }
                // check extra attachments for save
                List<MailAttachment> extraAttachments = null;
                // Same attachment choice as in action 387: the list key first, then the single
                // key, then the model's own attachments.
                if (argRequestExtra.containsKey("mail_attachments")) {
                    extraAttachments = argRequestExtra.getParcelableArrayList("mail_attachments");
                } else if (argRequestExtra.containsKey("mail_attachment")) {
                    extraAttachments = Collections.singletonList(argRequestExtra.getParcelable("mail_attachment"));
                }
                List<MailAttachment> attachments;
                if (extraAttachments == null) {
                    attachments = model.getAttachments();
                } else {
                    attachments = extraAttachments;
                }
                // A missing key reads as false; the value is passed unchanged to saveAttachments.
                boolean saveWithoutAttachmentSecurity = argRequestExtra.getBoolean("mail_user_confirmed_saving_attachements", false);
                // The save runs on Schedulers.io() with retrySingle, and its Result goes to
                // observeAttachmentSave.
                getRxTransformers().addSingle(
                        attachmentSaver.saveAttachments(folderItem, model.getMessageKey(), attachments, saveWithoutAttachmentSecurity)
                                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                        .compose(retrySingle()),
                        r -> observeAttachmentSave(argRequestExtra, models, r)
                );
                break;
            }
            case 400: {
                // Confirming 400 only emits progress, the same result onActionPerformed emits for
                // 400.
                getPendingAction().setValue(ActionResult.progress(actionId, argRequestExtra, models));
                break;
            }
        }
    }

    @Override
    public MailMessage[] createModelArray() {
        // Returns a new zero-length array of the model type on each call.
        return new MailMessage[0];
    }

    // --- onActionConfirmed helpers ---

    private CompletableSource retryWithdraw(Bundle argRequestExtra,
                                      MailMessage withdrawnMail) throws Exception {
        // Passes id 387 and the mail rebuilt from the withdraw response to runAction;
        // flatMapCompletable waits on the returned source before onWithdrawSucceeded runs.
        return runAction(387, argRequestExtra, new MailMessage[]{withdrawnMail});
    }

    private void onWithdrawSucceeded() throws Exception {
        // Runs from doOnComplete of the withdraw chain and uses setValue, while onSaveSucceeded
        // uses postValue.
        getResults().setValue(new SnackbarMessage(R.string.mailDetails_withdrawn_success, 3));
    }

    /**
     * Receives the pair built by loadMailAndAttachments; an empty list throws inside flatMap, so
     * the chain errors before updateAttachments is called.
     */
    private SingleSource<MailEntity> withdrawAttachments(Pair<MailEntity, List<MailAttachmentEntity>> dataToWithdraw) throws Exception {
        MailEntity mail = dataToWithdraw.first;
        List<MailAttachmentEntity> attachments = dataToWithdraw.second;
        if (attachments.size() == 0) {
            throw new RuntimeException("No available attachments to withdraw");
        }
        // Passing a zero-length array lets toArray allocate an array of the right size.
        MailAttachmentEntity[] attachmentsArray = attachments.toArray(new MailAttachmentEntity[0]);
        return attachmentWithdrawer.updateAttachments(mail, attachmentsArray);
    }

    private MailEntity loadMailDetail(MailMessage model) throws Exception {
        // Used by case 1 of onActionPerformed. Like the other load helpers below, it only maps the
        // model with toOutput; because it runs inside Single.fromCallable, a mapping exception
        // becomes an error of the chain instead of being thrown to the caller.
        return mailLoader.toOutput(model);
    }

    private void onMailDetailLoaded(MailMessage model) throws Exception {
        // Completion handler for case 1: tracks email_delete, then frees loadingMailId so the same
        // mail can be requested again.
        trackMailAction("email_delete", model);
        loadingMailId = null;
    }

    private void onMailDetailFailed(Throwable error) {
        // The key is cleared before onError3, so a failed call does not block later requests for
        // that mail.
        loadingMailId = null;
        onError3(error);
    }

    private MailEntity loadMailForRestore(MailMessage model) throws Exception {
        // Used by confirmed action 1 before moveToTrash.
        return mailLoader.toOutput(model);
    }

    private MailEntity loadMailForDeletion(MailMessage model) throws Exception {
        // Used by case 402, whose chain keeps only getMailId of the result.
        return mailLoader.toOutput(model);
    }

    private void onMailDeletionSucceeded(MailMessage model) throws Exception {
        // Completion handler for case 402: tracks email_delete and clears deletingMailId.
        trackMailAction("email_delete", model);
        deletingMailId = null;
    }

    private void onMailDeletionFailed(Throwable error) {
        deletingMailId = null;
        onError3(error);
    }

    private MailEntity loadMailForFetch(MailMessage model) throws Exception {
        // Used by confirmed action 388 before removeMail.
        return mailLoader.toOutput(model);
    }

    private MailEntity loadMailForDraft(MailMessage model) throws Exception {
        // Used by case 388 of onActionPerformed, which also calls removeMail but is guarded by
        // pendingDraftMailId.
        return mailLoader.toOutput(model);
    }

    private void clearPendingDraft() throws Exception {
        // Runs on completion of case 388, so the same key can be requested again.
        pendingDraftMailId = null;
    }

    private void onPendingDraftFailed(Throwable error) {
        pendingDraftMailId = null;
        onError3(error);
    }

    private MailEntity loadMailForUpdate(MailMessage model) throws Exception {
        // Used by case 390 before restoreMail.
        return mailLoader.toOutput(model);
    }

    private void onMailUpdateSucceeded() throws Exception {
        // Completion handler of case 390; on failure, onMailUpdateFailed clears the key instead.
        pendingUpdateMailId = null;
    }

    private void onMailUpdateFailed(Throwable error) {
        pendingUpdateMailId = null;
        onError3(error);
    }

    private MailEntity loadMailForProgress(MailMessage model) throws Exception {
        // Used by case 385 before markAsRead.
        return mailLoader.toOutput(model);
    }

    private MailEntity loadMailForUnarchive(MailMessage model) throws Exception {
        // Used by case 386 before markAsUnread.
        return mailLoader.toOutput(model);
    }

    private Pair<MailEntity, List<MailAttachmentEntity>> loadMailAndAttachments(MailMessage model, List<MailAttachment> attachments) throws Exception {
        MailEntity mailEntity = mailLoader.toOutput(model);
        // The chosen attachments pass through MailFolderUtils.excludeSpecial before mapping, so
        // the size check in withdrawAttachments sees the list it returns, not the list chosen in
        // action 387.
        List<MailAttachmentEntity> attachmentEntities = attachmentMapper.toOutputList(MailFolderUtils.excludeSpecial(attachments));
        return new Pair<>(mailEntity, attachmentEntities);
    }

    private void observeAttachmentSave(Bundle argRequestExtra, MailMessage[] models, Result r) {
        // Result is used raw, so the casts to ResultConsumer<Void> and
        // ResultConsumer<AttachmentSaveError> decide what each callback receives: success shows
        // the save snackbar, and failure goes on to handleAttachmentStatus.
        r.onSuccess((ResultConsumer<Void>) v->{
            onSaveSucceeded(v);
        });
        r.onFailure((ResultConsumer<AttachmentSaveError>) status->{
            handleSaveStatus(argRequestExtra, models, status);
        });
    }

    private void handleSaveStatus(Bundle argRequestExtra,
                                  MailMessage[] models,
                                  @NonNull AttachmentSaveError status) {
        // Only reorders the arguments for handleAttachmentStatus.
        handleAttachmentStatus(status, argRequestExtra, models);
    }

    // --- onActionPerformed helpers ---

    private void onFolderLoaded(Bundle argRequestExtra,
                                MailMessage[] models,
                                @NonNull FolderItem folder) {
        // Success handler of action 397: a folder with depth above zero ends with error 398 and no
        // success. For example, depth 0 continues, while depth 1 stops here.
        if (folder.getDepth() > 0) {
            getPendingAction().setValue(ActionResult.error(398, argRequestExtra, models));
            return;
        }

        // The folder is put first and the caller's extras are copied over it, so a 'folder' entry
        // in argRequestExtra would replace the loaded one; null extras give a bundle holding only
        // the folder.
        Bundle extras = new Bundle();
        extras.putParcelable("folder", folder);
        if (argRequestExtra != null) {
            extras.putAll(argRequestExtra);
        }
        // Success is reported under 397 with the new bundle, not the caller's bundle.
        getPendingAction().setValue(ActionResult.success(397, extras, models));
    }

    private void onFolderLoadFailed(Bundle argRequestExtra,
                                    MailMessage[] models,
                                    Throwable error) {
        // The first error entry whose code is ERR_ENTITY_DELETED or ERR_ACCESS_USER ends with
        // error 399; other exception types, or lists without those codes, fall through to
        // onError3.
        if (error instanceof ApiExceptionEntity) {
            ApiExceptionEntity aee = (ApiExceptionEntity) error;
            for (ApiErrorEntity e : aee.getErrors()) {
                if (e.getCode().equals("ERR_ENTITY_DELETED") || e.getCode().equals("ERR_ACCESS_USER")) {
                    getPendingAction().setValue(ActionResult.error(399, argRequestExtra, models));
                    return;
                }
            }
        }
        onError3(error);
    }

    /**
     * Called from the success callback of the attachment save; the Void argument is ignored.
     */
    public final void onSaveSucceeded(Void data){
        SnackbarMessage snackBar =
                new SnackbarMessage(R.string.mailDetails_actionSave_Success, 3);
        getResults().postValue(snackBar);
    }

    private void trackMailDelete(MailMessage model) throws Exception {
        // Lets doOnComplete of confirmed action 1 record email_delete.
        trackMailAction("email_delete", model);
    }

    public final void trackMailAction(String action, @NonNull MailMessage model) {
        // Maps the model again with toOutput for each event, then sends the action name, the
        // model's box and the entity.
        MailEntity mail = mailLoader.toOutput(model);
        analyticsTracker.trackMailFolder(
                action,
                model.getBox(),
                mail);
    }

    public final void trackEventWithoutMail(String action) {
        // Sends a null box and a null mail; it is used for email_search in action 395.
        analyticsTracker.trackMailFolder(action, null, null);
    }

    /**
         *
         * check processed attachment save status and take some possible action
         *
         * @param status                - from attachmentSaver
         * @param argRequestExtra
         * @param models
         */
        public final void handleAttachmentStatus(@NonNull AttachmentSaveError status, Bundle argRequestExtra, MailMessage... models){
            // Only three statuses have a case; any other AttachmentSaveError value does nothing.
            // When reached from action 389, argRequestExtra was already checked to be non-null
            // there.
            switch (status){
                case HAS_DPL_LOCKED_FILE:
                case HAS_QUARANTINED_FILE:
                    // let ui receive info about encrypted or quarantined attachments
                    argRequestExtra.putBoolean("mail_attachments_has_no_security_file",true);
                    // The flag is written into the request's own bundle before loading 389 is
                    // posted with it, so the receiver sees both the flag and the original extras,
                    // such as the folder.
                    getPendingAction().postValue(ActionResult.loading(389,argRequestExtra,models));
                    break;
                case NO_AVAILABLE_ATTACHMENTS_TO_SAVE:
                    // Reported as an error from the failure callback of observeAttachmentSave.
                    onError3(new RuntimeException("no available attachments to save"));
                    break;
            }
        }

        /**
         * Every id needs a case here, because an id without one throws IllegalStateException, even
         * when the case would only emit a result.
         */
        @Override
        public final void onActionPerformed(int actionId, @Nullable Bundle argRequestExtra, MailMessage... models) {
            switch (actionId) {
                // Ids 400, 401 and 403 only emit progress, and 387 and 389 only emit loading; for
                // 387 and 389 the server work is started in onActionConfirmed.
                case 400: {
                    getPendingAction().setValue(ActionResult.progress(actionId, argRequestExtra, models));
                    break;
                }
                case 387: {
                    getPendingAction().setValue(ActionResult.loading(actionId, argRequestExtra, models));
                    break;
                }
                case 401:
                case 403: {
                    getPendingAction().setValue(ActionResult.progress(actionId, argRequestExtra, models));
                    break;
                }
                case 1: {
                    MailMessage model = requireSingleModel(actionId, models);
                    // A second request whose key equals loadingMailId is dropped until the
                    // completion or failure handler clears it; a request for another mail
                    // overwrites the key.
                    if (loadingMailId != null && loadingMailId.equals(model.getMessageKey())) {
                        break;
                    }
                    loadingMailId = model.getMessageKey();
                    // The second handler argument is null; onMailDetailFailed, the third, is where
                    // the key is cleared on error.
                    getRxTransformers().addCompletableWithHandlers(
                            Single.fromCallable(() -> loadMailDetail(model))
                                    .flatMapCompletable(attachmentWithdrawer::moveToTrash)
                                    .doOnComplete(() -> onMailDetailLoaded(model))
                                    .compose(refreshedCompletable(actionId, argRequestExtra, models)),
                            null,
                            this::onMailDetailFailed
                    );
                    break;
                }
                case 402: {
                    MailMessage model = requireSingleModel(actionId, models);
                    // Same guard as case 1, using deletingMailId.
                    if (deletingMailId != null && deletingMailId.equals(model.getMessageKey())) {
                        break;
                    }
                    deletingMailId = model.getMessageKey();
                    // This calls removeMailById with only the id from getMailId, and the refreshed
                    // transformer is built with id 1 rather than 402.
                    getRxTransformers().addCompletableWithHandlers(
                            Single.fromCallable(() -> loadMailForDeletion(model))
                                    .map(MailEntity::getMailId)
                                    .flatMapCompletable(attachmentWithdrawer::removeMailById)
                                    .doOnComplete(() -> onMailDeletionSucceeded(model))
                                    .compose(refreshedCompletable(1, argRequestExtra, models)),
                            null,
                            this::onMailDeletionFailed
                    );
                    break;
                }
                case 385: {
                    MailMessage model = requireSingleModel(actionId, models);
                    // withRefresh is true for null extras or a missing 'progress_enabled' key, and
                    // only an explicit false picks chainedCompletable. Example: extras
                    // {progress_enabled: false} take the chained form.
                    boolean withRefresh = argRequestExtra == null || argRequestExtra.getBoolean("progress_enabled", true);
                    // Drafts end here before any mapping or call.
                    if (model.isDraft()) {
                        break;
                    }
                    getRxTransformers().addCompletable(
                            Single.fromCallable(() -> loadMailForProgress(model))
                                    .flatMapCompletable(attachmentWithdrawer::markAsRead)
                                    .compose(!withRefresh
                                            ? chainedCompletable(actionId, argRequestExtra, models)
                                            : refreshedCompletable(385, argRequestExtra, models))
                    );
                    break;
                }
                case 386: {
                    MailMessage model = requireSingleModel(actionId, models);
                    // The opposite test to 385: only drafts reach markAsUnread, and other mails
                    // end here.
                    if (!model.isDraft()) {
                        break;
                    }
                    getRxTransformers().addCompletable(
                            Single.fromCallable(() -> loadMailForUnarchive(model))
                                    .flatMapCompletable(attachmentWithdrawer::markAsUnread)
                                    .compose(refreshedCompletable(386, argRequestExtra, models))
                    );
                    break;
                }
                case 390: {
                    MailMessage model = requireSingleModel(actionId, models);
                    // Guarded by pendingUpdateMailId, which onMailUpdateSucceeded or
                    // onMailUpdateFailed clears.
                    if (pendingUpdateMailId != null && pendingUpdateMailId.equals(model.getMessageKey())) {
                        break;
                    }
                    pendingUpdateMailId = model.getMessageKey();
                    getRxTransformers().addCompletableWithHandlers(
                            Single.fromCallable(() -> loadMailForUpdate(model))
                                    .flatMapCompletable(attachmentWithdrawer::restoreMail)
                                    .doOnComplete(() -> onMailUpdateSucceeded())
                                    .compose(refreshedCompletable(390, argRequestExtra, models)),
                            null,
                            this::onMailUpdateFailed
                    );
                    break;
                }
                case 388: {
                    MailMessage model = requireSingleModel(actionId, models);
                    // Guarded by pendingDraftMailId; the confirmed 388 path has no such guard.
                    if (pendingDraftMailId != null && pendingDraftMailId.equals(model.getMessageKey())) {
                        break;
                    }
                    pendingDraftMailId = model.getMessageKey();
                    getRxTransformers().addCompletableWithHandlers(
                            Single.fromCallable(() -> loadMailForDraft(model))
                                    .flatMapCompletable(attachmentWithdrawer::removeMail)
                                    .doOnComplete(() -> clearPendingDraft())
                                    .compose(refreshedCompletable(388, argRequestExtra, models)),
                            null,
                            this::onPendingDraftFailed
                    );
                    break;
                }
                case 395: {
                    // Tracks the event without a mail, then reports success with the caller's
                    // arguments unchanged.
                    trackEventWithoutMail("email_search");
                    getPendingAction().setValue(ActionResult.success(actionId, argRequestExtra, models));
                    break;
                }
                case 384: {
                    MailMessage model = requireSingleModel(actionId, models);
                    trackMailAction("email_forward", model);
                    // The model's own attachment list is replaced with the excludeSpecial result,
                    // and the same object is emitted in a new one-element array, so every other
                    // holder of this model sees the changed list.
                    model.setAttachments(MailFolderUtils.excludeSpecial(model.getAttachments()));
                    getPendingAction().setValue(ActionResult.success(384, argRequestExtra, new MailMessage[]{model}));
                    break;
                }
                case 391: {
                    MailMessage model = requireSingleModel(actionId, models);
                    trackMailAction("email_reply", model);
                    getPendingAction().setValue(ActionResult.success(actionId, argRequestExtra, models));
                    break;
                }
                case 392: {
                    MailMessage model = requireSingleModel(actionId, models);
                    trackMailAction("email_reply_all", model);
                    getPendingAction().setValue(ActionResult.success(actionId, argRequestExtra, models));
                    break;
                }
                case 396: {
                    MailMessage model = requireSingleModel(actionId, models);
                    trackMailAction("email_compose_draft", model);
                    getPendingAction().setValue(ActionResult.success(actionId, argRequestExtra, models));
                    break;
                }
                case 394: {
                    // Passes the request through as success, without tracking.
                    getPendingAction().setValue(ActionResult.success(actionId, argRequestExtra, models));
                    break;
                }
                case 393: {
                    MailMessage model = requireSingleModel(actionId, models);
                    MailAttachment argAttachment = null;
                    // The attachment can only come from extras; a non-null attachment therefore
                    // also means argRequestExtra is non-null for the puts below.
                    if (argRequestExtra != null) {
                        argAttachment = argRequestExtra.getParcelable("mail_attachment");
                    }

                    if (argAttachment == null) {
                        throw new RuntimeException("ARG_MAIL_ATTACHMENT is required" + actionId);
                    }
                    // Checked after the attachment, so missing extras still throw when offline.
                    if (NetworkMonitor.NetworkType.OFFLINE == stateHolder.currentType()) {
                        getResults().setValue(new SnackbarMessage(R.string.notification_action_could_not_performed_in_offline, 1));
                        break;
                    }

                    // The checks run in order and the first true flag picks the message. For
                    // example, an attachment that is both hidden and deleted shows only the DLP
                    // message.
                    if (argAttachment.isUploaded()) {
                        getResults().setValue(new SnackbarMessage(R.string.notification_action_could_not_performed, 0));
                    } else if (argAttachment.isHidden()) {
                        // show error about hidden by DLP
                        getResults().setValue(new SnackbarMessage(R.string.fileDetails_fileInDlpStatus, 0));
                    } else if(argAttachment.isInline()) {
                        getResults().setValue(new SnackbarMessage(R.string.mailDetails_warning_fileExpired, 0));
                    } else if(argAttachment.isSelected()) {
                        getResults().setValue(new SnackbarMessage(R.string.mailDetails_warning_fileWithdrawn, 0));
                    } else if(argAttachment.isDeleted()) {
                        getResults().setValue(new SnackbarMessage(R.string.mailDetails_warning_fileDeleted, 0));
                    }else {
                        // The mime type is derived from getParentId, and the same value is also
                        // passed to isOfficeFile below.
                        String mimeType = FileUtils.getMimeType(argAttachment.getParentId());
                        // The attachment is supported if either mime-type check passes, or if
                        // isOfficeFile accepts the getParentId value.
                        if(FileUtils.isImage(mimeType) || FileUtils.isMediaPlayable(mimeType) || FileUtils.isOfficeFile(argAttachment.getParentId())){
                            // Only supported attachments get here: the mail is mapped and stored
                            // in mailCache, and three entries are added to the caller's bundle
                            // before progress 393 is emitted with it.
                            MailEntity argMail = mailLoader.toOutput(model);
                            // cache the mail, put attachment, mail key and mime type into arguments
                            mailCache.saveMailEntity(argMail);
                            argRequestExtra.putParcelable("ARG_MAIL_ATTACHMENTS_MODEL", argAttachment);
                            argRequestExtra.putString("ARG_MAIL_MODEL", model.getMessageKey());
                            argRequestExtra.putString("ARG_MAIL_ATTACHMENTS_MIME_TYPE",mimeType);
                            getPendingAction().setValue(ActionResult.progress(393, argRequestExtra, models));
                        }else {
                            // show snackbar about unsupported attachment
                            getResults().setValue(new SnackbarMessage(R.string.unsupported_mime_type, 0));
                        }
                    }
                    break;
                }
                case 397: {
                    // A null folder id ends with error 397 and no folder load.
                    String folderId = MailFolderUtils.getFolderId(requireSingleModel(actionId, models));
                    if (folderId == null) {
                        getPendingAction().setValue(ActionResult.error(397, argRequestExtra, models));
                        break;
                    }
                    // getFolderObservable(true, folderId) is mapped to a FolderItem, then the io
                    // scheduler transformer and retrySingle are applied; results go to
                    // onFolderLoaded or onFolderLoadFailed.
                    getRxTransformers().addSingle(
                            mailAttachmentStore
                                    .getFolderObservable(true, folderId)
                                    .map(mailFolderSource::toOutput)
                                    .compose(getRxTransformers().schedulerTransformer(io.reactivex.schedulers.Schedulers.io()))
                                    .compose(retrySingle()),
                            f -> onFolderLoaded(argRequestExtra, models, f),
                            e -> onFolderLoadFailed(argRequestExtra, models, e)
                    );
                    break;
                }
                case 389: {
                    // Emits loading only; the save itself is started by action 389 in
                    // onActionConfirmed.
                    getPendingAction().setValue(ActionResult.loading(389, argRequestExtra, models));
                    break;
                }
                default: {
                    throw new IllegalStateException("Action " + actionId + " Is not implemented in " + getClass().getSimpleName());
                }
            }
        }

}
