/*
 * Adapts CreateFolderModule.provideCreateFolderTaskFactory for Dagger: four providers are held
 * alongside the module, get() resolves them and calls the static proxy, and the proxy invokes the
 * module and null-checks its result. The returned TaskFactory, when invoked, builds
 * CreateFolderTask objects from the resolved dependencies.
 */
package app.workspace.rename.module;

import com.garrito.kiteworks.domain.entity.exception.parser.WorkspaceRenameExceptionParser;

import app.analytics2.AnalyticsTracker;
import app.events.WorkspaceHandlerProvider;
import app.task.core.TaskFactory;
import app.ui.common.MailSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the TaskFactory from CreateFolderModule.provideCreateFolderTaskFactory. Each get() asks every provider
 * again, so whether instances are shared depends on the providers' scope.
 */
public final class CreateFolderTaskFactoryProvider implements Factory<TaskFactory> {
    /**
     * Module instance whose provide method runs on each get().
     */
    public final CreateFolderModule module;

    /**
     * Yields the WorkspaceHandlerProvider, passed first to the module.
     */
    public final Provider<WorkspaceHandlerProvider> workspaceProvider;

    /**
     * Yields the AnalyticsTracker, the second argument.
     */
    public final Provider<AnalyticsTracker> trackerProvider;

    public final Provider<MailSettings> settingsProvider;

    /**
     * Yields the parser, passed last after the tracker and mail settings.
     */
    public final Provider<WorkspaceRenameExceptionParser> parserProvider;

    public CreateFolderTaskFactoryProvider(CreateFolderModule module, Provider<WorkspaceHandlerProvider> workspaceProvider, Provider<AnalyticsTracker> trackerProvider, Provider<MailSettings> settingsProvider, Provider<WorkspaceRenameExceptionParser> parserProvider) {
        this.module = module;
        this.workspaceProvider = workspaceProvider;
        this.trackerProvider = trackerProvider;
        this.settingsProvider = settingsProvider;
        this.parserProvider = parserProvider;
    }

    /**
     * Static creation route equivalent to the constructor, keeping the same parameter order with
     * the module first.
     */
    public static CreateFolderTaskFactoryProvider create(CreateFolderModule module, Provider<WorkspaceHandlerProvider> workspaceProvider, Provider<AnalyticsTracker> trackerProvider, Provider<MailSettings> settingsProvider, Provider<WorkspaceRenameExceptionParser> parserProvider) {
        return new CreateFolderTaskFactoryProvider(module, workspaceProvider, trackerProvider, settingsProvider, parserProvider);
    }

    /**
     * The arguments go to provideCreateFolderTaskFactory in its parameter order. A null result throws
     * NullPointerException with the message below.
     */
    public static TaskFactory proxyProvideCreateFolderTaskFactory(CreateFolderModule instance,
            WorkspaceHandlerProvider provider, AnalyticsTracker tracker, MailSettings settings,
            WorkspaceRenameExceptionParser parser) {
        return Preconditions.checkNotNull(instance.provideCreateFolderTaskFactory(provider, tracker, settings, parser), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TaskFactory get() {
        // Each provider's get() runs here in argument order before the module is called, so a
        // provider that throws stops the call before any TaskFactory is built.
        return proxyProvideCreateFolderTaskFactory(module, workspaceProvider.get(), trackerProvider.get(), settingsProvider.get(), parserProvider.get());
    }
}
