package app.workspace.rename.module;

import com.garrito.kiteworks.domain.entity.exception.parser.WorkspaceRenameExceptionParser;

import app.analytics2.AnalyticsTracker2;
import app.events.WorkspaceHandlerProvider;
import app.task.core.TaskFactory;
import app.ui.common.MailSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the TaskFactory from RenameModule.providePresenter. Each get() asks every provider
 * again, so whether instances are shared depends on the providers' scope.
 */
public final class RenameProviderFactory implements Factory<TaskFactory> {
    public final RenameModule module;

    public final Provider<WorkspaceHandlerProvider> workspaceProvider;

    public final Provider<AnalyticsTracker2> downloadProvider;

    public final Provider<MailSettings> settingsProvider;

    public final Provider<WorkspaceRenameExceptionParser> parserProvider;

    /**
     * The providers are only stored here, and none is resolved until get() is called.
     */
    public RenameProviderFactory(RenameModule module, Provider<WorkspaceHandlerProvider> workspaceProvider, Provider<AnalyticsTracker2> downloadProvider, Provider<MailSettings> settingsProvider, Provider<WorkspaceRenameExceptionParser> parserProvider) {
        this.module = module;
        this.workspaceProvider = workspaceProvider;
        this.downloadProvider = downloadProvider;
        this.settingsProvider = settingsProvider;
        this.parserProvider = parserProvider;
    }

    public static RenameProviderFactory create(RenameModule module, Provider<WorkspaceHandlerProvider> workspaceProvider, Provider<AnalyticsTracker2> downloadProvider, Provider<MailSettings> settingsProvider, Provider<WorkspaceRenameExceptionParser> parserProvider) {
        return new RenameProviderFactory(module, workspaceProvider, downloadProvider, settingsProvider, parserProvider);
    }

    /**
     * The arguments go to providePresenter in its parameter order. A null result throws
     * NullPointerException with the message below.
     */
    public static TaskFactory proxyProvidePresenter(RenameModule instance,
            WorkspaceHandlerProvider provider, AnalyticsTracker2 tracker, MailSettings settings,
            WorkspaceRenameExceptionParser parser) {
        return Preconditions.checkNotNull(instance.providePresenter(provider, tracker, settings, parser), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TaskFactory get() {
        // downloadProvider supplies the AnalyticsTracker2 argument.
        return proxyProvidePresenter(module, workspaceProvider.get(), downloadProvider.get(), settingsProvider.get(), parserProvider.get());
    }
}
