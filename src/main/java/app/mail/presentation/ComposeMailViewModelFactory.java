/*
 * Wires ComposeMailViewModel for dependency injection. The constructor and create() only store
 * eighteen providers. get() resolves each of them in declaration order and passes the values to
 * newInstance, which calls the view model's constructor. The same eighteen-entry order runs
 * through the fields, the constructor, create, newInstance and get, and nothing in the class
 * caches a provider's result.
 */
package app.mail.presentation;

import app.analytics2.AnalyticsTracker;
import app.compose.HtmlConverter;
import app.compose.mail.ComposeMailBuilder;
import app.compose.mail.ComposeMailValidator;
import app.events.file.EventBus;
import app.logging.AppLogger;
import app.mail.attachments.ComposeMailDraftMapper;
import app.mail.config.factory.ContactSuggestionRepository;
import app.mail.service.MailService;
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
 * Builds one ComposeMailViewModel per get call from 18 providers.
 */
public final class ComposeMailViewModelFactory implements Factory<ComposeMailViewModel> {
    /**
     * First in every argument list of this class; get() calls its provider before all the others.
     */
    public final Provider<MailService> mailServiceProvider;

    /**
     * Position 2; resolved right after the mail service in get().
     */
    public final Provider<FileStorage> fileStorageProvider;

    /**
     * MailMapper and MailAttachmentMapper are distinct types, so swapping positions 3 and 4 would
     * not compile.
     */
    public final Provider<MailMapper> mailMapperProvider;

    /**
     * Position 4, directly after the mail mapper at position 3.
     */
    public final Provider<MailAttachmentMapper> mailAttachmentMapperProvider;

    /**
     * Position 5. Like every field here it is resolved on each get(), so the binding's scope
     * decides whether view models share a tracker.
     */
    public final Provider<AnalyticsTracker> analyticsTrackerProvider;

    /**
     * Position 6, directly before selectedIds at position 7.
     */
    public final Provider<ComposeMailBuilder> composeMailBuilderProvider;

    /**
     * The only collection-typed dependency; it is taken from its provider as a whole Set<String>.
     */
    public final Provider<Set<String>> selectedIds;

    /**
     * Position 8; the first dependency after selectedIds.
     */
    public final Provider<NetworkMonitor> networkMonitorProvider;

    /**
     * Position 9. This is a Provider of ResourceProvider: calling get() on this field yields the
     * ResourceProvider itself, which is what newInstance receives.
     */
    public final Provider<ResourceProvider> resourceProviderProvider;

    /**
     * Position 10; a mapper type separate from the two mappers at positions 3 and 4.
     */
    public final Provider<ComposeMailDraftMapper> composeMailDraftMapperProvider;

    /**
     * Position 11. ContactSuggestionRepositoryFactory builds this type anew on each of its get()
     * calls.
     */
    public final Provider<ContactSuggestionRepository> contactSuggestionRepositoryProvider;

    /**
     * Position 12, between the contact repository and the event bus.
     */
    public final Provider<UserSearch> userSearchProvider;

    /**
     * Position 13. EventBus is also the single dependency of EventViewModel, so the two view
     * models see one bus only if the binding hands out a shared one.
     */
    public final Provider<EventBus> eventBusProvider;

    /**
     * Position 14. CopyMoveMessageMapper is also a constructor dependency in
     * PreviewViewModelFactory.
     */
    public final Provider<CopyMoveMessageMapper> copyMoveMessageMapperProvider;

    /**
     * Position 15; the first of the last four arguments.
     */
    public final Provider<AppLogger> appLoggerProvider;

    /**
     * Position 16. As with resourceProviderProvider, get() on this field returns a ClockProvider
     * object, and that object is what the view model receives.
     */
    public final Provider<ClockProvider> clockProviderProvider;

    /**
     * Position 17, just before the last argument.
     */
    public final Provider<ComposeMailValidator> composeMailValidatorProvider;

    /**
     * Position 18, last in every list, so get() resolves it last.
     */
    public final Provider<HtmlConverter> htmlConverterProvider;

    /**
     * Stores providers only; nothing is resolved until get, so building this factory does not
     * build any dependency.
     */
    public ComposeMailViewModelFactory(Provider<MailService> mailServiceProvider,
                                Provider<FileStorage> fileStorageProvider,
                                Provider<MailMapper> mailMapperProvider,
                                Provider<MailAttachmentMapper> mailAttachmentMapperProvider,
                                Provider<AnalyticsTracker> analyticsTrackerProvider,
                                Provider<ComposeMailBuilder> composeMailBuilderProvider,
                                Provider<Set<String>> selectedIds,
                                Provider<NetworkMonitor> networkMonitorProvider,
                                Provider<ResourceProvider> resourceProviderProvider,
                                Provider<ComposeMailDraftMapper> composeMailDraftMapperProvider,
                                Provider<ContactSuggestionRepository> contactSuggestionRepositoryProvider,
                                Provider<UserSearch> userSearchProvider,
                                Provider<EventBus> eventBusProvider,
                                Provider<CopyMoveMessageMapper> copyMoveMessageMapperProvider,
                                Provider<AppLogger> appLoggerProvider,
                                Provider<ClockProvider> clockProviderProvider,
                                Provider<ComposeMailValidator> composeMailValidatorProvider,
                                Provider<HtmlConverter> htmlConverterProvider) {
        // Providers are stored exactly as passed and none is checked for null here; a null one
        // surfaces as a NullPointerException only when get() calls it.
        this.mailServiceProvider = mailServiceProvider;
        this.fileStorageProvider = fileStorageProvider;
        this.mailMapperProvider = mailMapperProvider;
        this.mailAttachmentMapperProvider = mailAttachmentMapperProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.composeMailBuilderProvider = composeMailBuilderProvider;
        this.selectedIds = selectedIds;
        this.networkMonitorProvider = networkMonitorProvider;
        this.resourceProviderProvider = resourceProviderProvider;
        this.composeMailDraftMapperProvider = composeMailDraftMapperProvider;
        this.contactSuggestionRepositoryProvider = contactSuggestionRepositoryProvider;
        this.userSearchProvider = userSearchProvider;
        this.eventBusProvider = eventBusProvider;
        this.copyMoveMessageMapperProvider = copyMoveMessageMapperProvider;
        this.appLoggerProvider = appLoggerProvider;
        this.clockProviderProvider = clockProviderProvider;
        this.composeMailValidatorProvider = composeMailValidatorProvider;
        this.htmlConverterProvider = htmlConverterProvider;

    }

    /**
     * Same argument order as the constructor. A reordering here compiles only where adjacent types
     * differ, so keep all three lists in step.
     */
    public static ComposeMailViewModelFactory create(Provider<MailService> mailServiceProvider,
                                              Provider<FileStorage> fileStorageProvider,
                                              Provider<MailMapper> mailMapperProvider,
                                              Provider<MailAttachmentMapper> mailAttachmentMapperProvider,
                                              Provider<AnalyticsTracker> analyticsTrackerProvider,
                                              Provider<ComposeMailBuilder> composeMailBuilderProvider,
                                              Provider<Set<String>> selectedIds,
                                              Provider<NetworkMonitor> networkMonitorProvider,
                                              Provider<ResourceProvider> resourceProviderProvider,
                                              Provider<ComposeMailDraftMapper> composeMailDraftMapperProvider,
                                              Provider<ContactSuggestionRepository> contactSuggestionRepositoryProvider,
                                              Provider<UserSearch> userSearchProvider,
                                              Provider<EventBus> eventBusProvider,
                                              Provider<CopyMoveMessageMapper> copyMoveMessageMapperProvider,
                                              Provider<AppLogger> appLoggerProvider,
                                              Provider<ClockProvider> clockProviderProvider,
                                              Provider<ComposeMailValidator> composeMailValidatorProvider,
                                              Provider<HtmlConverter> htmlConverterProvider) {
        // Forwards the same eighteen providers unchanged and calls none of them, so create costs
        // no more than the constructor.
        return new ComposeMailViewModelFactory(
                mailServiceProvider, fileStorageProvider, mailMapperProvider, mailAttachmentMapperProvider, analyticsTrackerProvider, composeMailBuilderProvider, selectedIds,
                networkMonitorProvider, resourceProviderProvider, composeMailDraftMapperProvider, contactSuggestionRepositoryProvider, userSearchProvider, eventBusProvider, copyMoveMessageMapperProvider,
                appLoggerProvider, clockProviderProvider, composeMailValidatorProvider, htmlConverterProvider);
    }

    /**
     * Argument order here is the order of the ComposeMailViewModel constructor. Two parameters of
     * one type swapped would still compile and wire the wrong object, so edit by type.
     */
    public static ComposeMailViewModel newInstance(MailService mailService, FileStorage fileStorage,
                                                   MailMapper mailMapper, MailAttachmentMapper mailAttachmentMapper,
                                                   AnalyticsTracker analyticsTracker, ComposeMailBuilder composeMailBuilder,
                                                   Set<String> selectedIds, NetworkMonitor networkMonitor,
                                                   ResourceProvider resourceProvider, ComposeMailDraftMapper composeMailDraftMapper,
                                                   ContactSuggestionRepository contactSuggestionRepository, UserSearch userSearch,
                                                   EventBus eventBus, CopyMoveMessageMapper copyMoveMessageMapper,
                                                   AppLogger appLogger, ClockProvider clockProvider,
                                                   ComposeMailValidator composeMailValidator,
                                                   HtmlConverter htmlConverter) {
        // The values go on to the view model untouched. No defaults or null checks are added, so
        // whatever each provider returned, null included, reaches the constructor.
        return new ComposeMailViewModel(
                mailService, fileStorage, mailMapper, mailAttachmentMapper, analyticsTracker, composeMailBuilder, selectedIds,
                networkMonitor, resourceProvider, composeMailDraftMapper, contactSuggestionRepository, userSearch, eventBus, copyMoveMessageMapper,
                appLogger, clockProvider, composeMailValidator, htmlConverter);
    }

    /**
     * Java evaluates these arguments left to right, so mailServiceProvider is asked first and
     * htmlConverterProvider last. If one provider throws, the later ones are never called and no
     * view model is built.
     */
    @Override
    public ComposeMailViewModel get() {
        // Every call asks each of the 18 providers again and builds a fresh view model, so a
        // provider that returns a new object each time gives each view model its own copy.
        // Arguments are passed in the declared order, the same as newInstance.
        return newInstance(
                mailServiceProvider.get(), fileStorageProvider.get(), mailMapperProvider.get(), mailAttachmentMapperProvider.get(), analyticsTrackerProvider.get(),
                composeMailBuilderProvider.get(), selectedIds.get(), networkMonitorProvider.get(), resourceProviderProvider.get(), composeMailDraftMapperProvider.get(),
                contactSuggestionRepositoryProvider.get(), userSearchProvider.get(), eventBusProvider.get(), copyMoveMessageMapperProvider.get(),
                appLoggerProvider.get(), clockProviderProvider.get(), composeMailValidatorProvider.get(), htmlConverterProvider.get());
    }
}
