/*
 * Dagger factory that builds a CopyMoveUseCase from eight providers. get() asks each provider for
 * a value on every call and passes the values, in constructor order, to createTransfer, which
 * calls the constructor directly. create only wraps the providers. No instance is cached, so each
 * get() yields a new use case.
 */
package file.transfer;

import app.analytics2.AnalyticsTracker;
import app.events.FileHandlerProvider;
import app.events.WorkspaceHandlerProvider;
import app.platform.NetworkMonitor;
import app.move.target.MoveTarget;
import app.mapper.FileMapper;
import app.mapper.FolderMapper;
import task.binding.TaskCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CopyMoveUseCaseFactory implements Factory<CopyMoveUseCase> {
    public final Provider<FileHandlerProvider> storageProvider;

    public final Provider<AnalyticsTracker> repositoryProvider;

    public final Provider<TaskCoordinator> taskManagerProvider;

    public final Provider<FolderMapper> entityProvider;

    public final Provider<FileMapper> folderProvider;

    public final Provider<WorkspaceHandlerProvider> entityRepositoryProvider;

    public final Provider<MoveTarget> transferHelperProvider;

    /**
     * Supplies the NetworkMonitor that becomes the use case's connectivity field.
     */
    public final Provider<NetworkMonitor> operationTypeProvider;

    public CopyMoveUseCaseFactory(
            Provider<FileHandlerProvider> storageProvider,
            Provider<AnalyticsTracker> repositoryProvider,
            Provider<TaskCoordinator> taskManagerProvider,
            Provider<FolderMapper> entityProvider,
            Provider<FileMapper> folderProvider,
            Provider<WorkspaceHandlerProvider> entityRepositoryProvider,
            Provider<MoveTarget> transferHelperProvider,
            Provider<NetworkMonitor> operationTypeProvider) {
        this.storageProvider = storageProvider;
        this.repositoryProvider = repositoryProvider;
        this.taskManagerProvider = taskManagerProvider;
        this.entityProvider = entityProvider;
        this.folderProvider = folderProvider;
        this.entityRepositoryProvider = entityRepositoryProvider;
        this.transferHelperProvider = transferHelperProvider;
        this.operationTypeProvider = operationTypeProvider;
    }

    @Override
    public CopyMoveUseCase get() {
        // A new CopyMoveUseCase is built on every call. The scoping of each provider decides
        // whether the dependencies themselves are shared between those instances.
        return createTransfer(storageProvider.get(), repositoryProvider.get(), taskManagerProvider.get(), entityProvider.get(), folderProvider.get(), entityRepositoryProvider.get(), transferHelperProvider.get(), operationTypeProvider.get());
    }

    public static CopyMoveUseCaseFactory create(
            Provider<FileHandlerProvider> storageProvider,
            Provider<AnalyticsTracker> repositoryProvider,
            Provider<TaskCoordinator> taskManagerProvider,
            Provider<FolderMapper> entityProvider,
            Provider<FileMapper> folderProvider,
            Provider<WorkspaceHandlerProvider> entityRepositoryProvider,
            Provider<MoveTarget> transferHelperProvider,
            Provider<NetworkMonitor> operationTypeProvider) {
        // Only stores the providers; no provider is read until get() is called.
        return new CopyMoveUseCaseFactory(storageProvider, repositoryProvider, taskManagerProvider, entityProvider, folderProvider, entityRepositoryProvider, transferHelperProvider, operationTypeProvider);
    }

    /** Proxies {@link CopyMoveUseCase#CopyMoveUseCase}. */
    public static CopyMoveUseCase createTransfer(
            FileHandlerProvider storage,
            AnalyticsTracker repository,
            TaskCoordinator taskManager,
            FolderMapper entity,
            FileMapper folder,
            WorkspaceHandlerProvider entityRepository,
            MoveTarget transferHelper,
            NetworkMonitor operationType) {
        // Lets callers build the use case from ready instances without going through providers,
        // with the arguments in the same order as the constructor.
        return new CopyMoveUseCase(storage, repository, taskManager, entity, folder, entityRepository, transferHelper, operationType);
    }
}
