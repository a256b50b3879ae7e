package app.workspace.picker;

import i.b.e_2;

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
public final class ContentPickerViewModelProvider implements e_2<ContentPickerViewModel> {
    /**
     * Field names do not match their types. Only the constructor's argument order decides which
     * dependency each field holds.
     */
    public final l.a.a<UserSession> activityProvider;
    public final l.a.a<ResourceProvider> clientProvider;
    public final l.a.a<MoveTarget> pickerOperationsProvider;
    public final l.a.a<FolderLoader> folderCreatorProvider;
    public final l.a.a<CopyMoveUseCase> routerProvider;
    public final l.a.a<ErrorDialogFactory> sessionProvider;
    public final l.a.a<EventBus> eventBusProvider;
    public final l.a.a<CopyMoveMessageMapper> contentProvider;

    public ContentPickerViewModelProvider(l.a.a<UserSession> activityProvider, l.a.a<ResourceProvider> clientProvider, l.a.a<MoveTarget> pickerOperationsProvider, l.a.a<FolderLoader> folderCreatorProvider, l.a.a<CopyMoveUseCase> routerProvider, l.a.a<ErrorDialogFactory> sessionProvider, l.a.a<EventBus> eventBusProvider, l.a.a<CopyMoveMessageMapper> contentProvider) {
        this.activityProvider = activityProvider;
        this.clientProvider = clientProvider;
        this.pickerOperationsProvider = pickerOperationsProvider;
        this.folderCreatorProvider = folderCreatorProvider;
        this.routerProvider = routerProvider;
        this.sessionProvider = sessionProvider;
        this.eventBusProvider = eventBusProvider;
        this.contentProvider = contentProvider;
    }

    public static ContentPickerViewModelProvider create(l.a.a<UserSession> activityProvider, l.a.a<ResourceProvider> clientProvider, l.a.a<MoveTarget> pickerOperationsProvider, l.a.a<FolderLoader> folderCreatorProvider, l.a.a<CopyMoveUseCase> routerProvider, l.a.a<ErrorDialogFactory> sessionProvider, l.a.a<EventBus> eventBusProvider, l.a.a<CopyMoveMessageMapper> contentProvider) {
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
