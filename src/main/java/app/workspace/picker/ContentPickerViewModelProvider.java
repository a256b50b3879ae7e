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
     * Field names do not match their types. Only the constructor's argument order decides which
     * dependency each field holds.
     */
    public final javax.inject.Provider<UserSession> activityProvider;
    public final javax.inject.Provider<ResourceProvider> clientProvider;
    public final javax.inject.Provider<MoveTarget> pickerOperationsProvider;
    public final javax.inject.Provider<FolderLoader> folderCreatorProvider;
    public final javax.inject.Provider<CopyMoveUseCase> routerProvider;
    public final javax.inject.Provider<ErrorDialogFactory> sessionProvider;
    public final javax.inject.Provider<EventBus> eventBusProvider;
    public final javax.inject.Provider<CopyMoveMessageMapper> contentProvider;

    public ContentPickerViewModelProvider(javax.inject.Provider<UserSession> activityProvider, javax.inject.Provider<ResourceProvider> clientProvider, javax.inject.Provider<MoveTarget> pickerOperationsProvider, javax.inject.Provider<FolderLoader> folderCreatorProvider, javax.inject.Provider<CopyMoveUseCase> routerProvider, javax.inject.Provider<ErrorDialogFactory> sessionProvider, javax.inject.Provider<EventBus> eventBusProvider, javax.inject.Provider<CopyMoveMessageMapper> contentProvider) {
        this.activityProvider = activityProvider;
        this.clientProvider = clientProvider;
        this.pickerOperationsProvider = pickerOperationsProvider;
        this.folderCreatorProvider = folderCreatorProvider;
        this.routerProvider = routerProvider;
        this.sessionProvider = sessionProvider;
        this.eventBusProvider = eventBusProvider;
        this.contentProvider = contentProvider;
    }

    public static ContentPickerViewModelProvider create(javax.inject.Provider<UserSession> activityProvider, javax.inject.Provider<ResourceProvider> clientProvider, javax.inject.Provider<MoveTarget> pickerOperationsProvider, javax.inject.Provider<FolderLoader> folderCreatorProvider, javax.inject.Provider<CopyMoveUseCase> routerProvider, javax.inject.Provider<ErrorDialogFactory> sessionProvider, javax.inject.Provider<EventBus> eventBusProvider, javax.inject.Provider<CopyMoveMessageMapper> contentProvider) {
        return new ContentPickerViewModelProvider(activityProvider, clientProvider, pickerOperationsProvider, folderCreatorProvider, routerProvider, sessionProvider, eventBusProvider, contentProvider);
    }

    /**
     * Argument order must match ContentPickerViewModel's constructor, where the event bus comes
     * before the message mapper.
     */
    public static ContentPickerViewModel newInstance(UserSession activity, ResourceProvider resourceProvider,
                                                     MoveTarget picker,
                                                     FolderLoader folderCreator,
                                                     CopyMoveUseCase useCase,
                                                     ErrorDialogFactory session, EventBus eventBus, CopyMoveMessageMapper resolver) {
        return new ContentPickerViewModel(activity, resourceProvider, picker, folderCreator, useCase, session, eventBus, resolver);
    }

    /**
     * Calls get on every provider and builds a new view model each time. Each new instance
     * subscribes to the event bus in its constructor.
     */
    @Override
    public ContentPickerViewModel get() {
        return newInstance(activityProvider.get(), clientProvider.get(),
                pickerOperationsProvider.get(), folderCreatorProvider.get(),
                routerProvider.get(), sessionProvider.get(), eventBusProvider.get(), contentProvider.get());
    }
}
