package app.mail.presentation;

import app.analytics2.AnalyticsTracker2;
import app.compose.HtmlConverter;
import app.compose.mail.ComposeMailBuilder;
import app.compose.mail.ComposeMailValidator;
import app.events.file.EventBus;
import app.logging.AppLogger;
import app.mail.attachments.ComposeMailDraftMapper;
import app.mail.config.factory.ContactSuggestionRepository;
import app.mail.service.MailService2;
import app.mapper.MailAttachmentMapper;
import app.mapper.MailMapper;
import app.platform.NetworkMonitor;
import app.resource.ResourceProvider;
import app.storage.files2.FileStorage;
import app.ui.common.validation.ClockProvider;
import app.ui.factories.CopyMoveMessageMapper;
import app.user.search.UserSearch;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

/**
 * Builds one ComposeMailViewModel per get call from 18 providers. Each dependency is identified by
 * its type, not its parameter name, so match by type when editing.
 */
public final class MailPresenterFactory implements Factory<ComposeMailViewModel> {
    public final Provider<MailService2> mailStore;

    public final Provider<FileStorage> mailSettings;

    public final Provider<MailMapper> accountSession;

    public final Provider<MailAttachmentMapper> userProfile;

    public final Provider<AnalyticsTracker2> mailSender;

    public final Provider<ComposeMailBuilder> attachmentCache;

    /**
     * The only collection-typed dependency; it is taken from its provider as a whole Set<String>.
     */
    public final Provider<Set<String>> selectedIds;

    public final Provider<NetworkMonitor> mailActions;

    public final Provider<ResourceProvider> mailValidator;

    public final Provider<ComposeMailDraftMapper> mailDrafts;

    public final Provider<ContactSuggestionRepository> mailSync;

    public final Provider<UserSearch> connectivity;

    public final Provider<EventBus> navigationRouter;

    public final Provider<CopyMoveMessageMapper> mailBoxCache;

    public final Provider<AppLogger> analytics;

    public final Provider<ClockProvider> featureFlags;

    public final Provider<ComposeMailValidator> mailListState;

    public final Provider<HtmlConverter> mailListModel;

    /**
     * Stores providers only; nothing is resolved until get, so building this factory does not
     * build any dependency.
     */
    public MailPresenterFactory(Provider<MailService2> mailStore,
                                Provider<FileStorage> mailSettings,
                                Provider<MailMapper> accountSession,
                                Provider<MailAttachmentMapper> userProfile,
                                Provider<AnalyticsTracker2> mailSender,
                                Provider<ComposeMailBuilder> attachmentCache,
                                Provider<Set<String>> selectedIds,
                                Provider<NetworkMonitor> mailActions,
                                Provider<ResourceProvider> mailValidator,
                                Provider<ComposeMailDraftMapper> mailDrafts,
                                Provider<ContactSuggestionRepository> mailSync,
                                Provider<UserSearch> connectivity,
                                Provider<EventBus> navigationRouter,
                                Provider<CopyMoveMessageMapper> mailBoxCache,
                                Provider<AppLogger> analytics,
                                Provider<ClockProvider> featureFlags,
                                Provider<ComposeMailValidator> mailListState,
                                Provider<HtmlConverter> mailListModel) {
        this.mailStore = mailStore;
        this.mailSettings = mailSettings;
        this.accountSession = accountSession;
        this.userProfile = userProfile;
        this.mailSender = mailSender;
        this.attachmentCache = attachmentCache;
        this.selectedIds = selectedIds;
        this.mailActions = mailActions;
        this.mailValidator = mailValidator;
        this.mailDrafts = mailDrafts;
        this.mailSync = mailSync;
        this.connectivity = connectivity;
        this.navigationRouter = navigationRouter;
        this.mailBoxCache = mailBoxCache;
        this.analytics = analytics;
        this.featureFlags = featureFlags;
        this.mailListState = mailListState;
        this.mailListModel = mailListModel;

    }

    /**
     * Same argument order as the constructor. A reordering here compiles only where adjacent types
     * differ, so keep all three lists in step.
     */
    public static MailPresenterFactory create(Provider<MailService2> mailStore,
                                              Provider<FileStorage> mailSettings,
                                              Provider<MailMapper> accountSession,
                                              Provider<MailAttachmentMapper> userProfile,
                                              Provider<AnalyticsTracker2> mailSender,
                                              Provider<ComposeMailBuilder> attachmentCache,
                                              Provider<Set<String>> selectedIds,
                                              Provider<NetworkMonitor> mailActions,
                                              Provider<ResourceProvider> mailValidator,
                                              Provider<ComposeMailDraftMapper> mailDrafts,
                                              Provider<ContactSuggestionRepository> mailSync,
                                              Provider<UserSearch> connectivity,
                                              Provider<EventBus> navigationRouter,
                                              Provider<CopyMoveMessageMapper> mailBoxCache,
                                              Provider<AppLogger> analytics,
                                              Provider<ClockProvider> featureFlags,
                                              Provider<ComposeMailValidator> mailListState,
                                              Provider<HtmlConverter> mailListModel) {
        return new MailPresenterFactory(
                mailStore, mailSettings, accountSession, userProfile, mailSender, attachmentCache, selectedIds,
                mailActions, mailValidator, mailDrafts, mailSync, connectivity, navigationRouter, mailBoxCache,
                analytics, featureFlags, mailListState, mailListModel);
    }

    /**
     * Argument order here is the order of the ComposeMailViewModel constructor. Two parameters of
     * one type swapped would still compile and wire the wrong object, so edit by type.
     */
    public static ComposeMailViewModel newInstance(MailService2 mailStore, FileStorage mailSettings,
                                                   MailMapper accountSession, MailAttachmentMapper userProfile,
                                                   AnalyticsTracker2 mailSender, ComposeMailBuilder attachmentCache,
                                                   Set<String> selectedIds, NetworkMonitor mailActions,
                                                   ResourceProvider mailValidator, ComposeMailDraftMapper mailDrafts,
                                                   ContactSuggestionRepository mailSync, UserSearch connectivity,
                                                   EventBus navigationRouter, CopyMoveMessageMapper mailBoxCache,
                                                   AppLogger analytics, ClockProvider featureFlags,
                                                   ComposeMailValidator mailListState,
                                                   HtmlConverter mailListModel) {
        return new ComposeMailViewModel(
                mailStore, mailSettings, accountSession, userProfile, mailSender, attachmentCache, selectedIds,
                mailActions, mailValidator, mailDrafts, mailSync, connectivity, navigationRouter, mailBoxCache,
                analytics, featureFlags, mailListState, mailListModel);
    }

    @Override
    public ComposeMailViewModel get() {
        // Every call asks each of the 18 providers again and builds a fresh view model, so a
        // provider that returns a new object each time gives each view model its own copy.
        // Arguments are passed in the declared order, the same as newInstance.
        return newInstance(
                mailStore.get(), mailSettings.get(), accountSession.get(), userProfile.get(), mailSender.get(),
                attachmentCache.get(), selectedIds.get(), mailActions.get(), mailValidator.get(), mailDrafts.get(),
                mailSync.get(), connectivity.get(), navigationRouter.get(), mailBoxCache.get(),
                analytics.get(), featureFlags.get(), mailListState.get(), mailListModel.get());
    }
}
