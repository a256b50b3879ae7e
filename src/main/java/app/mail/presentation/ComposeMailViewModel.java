/*
 * Drives a mail compose screen: it builds a MailDraft for the requested mode (new message, reply,
 * reply-all, forward, existing draft, or sending files), keeps it in currentModel, and republishes
 * it through modelLiveData after most edits. A second draft, originalModel, is built from the same
 * source and is the baseline that hasUnsavedChanges compares against when the user asks to close.
 * Attachments are read from URIs off the main thread, added to the draft and uploaded through
 * MailService, with each upload's Disposable kept per attachment so it can be cancelled, or
 * restarted after a failure when the network returns. Recipient suggestions come from cached
 * contacts or a debounced LDAP search feeding contactListState, and save, send and delete requests
 * are validated first and report back through commandEvents, dialog and snackbar events.
 * setupComposeMode or setModels should run first, since most other methods read currentModel
 * without a null check.
 */
package app.mail.presentation;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.entity.ComposeMailDraftEntity;
import com.garrito.kiteworks.domain.entity.UserEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiErrorEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;
import com.garrito.kiteworks.domain.service.mail.rx.AttachmentUploadingState;
import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.compose.ComposeMailActivity;

import app.logging.AppLogger;
import app.events.file.ErrorEvent;
import app.events.file.EventBus;
import app.events.file.EventObserver;
import app.events.file.FolderEvent;
import app.events.file.StatusEvent;
import app.platform.NetworkMonitor;
import app.storage.files2.FileStorage;
import app.analytics2.AnalyticsTracker;
import app.mail.service.MailService;
import app.user.search.UserSearch;
import app.mail.config.factory.ContactSuggestion;
import app.mail.config.factory.ContactSuggestionRepository;
import app.mail.attachments.ComposeMailDraftMapper;
import app.util.result.Result;
import app.util.result.ResultConsumer;
import app.folder.action.viewmodel.ActionMessage;
import app.ui.snackbar.SnackbarMessage;
import app.model.FileItem;
import app.model.MailAttachment;
import app.model.MailMessage;
import app.model.MailRecipient;
import app.mapper.MailAttachmentMapper;
import app.mapper.MailMapper;
import app.resource.ResourceProvider;
import app.ui.search.source.SuggestionResults;
import app.ui.search.source.SuggestionType;
import app.ui.factories.CopyMoveMessageMapper;
import app.ui.livedata.SingleLiveEvent;
import app.rateapp.StatefulViewModel;
import app.compose.DialogType;
import app.compose.HtmlConverter;
import app.compose.mail.ComposeMailBuilder;
import app.compose.mail.ComposeMailValidator;
import app.compose.mail.FileUris;
import app.compose.mail.MailDraft;
import app.ui.common.EmitterUtils;
import app.ui.common.FileUtils;
import app.ui.common.validation.ClockProvider;

import io.reactivex.Observable;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import io.reactivex.CompletableSource;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

/**
 * Extends StatefulViewModel, which supplies the inherited stateHolder read for the current network
 * type, getRxTransformers used for every subscription here, and postResult, onError3 and
 * onNetworkChanged, which this class calls or overrides.
 */
public class ComposeMailViewModel extends StatefulViewModel {
    /**
     * Maps each attachment with a started upload to its subscription; entries are added when an
     * upload starts and removed on upload error, on cancel or by cancelAllUploads, and lookups
     * rely on MailAttachment's equals and hashCode.
     */
    public final HashMap<MailAttachment, Disposable> uploadSubscriptions = new HashMap<>();
    /**
     * One-shot numeric commands posted after a send, a draft save, a draft delete or a cancel; the
     * values are set at each posting site.
     */
    public final SingleLiveEvent<Integer> commandEvents = new SingleLiveEvent<>();
    public final MailService mailUseCase;
    /**
     * Carries an extension error together with the URIs that passed the check, so the screen
     * receives both the error and the files that may still be loaded.
     */
    public final MutableLiveData<FileUris> errorEvents = new MutableLiveData<>();
    /**
     * Close-confirmation dialog choices posted by requestClose.
     */
    public final MutableLiveData<DialogType> dialogEvents = new SingleLiveEvent<>();
    public final ComposeMailDraftMapper recipientUseCase;
    public final MailMapper recipientSource;
    public final UserSearch ldapSearchUseCase;
    public CopyMoveMessageMapper errorMapper;
    public final HtmlConverter textFormatter;
    /**
     * Fixed pool of two threads behind uploadScheduler; it is shut down in onCleared, after which
     * it accepts no new upload work.
     */
    private final ExecutorService uploadExecutor = Executors.newFixedThreadPool(2);
    public final io.reactivex.Scheduler uploadScheduler = io.reactivex.schedulers.Schedulers.from(uploadExecutor);
    public final MutableLiveData<SuggestionResults> contactListState = new MutableLiveData<>();
    public final ContactSuggestionRepository contactsUseCase;
    public final MailAttachmentMapper attachmentFactory;
    public final ComposeMailValidator encryptionOptions;
    public final FileStorage fileResolver;
    public final ComposeMailBuilder modelFactory;
    public final ResourceProvider resources;
    public final AnalyticsTracker analyticsTracker;
    public final Set<String> excludedExtensions;
    public final ClockProvider emailValidator;
    /**
     * Feeds (immediate, query) pairs to the pipeline built by switchToLdapSearch; the first
     * element is true only for the query sent at the moment of switching and false for typed
     * changes.
     */
    public final io.reactivex.subjects.PublishSubject<Pair<Boolean, String>> ldapSearchSubject = io.reactivex.subjects.PublishSubject.create();
    public final AppLogger logger;
    public final EventBus eventBus;
    /**
     * Kept as a field so the same listener reference registered in the constructor can be
     * unsubscribed in onCleared.
     */
    public final EventObserver<StatusEvent> eventListener = this::onStatusEvent;
    /**
     * LDAP pipeline subscription; null until the first switch to LDAP, and disposed when the query
     * is cleared or the view model is cleared.
     */
    public Disposable searchDisposable;
    /**
     * Draft being edited; most methods dereference it without a null check, so a start method or
     * setModels must have set it first.
     */
    public MailDraft currentModel;
    /**
     * Baseline for unsaved-change detection; for reply, forward and draft modes it stays null
     * until the source mail has loaded, which keeps hasUnsavedChanges false meanwhile.
     */
    public MailDraft originalModel;
    /**
     * Cached contact suggestions; null until the first successful load, and once set loadContacts
     * no longer loads.
     */
    public List<ContactSuggestion> contactSuggestions;
    /**
     * Every start method returns this same instance, so the reassignments in setupComposeMode
     * leave observers on the same LiveData.
     */
    public MutableLiveData<MailDraft> modelLiveData = new MutableLiveData<>();
    /**
     * Selects which source onSearchQueryChanged feeds; it becomes LDAP only through
     * switchToLdapSearch and returns to CONTACTS when the query becomes empty.
     */
    public SuggestionType searchMode = SuggestionType.CONTACTS;
    /**
     * Latest query text, kept so switchToLdapSearch can search it at once.
     */
    public String searchText;
    /**
     * Set at the end of setupComposeMode so later calls keep the existing draft and its uploads.
     */
    public boolean initialized;
    /**
     * Once set by disableContactsLoad, loadContacts does nothing.
     */
    public boolean contactsLoadDisabled;

    public ComposeMailViewModel(MailService mailUseCase,
                                FileStorage fileResolver,
                                MailMapper recipientSource,
                                MailAttachmentMapper attachmentFactory,
                                AnalyticsTracker analyticsTracker,
                                ComposeMailBuilder modelFactory,
                                Set<String> excludedExtensions,
                                NetworkMonitor networkMonitor,
                                ResourceProvider resources,
                                ComposeMailDraftMapper recipientUseCase,
                                ContactSuggestionRepository contactsUseCase,
                                UserSearch ldapSearchUseCase,
                                EventBus eventBus,
                                CopyMoveMessageMapper errorMapper,
                                AppLogger logger,
                                ClockProvider emailValidator,
                                ComposeMailValidator encryptionOptions,
                                HtmlConverter textFormatter) {
        super(networkMonitor);
        this.mailUseCase = mailUseCase;
        this.fileResolver = fileResolver;
        this.recipientSource = recipientSource;
        this.attachmentFactory = attachmentFactory;
        this.analyticsTracker = analyticsTracker;
        this.modelFactory = modelFactory;
        this.excludedExtensions = excludedExtensions;
        this.resources = resources;
        this.recipientUseCase = recipientUseCase;
        this.contactsUseCase = contactsUseCase;
        this.ldapSearchUseCase = ldapSearchUseCase;
        this.eventBus = eventBus;
        this.errorMapper = errorMapper;
        this.logger = logger;
        this.emailValidator = emailValidator;
        this.encryptionOptions = encryptionOptions;
        this.textFormatter = textFormatter;

        // Registers for status events from the event bus; unregistered in onCleared.
        this.eventBus.getSource().subscribe(eventListener);
    }

    /**
     * Builds the draft for the given mode once per view model. messageId names the source mail for
     * reply, forward, draft and mail-attachment modes, and attachments must be non-null in the two
     * external-file modes, where a blank draft is created first and the URIs are then checked and
     * loaded.
     */
    public void setupComposeMode(ComposeMailActivity.ComposeMode composeMode,
                                 String messageId,
                                 List<FileItem> fileTransferItems,
                                 List<Uri> attachments,
                                 List<MailAttachment> mailAttachments,
                                 String body,
                                 String title) {
        // Repeat calls return here and keep the draft and any uploads already running.
        if (initialized) return;

        switch (composeMode) {
            case COMPOSE:
                modelLiveData = startCompose(body);
                break;
            case REPLY:
            case REPLY_FROM_INBOX:
                modelLiveData = startReply(messageId);
                break;
            case REPLY_ALL:
                modelLiveData = startReplyAll(messageId, false);
                break;
            case REPLY_ALL_FROM_INBOX:
                modelLiveData = startReplyAll(messageId, true);
                break;
            case FORWARD:
                modelLiveData = startForward(messageId);
                break;
            case DRAFT:
                modelLiveData = startDraft(messageId);
                break;
            case SEND_TEMP_FILE:
            case SEND_FILE_FROM_EXTERNAL_APP:
                modelLiveData = startCompose(body);
                // silently is false, so if any file has an excluded extension nothing is loaded
                // here and errorEvents carries the error with the remaining valid URIs.
                addAttachmentUris(false, attachments.toArray(new Uri[0]));
                break;
            case SEND_INNER_FILE:
                modelLiveData = startSendInnerFiles(fileTransferItems);
                break;
            case SEND_MAIL_ATTACHMENT:
                modelLiveData = startSendFiles(messageId, mailAttachments);
                break;
            case SEND_ALERT:
                modelLiveData = startComposeWithParams(body, title);
                break;
            // Unlisted modes post no draft, yet the view model is still marked initialized below.
            default:
                break;
        }

        initialized = true;
    }

    /**
     * Blank draft with the given body and an empty subject.
     */
    public final MutableLiveData<MailDraft> startCompose(String body) {
        return startComposeWithParams(body, null);
    }

    /**
     * Builds a draft carrying the given mail attachments from the source message; like the other
     * start methods it reuses currentModel when one exists and reposts it either way.
     */
    public final MutableLiveData<MailDraft> startSendFiles(String messageId, List<MailAttachment> attachments) {
        if (currentModel == null) {
            logger.logInfo("Creating new model for Compose screen  -> Send file");
            currentModel = modelFactory.createForwardReply(messageId, attachments);
            originalModel = modelFactory.createForwardReply(messageId, attachments);

            trackEvent("email_compose_start", currentModel);
        }

        modelLiveData.postValue(currentModel);
        return modelLiveData;
    }

    /**
     * Loads contact suggestions at most until one load succeeds; the result goes to
     * handleContactsResult, which caches it and posts it to contactListState.
     */
    public final void loadContacts() {
        if (contactSuggestions == null && !contactsLoadDisabled) {
            getRxTransformers().subscribe(contactsUseCase.observeSuggestions()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()), this::handleContactsResult);
        }
    }

    /**
     * Builds a draft from files already in storage; analytics are tracked only when the draft is
     * first created.
     */
    public final MutableLiveData<MailDraft> startSendInnerFiles(List<FileItem> fileItems) {
        if (currentModel == null) {
            logger.logInfo("Creating new model for Compose screen  -> Send file");
            currentModel = modelFactory.createFromFiles(fileItems);
            originalModel = modelFactory.createFromFiles(fileItems);

            trackEvent("email_compose_start", currentModel);
        }

        modelLiveData.postValue(currentModel);
        return modelLiveData;
    }

    /**
     * Fetches the source mail on the io scheduler, maps it with recipientSource and builds the
     * reply in setupReply. An empty MailDraft is set at once so a second call sees a non-null
     * model and does not fetch again; nothing is posted until the fetch completes.
     */
    public final MutableLiveData<MailDraft> startReply(String messageId) {
        if (currentModel == null) {
            logger.logInfo("Creating new model for Compose screen  -> Reply");
            currentModel = new MailDraft();
            getRxTransformers().subscribe(mailUseCase.getMail(messageId)
                    .compose(getRxTransformers().singleOn(io.reactivex.schedulers.Schedulers.io()))
                    .map(recipientSource::toInput), this::setupReply);
        }
        return modelLiveData;
    }

    /**
     * Same flow as startReply; fromMenu is passed through as excludePrimary to createReply, false
     * for REPLY_ALL and true for REPLY_ALL_FROM_INBOX.
     */
    public final MutableLiveData<MailDraft> startReplyAll(String messageId, boolean fromMenu) {
        if (currentModel == null) {
            logger.logInfo("Creating new model for Compose screen  -> Reply All");
            currentModel = new MailDraft();
            getRxTransformers().subscribe(mailUseCase.getMail(messageId)
                    .compose(getRxTransformers().singleOn(io.reactivex.schedulers.Schedulers.io()))
                    .map(recipientSource::toInput), mail -> setupReplyAll(fromMenu, mail));
        }
        return modelLiveData;
    }

    /**
     * Runs when the source mail arrives; replaces the placeholder draft, takes originalModel from
     * a second factory call as the comparison baseline, then posts the draft.
     */
    private void setupReplyAll(boolean excludePrimary,
                               MailMessage detailModel) {
        currentModel = modelFactory.createReply(detailModel, excludePrimary);
        originalModel = modelFactory.createReply(detailModel, excludePrimary);

        modelLiveData.postValue(currentModel);
    }

    /**
     * Same as setupReplyAll, using the factory's createSenderReply for both drafts.
     */
    private void setupReply(MailMessage detailModel) {
        currentModel = modelFactory.createSenderReply(detailModel);
        originalModel = modelFactory.createSenderReply(detailModel);

        modelLiveData.postValue(currentModel);
    }

    /**
     * Same fetch flow as startReply, finished by setupForward.
     */
    public final MutableLiveData<MailDraft> startForward(String messageId) {
        if (currentModel == null) {
            logger.logInfo("Creating new model for Compose screen  -> Forward");
            currentModel = new MailDraft();
            getRxTransformers().subscribe(mailUseCase.getMail(messageId)
                    .compose(getRxTransformers().singleOn(io.reactivex.schedulers.Schedulers.io()))
                    .map(recipientSource::toInput), this::setupForward);
        }
        return modelLiveData;
    }

    /**
     * Uses refreshMail rather than getMail to load the stored draft, then finishes in setupDraft.
     */
    public final MutableLiveData<MailDraft> startDraft(String messageId) {
        if (currentModel == null) {
            logger.logInfo("Creating new model for Compose screen  -> Draft");
            currentModel = new MailDraft();
            getRxTransformers().subscribe(mailUseCase.refreshMail(messageId)
                    .compose(getRxTransformers().singleOn(io.reactivex.schedulers.Schedulers.io()))
                    .map(recipientSource::toInput), this::setupDraft);
        }
        return modelLiveData;
    }

    /**
     * Rebuilds both drafts from the fetched entry and posts the current one.
     */
    private void setupDraft(MailMessage detailModel) {
        currentModel = modelFactory.createFromEntry(detailModel);
        originalModel = modelFactory.createFromEntry(detailModel);

        modelLiveData.postValue(currentModel);
    }

    /**
     * Builds both drafts with createForward and posts the current one.
     */
    private void setupForward(MailMessage detailModel) {
        currentModel = modelFactory.createForward(detailModel);
        originalModel = modelFactory.createForward(detailModel);

        modelLiveData.postValue(currentModel);
    }

    /**
     * Null body or subject become empty strings on both drafts, so an untouched new message
     * compares equal to its baseline in isSameModel.
     */
    public final MutableLiveData<MailDraft> startComposeWithParams(String body, String subject) {
        if (currentModel == null) {
            logger.logInfo("Creating new model for Compose screen  -> Compose");
            currentModel = modelFactory.newDraft();
            originalModel = modelFactory.newDraft();

            currentModel.setMessage(body == null ? "" : body);
            originalModel.setMessage(body == null ? "" : body);

            currentModel.setSubject(subject == null ? "" : subject);
            originalModel.setSubject(subject == null ? "" : subject);

            trackEvent("email_compose_start", currentModel);
        }

        modelLiveData.postValue(currentModel);
        return modelLiveData;
    }

    /**
     * Opens the file on the computation scheduler; on success onAttachmentLoaded adds the
     * attachment and starts its upload, and on failure onError3 shows the error message.
     */
    public final void loadAttachment(@NonNull Uri fileUri, @Nullable String fileName) {
        io.reactivex.Single<Pair<MailAttachment, InputStream>> single = createAttachmentSingle(fileUri, fileName);
        getRxTransformers().subscribeSingle(single.compose(getRxTransformers().singleOn(io.reactivex.schedulers.Schedulers.computation())),
                this::onAttachmentLoaded, this::onError3);
    }

    @NonNull
    public final io.reactivex.Single<Pair<MailAttachment, InputStream>> createAttachmentSingle(Uri fileUri, @Nullable String fileName) {
        // Deferred: the URI is not opened until the Single is subscribed.
        return io.reactivex.Single.create(emitter -> emitAttachment(fileUri, fileName, emitter));
    }

    /**
     * Any failure while opening the stream or resolving the name is logged and delivered as the
     * Single's error.
     */
    private void emitAttachment(Uri fileUri, String fileName, io.reactivex.SingleEmitter<Pair<MailAttachment, InputStream>> emitter) throws Exception {
        try {
            MailAttachment attachment = new MailAttachment();
            attachment.setUri(fileUri);

            InputStream inputStream = fileResolver.uriInputStream(fileUri);
            // An explicit fileName is used as given; otherwise the name is resolved from the URI.
            String name = fileName == null ? fileResolver.getFileName(fileUri) : fileName;
            // The display name is stored through setParentId, and uploadAttachment later passes
            // getParentId as the upload's name.
            attachment.setParentId(name);
            // Size is the stream's available() count when the stream is opened.
            attachment.setSizeBytes(inputStream.available());

            MailAttachment.AttachmentUploadProgress progress = new MailAttachment.AttachmentUploadProgress();
            // Starts in WAITING so hasPendingUploads counts it as pending before the first
            // progress event.
            progress.setState(AttachmentUploadingState.State.WAITING);
            attachment.setUploadingState(progress);
            EmitterUtils.emitSuccess(emitter, Pair.create(attachment, inputStream));
        } catch (Exception e) {
            logger.logThrowable(e);
            EmitterUtils.emitError(emitter, e);
        }
    }

    /**
     * The attachment joins the draft before the upload starts, so every progress post already
     * contains it.
     */
    private void onAttachmentLoaded(Pair<MailAttachment, InputStream> it) {
        MailAttachment attachment = it.first;
        addAttachment(attachment);
        Disposable uploadSubscription = uploadAttachment(it.second, attachment);
        uploadSubscriptions.put(attachment, uploadSubscription);
    }

    /**
     * Streams the file to MailService, which emits AttachmentUploadingState updates; each update
     * replaces the attachment's state through onUploadProgress, an error marks it FAILED, and
     * cancelling the subscription removes its map entry. Callers store the returned Disposable in
     * uploadSubscriptions.
     */
    public final Disposable uploadAttachment(@NonNull InputStream inputStream, @NonNull MailAttachment attachment) {
        return mailUseCase.uploadAttachment(inputStream, attachment.getParentId())
                .doOnCancel(() -> onUploadCancelled(attachment))
                .compose(getRxTransformers().flowableOn(uploadScheduler))
                .subscribe(progress -> onUploadProgress(attachment, progress), e -> onUploadError(attachment, e));
    }

    /**
     * Used by retryUpload to register a new upload once the stream has been reopened.
     */
    private void startUpload(MailAttachment attachment, InputStream inputStream) {
        Disposable uploadSubscription = uploadAttachment(inputStream, attachment);
        uploadSubscriptions.put(attachment, uploadSubscription);
    }

    /**
     * Marks the attachment WAITING, reopens its URI on the computation scheduler and starts a
     * fresh upload; if the stream cannot be opened the state becomes FAILED and the error is
     * shown. These state changes are not posted, so the screen sees them with the next model post.
     */
    public final void retryUpload(@NonNull MailAttachment attachment) {
        if (attachment.getUploadingState() != null) {
            attachment.getUploadingState().setState(AttachmentUploadingState.State.WAITING);
        }
        getRxTransformers().subscribeSingle(io.reactivex.Single.fromCallable(() -> openAttachmentStream(attachment))
                        .doOnError(e -> {
                            if (attachment.getUploadingState() != null) {
                                attachment.getUploadingState().setState(AttachmentUploadingState.State.FAILED);
                            }
                        })
                        .compose(getRxTransformers().singleOn(io.reactivex.schedulers.Schedulers.computation())),
                in -> startUpload(attachment, in), this::onError3);
    }

    /**
     * Resets progress and uploaded bytes to zero and marks FAILED, which lets onNetworkChanged
     * retry it when the device is next online; the map entry is dropped because the subscription
     * has ended. Expects a non-null uploading state, which emitAttachment sets.
     */
    private void onUploadError(MailAttachment attachment, Throwable t) throws Exception {
        attachment.getUploadingState().setProgress(0);
        attachment.getUploadingState().setUploadedBytes(0L);
        attachment.getUploadingState().setState(AttachmentUploadingState.State.FAILED);
        uploadSubscriptions.remove(attachment);

        modelLiveData.postValue(currentModel);

        onError3(t);
    }

    private void onUploadProgress(MailAttachment attachment, AttachmentUploadingState it) throws Exception {
        // The mapped state replaces the previous one on every event, so progress, bytes and state
        // always come from the latest emission.
        attachment.setUploadingState(attachmentFactory.toUploadingBuilder(it));
        logger.logInfo("Uploading attachment " + attachment.getParentId() + " -> " + it.getProgress() + "%");
        // On SUCCESS with a non-empty file id, the id is stored through setName; an empty or
        // missing id keeps the previous value.
        if (it.getState() == AttachmentUploadingState.State.SUCCESS
                && !TextUtils.isEmpty(it.getFileId())) {
            attachment.setName(it.getFileId());
        }
        modelLiveData.postValue(currentModel);
    }

    private void onUploadCancelled(MailAttachment attachment) throws Exception {
        uploadSubscriptions.remove(attachment);
    }

    private InputStream openAttachmentStream(MailAttachment attachment) throws Exception {
        return fileResolver.uriInputStream(attachment.getUri());
    }

    /**
     * Removal matches by equals and reposts even when nothing was removed; a draft with no To list
     * is left untouched.
     */
    public void removeToRecipient(MailRecipient recipientModel) {
        if (currentModel.getTo() == null) return;
        currentModel.getTo().remove(recipientModel);
        modelLiveData.postValue(currentModel);
    }

    /**
     * Creates the Cc list if absent and ignores a recipient already present by equals, so adding
     * the same recipient twice posts nothing the second time.
     */
    public void addCcRecipient(MailRecipient recipientModel) {
        if (currentModel.getCc() == null) {
            currentModel.setCc(new ArrayList<>());
        }
        if (currentModel.getCc().contains(recipientModel)) return;
        currentModel.getCc().add(recipientModel);
        modelLiveData.postValue(currentModel);
    }

    public void removeCcRecipient(MailRecipient recipientModel) {
        if (currentModel.getCc() == null) return;
        currentModel.getCc().remove(recipientModel);
        modelLiveData.postValue(currentModel);
    }

    /**
     * Same lazy creation and duplicate check as addCcRecipient, for Bcc.
     */
    public void addBccRecipient(MailRecipient recipientModel) {
        if (currentModel.getBcc() == null) {
            currentModel.setBcc(new ArrayList<>());
        }
        if (currentModel.getBcc().contains(recipientModel)) return;
        currentModel.getBcc().add(recipientModel);
        modelLiveData.postValue(currentModel);
    }

    public void removeBccRecipient(MailRecipient recipientModel) {
        if (currentModel.getBcc() == null) return;
        currentModel.getBcc().remove(recipientModel);
        modelLiveData.postValue(currentModel);
    }

    /**
     * Same lazy creation and duplicate check as addCcRecipient, for To.
     */
    public void addToRecipient(MailRecipient recipientModel) {
        if (currentModel.getTo() == null) {
            currentModel.setTo(new ArrayList<>());
        }
        if (currentModel.getTo().contains(recipientModel)) return;
        currentModel.getTo().add(recipientModel);
        modelLiveData.postValue(currentModel);
    }

    /**
     * True once the draft has a value in getSender, which fetchDraftDetails passes as the id to
     * remove.
     */
    public boolean hasMailId() {
        return currentModel.getSender() != null;
    }

    /**
     * Scans the draft's attachment list (getRecipients); an attachment with no state, or in any
     * state other than WAITING or UPLOADING, is not pending. Example: states FAILED, SUCCESS and
     * UPLOADING give true because of the third.
     */
    public boolean hasPendingUploads() {
        if (currentModel.getRecipients() == null) return false;
        for (MailAttachment attachment : currentModel.getRecipients()) {
            AttachmentUploadingState state = attachment.getUploadingState();
            if (state != null &&
                    (state.getState() == AttachmentUploadingState.State.WAITING || state.getState() == AttachmentUploadingState.State.UPLOADING)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Splits the URIs with checkExcludedExtension, skipping nulls and keeping only the first
     * extension error. Example: three URIs of which one is excluded: with silently false nothing
     * loads and errorEvents carries that error with the two valid URIs; with silently true the two
     * valid ones load and the excluded one is dropped without notice. With no exclusions all valid
     * URIs load.
     */
    public void addAttachmentUris(boolean silently, Uri... fileUris) {
        List<Uri> validFileUris = new ArrayList<>();
        SnackbarMessage excludedError = null;
        int excludedFilesCount = 0;
        for (Uri uri : fileUris) {
            if (uri != null) {
                String fileName = fileResolver.getFileName(uri);
                SnackbarMessage checkExtensionError = checkExcludedExtension(fileName);
                if (checkExtensionError == null) {
                    validFileUris.add(uri);
                } else {
                    excludedFilesCount++;
                    if (excludedError == null) {
                        excludedError = checkExtensionError;
                    }
                }
            }
        }

        if (excludedFilesCount != 0 && !silently) {
            errorEvents.postValue(new FileUris(excludedError, validFileUris.toArray(new Uri[]{})));
        } else {
            loadAttachments(validFileUris.toArray(new Uri[]{}));
        }
    }

    /**
     * Each URI loads independently, with its own name lookup, stream and upload.
     */
    public final void loadAttachments(Uri... uris) {
        for (Uri uri : uris) {
            loadAttachment(uri, fileResolver.getFileName(uri));
        }
    }

    /**
     * Single-file path: the extension check runs first and reports through errorEvents, then the
     * offline check reports through the snackbar; only when both pass is the file loaded.
     */
    public void onAttachmentSelected(Uri fileUri, @Nullable String fileName) {
        SnackbarMessage error = checkExcludedExtension(fileName);
        if (error != null) {
            errorEvents.postValue(new FileUris(error));
            return;
        }

        error = checkOfflineForAttachment();
        if (error != null) {
            postResult(error);
            return;
        }

        loadAttachment(fileUri, fileName);
    }

    /**
     * A dot is prefixed to the extension, so the set's entries must carry a leading dot: if
     * FileUtils.getExtension yields pdf, the lookup key is .pdf. Returns null when the file is
     * allowed.
     */
    public final SnackbarMessage checkExcludedExtension(String fileName) {
        String extension = "." + FileUtils.getExtension(fileName);
        if (excludedExtensions.contains(extension)) {
            return new SnackbarMessage(resources.getString(R.string.externalUpload_upload_files),
                    resources.getString(R.string.externalUpload_upload_files_excluded_message), 5);
        }
        return null;
    }

    /**
     * Returns a snackbar only when the current network type is OFFLINE, otherwise null.
     */
    public final SnackbarMessage checkOfflineForAttachment() {
        if (stateHolder.currentType() == NetworkMonitor.NetworkType.OFFLINE) {
            return new SnackbarMessage(resources.getString(R.string.notification_action_could_not_performed_in_offline), 1);
        }
        return null;
    }

    /**
     * Disposing an active upload fires its cancel handler, which removes the map entry. The
     * draft's attachment list must be non-null here.
     */
    public void removeAttachment(MailAttachment attachment) {
        Disposable uploadSubscription = uploadSubscriptions.get(attachment);
        if (uploadSubscription != null
                && !uploadSubscription.isDisposed()) {
            uploadSubscription.dispose();
        }
        currentModel.getRecipients().remove(attachment);
        modelLiveData.postValue(currentModel);
    }

    /**
     * These two setters change the draft without posting it; the change still counts in
     * hasUnsavedChanges and is used by save and send.
     */
    public void setBody(String s) {
        currentModel.setMessage(s);
    }

    public void setSubject(String s) {
        currentModel.setSubject(s);
    }

    /**
     * FileItems are mapped to attachments with attachmentFactory and added without starting any
     * upload, unlike URI attachments.
     */
    public void addFileItems(List<FileItem> files) {
        List<MailAttachment> attachments = new ArrayList<>();

        for (FileItem file : files) {
            attachments.add(attachmentFactory.fromUploadModel(file));
        }

        addAttachments(attachments);

        modelLiveData.postValue(currentModel);
    }

    /**
     * Uses the existing list or a new one, skips an equal attachment, and writes the list back so
     * a draft with no list gets one.
     */
    public final void addAttachment(MailAttachment attachment) {
        List<MailAttachment> attachments = currentModel.getRecipients();

        if (attachments == null) {
            attachments = new ArrayList<>();
        }

        if (!attachments.contains(attachment)) {
            attachments.add(attachment);
        }

        currentModel.setRecipients(attachments);
        modelLiveData.postValue(currentModel);
    }

    /**
     * Same as addAttachment for a batch; duplicates within newAttachments are also added only
     * once.
     */
    public final void addAttachments(List<MailAttachment> newAttachments) {
        List<MailAttachment> attachments = currentModel.getRecipients();

        if (attachments == null) {
            attachments = new ArrayList<>();
        }

        for (MailAttachment attachment : newAttachments) {
            if (!attachments.contains(attachment)) {
                attachments.add(attachment);
            }
        }

        currentModel.setRecipients(attachments);
        modelLiveData.postValue(currentModel);
    }

    /**
     * An empty query returns to contact mode, stops the LDAP pipeline and republishes cached
     * contacts or an empty contact list; then the current mode is fed. In contact mode that only
     * triggers the one-time contact load, while in LDAP mode the query goes to the debounced
     * subject. query must be non-null.
     */
    public void onSearchQueryChanged(String query) {
        searchText = query;

        if (query.isEmpty()) {
            searchMode = SuggestionType.CONTACTS;
            if (searchDisposable != null) {
                searchDisposable.dispose();
            }

            if (contactSuggestions != null) {
                contactListState.postValue(new SuggestionResults.Value(contactSuggestions, searchMode));
            } else {
                contactListState.postValue(new SuggestionResults.Value(new ArrayList<>(), SuggestionType.CONTACTS));
            }
        }

        switch (searchMode) {
            case CONTACTS:
                loadContacts();
                break;
            case LDAP:
                // false marks a typed query, so it waits out the debounce.
                ldapSearchSubject.onNext(new Pair<>(false, searchText));
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches a success to onContactSuggestions and a failure to onContactsError.
     */
    private void handleContactsResult(Result result) {
        result.onSuccess((ResultConsumer<List<ContactSuggestion>>) this::onContactSuggestions);
        result.onFailure((ResultConsumer<SuggestionResults>) this::onContactsError);
    }

    /**
     * A failed contact load shows empty results and leaves contactSuggestions null, so a later
     * loadContacts tries again.
     */
    private void onContactsError(SuggestionResults result) {
        contactListState.postValue(SuggestionResults.EmptyResults.INSTANCE);
    }

    private void onContactSuggestions(List<ContactSuggestion> suggestions) {
        contactSuggestions = suggestions;
        contactListState.postValue(new SuggestionResults.Value(suggestions, SuggestionType.CONTACTS));
    }

    /**
     * Builds the LDAP pipeline and then sends the current text. The early return keeps a second
     * call from adding another subscription to ldapSearchSubject; after onSearchQueryChanged
     * disposes it on an empty query, the next switch subscribes again.
     */
    public void switchToLdapSearch() {
        if (searchMode == SuggestionType.LDAP) return;

        searchMode = SuggestionType.LDAP;

        // Queries flagged as immediate skip the typing debounce
        searchDisposable = ldapSearchSubject
                .debounce(input -> {
                    // Each item picks its own quiet period: Observable.empty completes at once,
                    // while the timer holds the item until 500 ms pass with no newer item.
                    // Example: typing a, ab and abc within 500 ms searches only abc.
                    if (input.first) {
                        return Observable.empty();
                    } else {
                        return Observable.timer(500, TimeUnit.MILLISECONDS);
                    }
                })
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMapSingle(pair -> io.reactivex.Single.wrap(searchLdap(pair))
                        .doOnError(this::onError3)
                        .onErrorReturnItem(new ArrayList<>()))
                .map(suggestionModels -> {
                    List<ContactSuggestion> domainModels = new ArrayList<>();

                    for (UserEntity suggestionModel : suggestionModels) {
                        // Each user becomes a suggestion with its id, name and email, and the
                        // other two constructor arguments null.
                        domainModels.add(new ContactSuggestion(suggestionModel.getUserId(), null, null, suggestionModel.getName(), suggestionModel.getEmail()));
                    }

                    return domainModels;
                })
                .subscribe(this::onLdapResults, this::onError3);

        // The text typed before switching is searched without waiting, including when searchText
        // is empty or null.
        ldapSearchSubject.onNext(new Pair<>(true, searchText));
    }

    /**
     * Posts CriteriaResults with the query before the request starts, then returns the search; it
     * runs on the io scheduler chosen in the pipeline.
     */
    private SingleSource<List<UserEntity>> searchLdap(Pair<Boolean, String> pair) throws Exception {
        contactListState.postValue(new SuggestionResults.CriteriaResults(pair.second));
        return ldapSearchUseCase.searchUsers(pair.second);
    }

    private void onLdapResults(List<ContactSuggestion> models) throws Exception {
        contactListState.postValue(new SuggestionResults.Value(models, SuggestionType.LDAP));
    }

    /**
     * Validates, converts the draft to an entity through recipientUseCase, and saves it with the
     * base class's retry; success posts the save command and tracks it, while failures go to
     * getErrors2 rather than a snackbar.
     */
    public void saveDraft() {
        SnackbarMessage validationError = validateDraftForSave(currentModel);
        if (validationError != null) {
            postResult(validationError);
            return;
        }

        io.reactivex.Completable request = recipientUseCase.toDraftEntity(currentModel)
                .flatMapCompletable(this::saveDraftRequest)
                .compose(getRxTransformers().completableOn(io.reactivex.schedulers.Schedulers.computation()))
                .compose(retryCompletable());

        getRxTransformers().subscribeCompletable(request, this::onDraftSaved, this::onSaveDraftError);
    }

    private CompletableSource saveDraftRequest(Result result) throws Exception {
        return mailUseCase.saveDraft((ComposeMailDraftEntity) result.getValue());
    }

    /**
     * Unlike validateForSend, a draft with no recipients passes; only invalid addresses or being
     * offline block it.
     */
    public final SnackbarMessage validateDraftForSave(MailDraft model) {
        if (hasInvalidRecipients(model)) {
            return new SnackbarMessage(resources.getString(R.string.incorrectEmail), 0);
        }

        if (stateHolder.currentType() == NetworkMonitor.NetworkType.OFFLINE) {
            return new SnackbarMessage(resources.getString(R.string.notification_check_your_internet_connection), 0);
        }
        return null;
    }

    private void onSaveDraftError(Throwable t) {
        getErrors2().postValue(t);
    }

    private void onDraftSaved() {
        // 12: draft saved
        commandEvents.postValue(12);
        trackEvent("email_save_draft", currentModel);
    }

    public void sendMail() {
        // Returns without sending while getMessages() holds a value.
        if (getMessages().getValue() != null) {
            return;
        }
        // Validation happens before conversion, so an invalid draft never reaches the network.
        SnackbarMessage validationError = validateForSend(currentModel);
        if (validationError != null) {
            postResult(validationError);
            return;
        }

        // Same conversion as saveDraft, but sent on the io scheduler; failures are turned into a
        // snackbar by mapError.
        io.reactivex.Completable request = recipientUseCase.toDraftEntity(currentModel)
                .flatMapCompletable(this::sendDraftRequest)
                .compose(getRxTransformers().completableOn(io.reactivex.schedulers.Schedulers.io()))
                .compose(retryCompletable());

        getRxTransformers().subscribeCompletable(request, this::onMailSent, this::onSendError);
    }

    private void onSendError(Throwable t) {
        postResult(mapError(t));
    }

    /**
     * Non-API failures get the generic server-issue message.
     */
    public final SnackbarMessage mapError(Throwable t) {
        if (t instanceof ApiExceptionEntity) {
            return mapApiException(((ApiExceptionEntity) t));
        }
        String message = resources.getString(R.string.mailDetails_cannotSendMailDueServerIssues);
        return new SnackbarMessage(message, 2);
    }

    /**
     * Only the last error in the list decides the message. Example: two errors whose last code is
     * ERR_SYSTEM_NO_STORAGE_AVAILABLE yield the cannot-attach message with an OK button; an
     * unlisted last code uses the exception's message; an empty list yields an empty message.
     * getErrors must be non-null.
     */
    public final SnackbarMessage mapApiException(ApiExceptionEntity e) {
        String message = "";
        List<ApiErrorEntity> errors = e.getErrors();
        ApiErrorEntity error = null;

        if (errors.size() > 0) {
            error = errors.get(errors.size() - 1);
        }

        if (error != null) {
            switch (error.getCode()) {
                case "ERR_ENTITY_IS_SECURE_FOLDER":
                    message = resources.getString(R.string.mailDetails_cannot_send_file_failed_security_scan);
                    break;
                case "ERR_PROFILE_SEND_FILE_EXTERNAL_DISABLED":
                    return new SnackbarMessage(resources.getString(R.string.error_profile_send_file_disabled_title),
                            resources.getString(R.string.error_profile_send_file_disabled_text),
                            resources.getString(R.string.simple_dialog_button_close),
                            5);
                case "ERR_SYSTEM_NO_STORAGE_AVAILABLE":
                    return new SnackbarMessage(resources.getString(R.string.error_cannot_attach_files_title),
                            resources.getString(R.string.error_cannot_attach_files_message),
                            resources.getString(R.string.simple_dialog_button_ok),
                            5);
                default:
                    message = e.getMessage();
                    break;
            }
        }

        return new SnackbarMessage(message, 2);
    }

    /**
     * At least one To or Cc recipient is required; Bcc alone does not count. Example: To empty, Cc
     * null and one Bcc address return the add-recipient message. With a recipient present, invalid
     * addresses are reported before the offline check.
     */
    public final SnackbarMessage validateForSend(MailDraft model) {
        if (model.getTo() != null && !model.getTo().isEmpty()
                || model.getCc() != null && !model.getCc().isEmpty()) {
            if (hasInvalidRecipients(model)) {
                return new SnackbarMessage(resources.getString(R.string.incorrectEmail), 0);
            }

            if (stateHolder.currentType() == NetworkMonitor.NetworkType.OFFLINE) {
                return new SnackbarMessage(resources.getString(R.string.notification_check_your_internet_connection), 0);
            }

            return null;
        }

        return new SnackbarMessage(resources.getString(R.string.error_add_recipient), 4);
    }

    /**
     * Checks To, Cc and Bcc in turn; a null list counts as valid.
     */
    public final boolean hasInvalidRecipients(MailDraft model) {
        return hasInvalidEmails(model.getTo())
                || hasInvalidEmails(model.getCc())
                || hasInvalidEmails(model.getBcc());
    }

    /**
     * Each email goes through emailValidator, and the first failure ends the scan.
     */
    public final boolean hasInvalidEmails(List<MailRecipient> recipients) {
        if (recipients == null) return false;
        for (MailRecipient recipient : recipients) {
            if (!emailValidator.validate(recipient.getEmail()).isValid()) {
                return true;
            }
        }
        return false;
    }

    private CompletableSource sendDraftRequest(Result result) throws Exception {
        return mailUseCase.sendDraft((ComposeMailDraftEntity) result.getValue());
    }

    private void onMailSent() {
        trackEvent("email_compose_send", currentModel);
        // 11: mail sent
        commandEvents.postValue(11);
    }

    public LiveData<Integer> getCommandEvents() {
        return commandEvents;
    }

    public void disableContactsLoad() {
        contactsLoadDisabled = true;
    }

    public MailDraft getOriginalModel() {
        return originalModel;
    }

    /**
     * Uploads are stopped only if one is still waiting or uploading; the cancel command is posted
     * and tracked either way.
     */
    public void cancelCompose() {
        if (hasPendingUploads()) {
            cancelAllUploads();
        }

        // 14: compose cancelled
        commandEvents.postValue(14);
        trackEvent("email_compose_cancel", currentModel);
    }

    public final void cancelAllUploads() {
        // Each entry is removed through the iterator before its dispose, so the cancel handler's
        // own remove finds nothing and the map is not changed outside the iterator during the
        // loop.
        Iterator<Map.Entry<MailAttachment, Disposable>> iterator = uploadSubscriptions.entrySet().iterator();

        while (iterator.hasNext()) {
            Disposable subscription = iterator.next().getValue();
            iterator.remove();
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
            }
        }
    }

    /**
     * Checks in fixed order: offline first, then running uploads, then edits; only when none
     * applies does the screen close directly through cancelCompose. Example: offline with edits
     * gives DIALOG_SAVE_IF_OFFLINE, not DIALOG_SAVE_DRAFT.
     */
    public void requestClose() {
        if (stateHolder.currentType() == NetworkMonitor.NetworkType.OFFLINE) {
            dialogEvents.postValue(DialogType.DIALOG_SAVE_IF_OFFLINE);
        } else if (hasPendingUploads()) {
            dialogEvents.postValue(DialogType.DIALOG_UPLOADING);
        } else if (hasUnsavedChanges()) {
            dialogEvents.postValue(DialogType.DIALOG_SAVE_DRAFT);
        } else {
            cancelCompose();
        }
    }

    /**
     * False while either draft is null, such as before a reply's source mail has loaded.
     */
    public final boolean hasUnsavedChanges() {
        return originalModel != null
                && currentModel != null
                && !isSameModel(originalModel, currentModel);
    }

    public LiveData<MailDraft> getModelLiveData() {
        return modelLiveData;
    }

    public LiveData<DialogType> getDialogEvents() {
        return dialogEvents;
    }

    public LiveData<FileUris> getErrorEvents() {
        return errorEvents;
    }

    /**
     * Lists compare with their own equals, so the same recipients in a different order count as a
     * change; the bodies compare through bodiesEqual.
     */
    public final boolean isSameModel(MailDraft originalModel, MailDraft newModel) {
        return Objects.equals(originalModel.getTo(), newModel.getTo())
                && Objects.equals(originalModel.getCc(), newModel.getCc())
                && Objects.equals(originalModel.getBcc(), newModel.getBcc())
                && Objects.equals(originalModel.getSubject(), newModel.getSubject())
                && Objects.equals(originalModel.getOptions(), newModel.getOptions())
                && Objects.equals(originalModel.getRecipients(), newModel.getRecipients())
                && bodiesEqual(originalModel.getMessage(), newModel.getMessage());
    }

    /**
     * Converts both bodies from HTML to text and collapses each run of newlines to one, so
     * differences that only add blank lines do not count. Example: a, three newlines, b equals a,
     * one newline, b.
     */
    public final boolean bodiesEqual(String originalBody, String newBody) {
        String b1 = textFormatter.htmlToString(originalBody).replaceAll("\n+", "\n");
        String b2 = textFormatter.htmlToString(newBody).replaceAll("\n+", "\n");
        return b1.equals(b2);
    }

    public final void trackEvent(String event, @NonNull MailDraft model) {
        analyticsTracker.trackMailSend(event, model);
    }

    /**
     * On any network type other than OFFLINE, each attachment whose upload FAILED is retried;
     * attachments in other states are left alone. currentModel must be non-null.
     */
    @Override
    public void onNetworkChanged(NetworkMonitor.NetworkType newNetwork) {
        super.onNetworkChanged(newNetwork);

        if (newNetwork != NetworkMonitor.NetworkType.OFFLINE) {
            if (currentModel.getRecipients() != null) {
                for (MailAttachment attachment : currentModel.getRecipients()) {
                    if (attachment.getUploadingState() != null && attachment.getUploadingState().getState() == AttachmentUploadingState.State.FAILED) {
                        retryUpload(attachment);
                    }
                }
            }
        }
    }

    public LiveData<SuggestionResults> getContactListState() {
        return contactListState;
    }

    private void onDraftDetailsError(Throwable t) {
        getErrors2().postValue(t);
    }

    /**
     * Posted when removeMailById completes.
     */
    private void onDraftDetailsFetched() {
        // 13: draft deleted
        commandEvents.postValue(13);
    }

    /**
     * Deletes the draft with currentModel's mail id; hasMailId tells whether one is set.
     */
    public void fetchDraftDetails() {
        // The id comes from getSender; failures go to getErrors2 after the base class's retry.
        io.reactivex.Completable request = mailUseCase.removeMailById(currentModel.getSender())
                .compose(getRxTransformers().completableOn(io.reactivex.schedulers.Schedulers.computation()))
                .compose(retryCompletable());

        getRxTransformers().subscribeCompletable(request, this::onDraftDetailsFetched, this::onDraftDetailsError);
    }

    @Override
    public void onError3(Throwable t) {
        // After the base handling, every error also reaches the user as a snackbar with its
        // message.
        super.onError3(t);
        postResult(new SnackbarMessage(t.getMessage(), 0));
    }

    public MailDraft getCurrentModel() {
        return currentModel;
    }

    /**
     * Replaces currentModel with a new MailDraft built from it, joins its body and the text from
     * getTitle with two line breaks, clears the title and the draft flag, and posts the result.
     * The baseline gets the same merge so it is not counted as an edit. Example: body Hi and title
     * Quote give Hi<br><br>Quote; a null or empty title gives Hi<br><br>.
     */
    public void mergeBodies() {
        currentModel = new MailDraft(currentModel);

        String bodies = "%s<br><br>%s";
        String currentBody = currentModel.getMessage();
        String quotedText = currentModel.getTitle();

        String body = String.format(bodies, currentBody, quotedText == null || quotedText.isEmpty() ? "" : quotedText);
        currentModel.setMessage(body);
        currentModel.setDraft(false);
        currentModel.setTitle(null);

        modelLiveData.postValue(currentModel);

        String originalBody = originalModel.getMessage();
        String originalQuotedText = originalModel.getTitle();

        // Same merge on originalModel; its draft flag is left as is and nothing is posted for it.
        body = String.format(bodies, originalBody, originalQuotedText != null && !originalQuotedText.isEmpty() ? originalQuotedText : "");
        originalModel.setMessage(body);
        originalModel.setTitle(null);
    }

    /**
     * Each option setter writes through getOptions, which must be non-null, and reposts the draft.
     */
    public void setMessageExpires(boolean checked) {
        currentModel.getOptions().setNotify(checked);
        modelLiveData.postValue(currentModel);
    }

    public void setSecurityQuestion(String s) {
        currentModel.getOptions().setAuthType(s);
        modelLiveData.postValue(currentModel);
    }

    public void setAllowForward(boolean checked) {
        currentModel.getOptions().setReuse(checked);
        modelLiveData.postValue(currentModel);
    }

    /**
     * Unlike the other option setters, the date change is not posted.
     */
    public void setScheduleDate(Date date) {
        currentModel.getOptions().setExpiryDate(date);
    }

    public void setReadReceipt(boolean checked) {
        currentModel.getOptions().setDownload(checked);
        modelLiveData.postValue(currentModel);
    }

    public void setDeliveryReceipt(boolean checked) {
        currentModel.getOptions().setExpires(checked);
        modelLiveData.postValue(currentModel);
    }

    /**
     * Sets the auth type to the validator's default for the encryption mode; when the options are
     * locked, setNotify also follows hasAuthRequirement for that mode.
     */
    public void setupSecureOptions(boolean isE2e) {
        currentModel.getOptions().setAuthType(encryptionOptions.getDefaultAcl(isE2e));

        if (currentModel.getOptions().isLocked()) {
            currentModel.getOptions().setNotify(encryptionOptions.hasAuthRequirement(isE2e));
        }

        modelLiveData.postValue(currentModel);
    }

    /**
     * Undoes the constructor's event registration, stops the upload threads and ends the LDAP
     * pipeline.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        eventBus.getSource().unsubscribe(eventListener);
        uploadExecutor.shutdown();

        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
    }

    /**
     * Skips events already marked pending and marks new ones, so the same event object is handled
     * once. With no mapped message the event is treated as an ErrorEvent and its throwable goes to
     * onError3; folder events go to getActionErrors with their entry and notify flag, and all
     * others to the snackbar.
     */
    private void onStatusEvent(StatusEvent event) {
        if (event.isPending()) return;

        event.setPending(true);
        SnackbarMessage message = errorMapper.toUiMessage(event);

        if (message == null) {
            onError3(((ErrorEvent) event).getThrowable());
        } else {
            if (event instanceof FolderEvent) {
                getActionErrors().postValue(new ActionMessage(message,
                        ((FolderEvent) event).getFolderEntryModel(),
                        ((FolderEvent) event).isNotify()));
            } else {
                postResult(message);
            }
        }
    }

    /**
     * Sets both drafts directly without posting; later methods and hasUnsavedChanges then work on
     * them.
     */
    public void setModels(MailDraft currentModel, MailDraft originalModel) {
        this.currentModel = currentModel;
        this.originalModel = originalModel;
    }
}
