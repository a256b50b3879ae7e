/*
 * Acts as a dependency-injection factory for ContentPickerViewModel. It keeps one
 * javax.inject.Provider for each constructor dependency and, on each get, resolves them all and
 * passes them to newInstance. create is a static way to build the factory, and newInstance builds
 * the view model directly from already-resolved dependencies.
 */
package app.workspace.picker;

import dagger.internal.Factory;

import app.counters.FolderLoader;
import app.error.dialog.ErrorDialogFactory;
import app.events.file.EventBus;
import app.move.target.MoveTarget;
import app.resource.ResourceProvider;
import app.session.prefs.UserSession;
import app.ui.factories.CopyMoveMessageMapper;
import file.transfer.CopyMoveUseCase;

/**
 * Creates ContentPickerViewModel instances from the injected providers.
 */
public final class ContentPickerViewModelProvider implements Factory<ContentPickerViewModel> {
    /**
     * Providers are stored rather than their values, so each provider decides whether get receives
     * a shared or a new dependency.
     */
    public final javax.inject.Provider<UserSession> userSessionProvider;
    public final javax.inject.Provider<ResourceProvider> resourceProviderProvider;
    public final javax.inject.Provider<MoveTarget> moveTargetProvider;
    public final javax.inject.Provider<FolderLoader> folderLoaderProvider;
    public final javax.inject.Provider<CopyMoveUseCase> copyMoveUseCaseProvider;
    public final javax.inject.Provider<ErrorDialogFactory> errorDialogFactoryProvider;
    public final javax.inject.Provider<EventBus> eventBusProvider;
    public final javax.inject.Provider<CopyMoveMessageMapper> copyMoveMessageMapperProvider;

    /**
     * Stores the eight providers as given; none is resolved until get is called.
     */
    public ContentPickerViewModelProvider(javax.inject.Provider<UserSession> userSessionProvider, javax.inject.Provider<ResourceProvider> resourceProviderProvider, javax.inject.Provider<MoveTarget> moveTargetProvider, javax.inject.Provider<FolderLoader> folderLoaderProvider, javax.inject.Provider<CopyMoveUseCase> copyMoveUseCaseProvider, javax.inject.Provider<ErrorDialogFactory> errorDialogFactoryProvider, javax.inject.Provider<EventBus> eventBusProvider, javax.inject.Provider<CopyMoveMessageMapper> copyMoveMessageMapperProvider) {
        this.userSessionProvider = userSessionProvider;
        this.resourceProviderProvider = resourceProviderProvider;
        this.moveTargetProvider = moveTargetProvider;
        this.folderLoaderProvider = folderLoaderProvider;
        this.copyMoveUseCaseProvider = copyMoveUseCaseProvider;
        this.errorDialogFactoryProvider = errorDialogFactoryProvider;
        this.eventBusProvider = eventBusProvider;
        this.copyMoveMessageMapperProvider = copyMoveMessageMapperProvider;
    }

    /**
     * Static equivalent of the constructor, taking the providers in the same order.
     */
    public static ContentPickerViewModelProvider create(javax.inject.Provider<UserSession> userSessionProvider, javax.inject.Provider<ResourceProvider> resourceProviderProvider, javax.inject.Provider<MoveTarget> moveTargetProvider, javax.inject.Provider<FolderLoader> folderLoaderProvider, javax.inject.Provider<CopyMoveUseCase> copyMoveUseCaseProvider, javax.inject.Provider<ErrorDialogFactory> errorDialogFactoryProvider, javax.inject.Provider<EventBus> eventBusProvider, javax.inject.Provider<CopyMoveMessageMapper> copyMoveMessageMapperProvider) {
        return new ContentPickerViewModelProvider(userSessionProvider, resourceProviderProvider, moveTargetProvider, folderLoaderProvider, copyMoveUseCaseProvider, errorDialogFactoryProvider, eventBusProvider, copyMoveMessageMapperProvider);
    }

    /**
     * Passes its arguments by position to the view model constructor, whose parameter order is the
     * same, with the EventBus before the message mapper. Reordering either signature requires
     * reordering the other.
     */
    public static ContentPickerViewModel newInstance(UserSession userSession, ResourceProvider resourceProvider,
                                                     MoveTarget moveTarget,
                                                     FolderLoader folderLoader,
                                                     CopyMoveUseCase copyMoveUseCase,
                                                     ErrorDialogFactory errorDialogFactory, EventBus eventBus, CopyMoveMessageMapper copyMoveMessageMapper) {
        return new ContentPickerViewModel(userSession, resourceProvider, moveTarget, folderLoader, copyMoveUseCase, errorDialogFactory, eventBus, copyMoveMessageMapper);
    }

    /**
     * Every call resolves all eight providers and builds a new view model. Two calls therefore
     * give two instances, and each subscribes to the event bus in its constructor.
     */
    @Override
    public ContentPickerViewModel get() {
        return newInstance(userSessionProvider.get(), resourceProviderProvider.get(),
                moveTargetProvider.get(), folderLoaderProvider.get(),
                copyMoveUseCaseProvider.get(), errorDialogFactoryProvider.get(), eventBusProvider.get(), copyMoveMessageMapperProvider.get());
    }
}
