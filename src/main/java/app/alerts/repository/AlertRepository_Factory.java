package app.alerts.repository;

import app.alerts.dao.AlertDao;
import app.alerts.dao.AlertFileDao;

import alert.dto.mapper.AlertDtoMapper;
import alert.dto.mapper.AlertEntityMapper;
import alert.dto.mapper.AlertFileEntityMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new AlertRepository on every get() call, resolving each dependency from its provider at
 * that moment rather than once at construction.
 */
public final class FileDaoFactory implements Factory<AlertRepository> {

    public final Provider<AlertDao> cacheProvider;
    public final Provider<AlertDtoMapper> contentProvider;
    public final Provider<AlertEntityMapper> folderProvider;
    public final Provider<AlertFileDao> syncProvider;
    public final Provider<AlertFileEntityMapper> sourceProvider;

    public FileDaoFactory(
            Provider<AlertDao> cacheProvider,
            Provider<AlertDtoMapper> contentProvider,
            Provider<AlertEntityMapper> folderProvider,
            Provider<AlertFileDao> syncProvider,
            Provider<AlertFileEntityMapper> sourceProvider
    ) {
        this.cacheProvider = cacheProvider;
        this.contentProvider = contentProvider;
        this.folderProvider = folderProvider;
        this.syncProvider = syncProvider;
        this.sourceProvider = sourceProvider;
    }

    /**
     * Static creator that mirrors the constructor; it only stores the providers and resolves none
     * of them.
     */
    public static FileDaoFactory create(
            Provider<AlertDao> cacheProvider, Provider<AlertDtoMapper> contentProvider,
            Provider<AlertEntityMapper> folderProvider, Provider<AlertFileDao> syncProvider,
            Provider<AlertFileEntityMapper> sourceProvider
    ) {
        return new FileDaoFactory(cacheProvider, contentProvider, folderProvider, syncProvider, sourceProvider);
    }

    /**
     * Builds a repository from dependencies that are already resolved; the argument order must
     * match AlertRepository's constructor.
     */
    public static AlertRepository provideInstance(
            AlertDao cache, AlertDtoMapper content, AlertEntityMapper folder, AlertFileDao sync,
            AlertFileEntityMapper source
    ) {
        return new AlertRepository(cache, content, folder, sync, source);
    }

    @Override
    public AlertRepository get() {
        // Each provider is asked once per call, so whether instances are shared across
        // repositories depends on the providers.
        return provideInstance(cacheProvider.get(), contentProvider.get(), folderProvider.get(),
                syncProvider.get(), sourceProvider.get());
    }
}
