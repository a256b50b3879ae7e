/*
 * Serves sources from a local cache and the remote API, using only the cache when the network
 * monitor reports offline. Lists are sorted with WorkspaceIdComparator, and the personal source
 * from the user session is always put in front, after sorting. When the remote list fails to load
 * for any reason other than an unauthorized error, the cached list is returned instead.
 */
package app.source.repo;

import com.garrito.kiteworks.domain.entity.SourceEntity;
import com.garrito.kiteworks.domain.entity.exception.UnauthorizedExceptionEntity;

import app.alert.store.SourceCache;
import app.api.remote.SourceApi;
import h.a.b.g.e.k.sort.WorkspaceIdComparator;
import app.logging.AppLogger;
import app.platform.NetworkMonitor;
import app.session.prefs.UserSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SourceRepositoryImpl implements SourceRepository {
    public final SourceApi remoteApi;
    public final SourceCache localStore;
    public final NetworkMonitor connectivity;
    public UserSession personalSource;

    public SourceRepositoryImpl(SourceApi remoteApi, SourceCache localStore, NetworkMonitor connectivity, UserSession personalSource) {
        this.remoteApi = remoteApi;
        this.localStore = localStore;
        this.connectivity = connectivity;
        this.personalSource = personalSource;
    }

    @Override
    public SourceEntity getSource(String sourceId, boolean forceRefresh) throws Exception {
        if (connectivity.currentType() == NetworkMonitor.NetworkType.OFFLINE) {
            // Offline there is no remote fallback, so this returns whatever the cache gives for
            // the id.
            return localStore.getSource(sourceId);
        }
        SourceEntity sourceEntity = localStore.getSource(sourceId);
        // A cached source is refetched and cached again when it is missing, its permission mask is
        // zero or below, or a refresh is forced.
        if (sourceEntity == null || sourceEntity.getPermissionsAllowedBitMask() <= 0 || forceRefresh) {
            sourceEntity = remoteApi.getSource(sourceId);
            localStore.insertSource(sourceEntity);
        }
        return sourceEntity;
    }

    @Override
    public List<SourceEntity> getSources(boolean refresh) throws Exception {
        if (connectivity.currentType() == NetworkMonitor.NetworkType.OFFLINE) {
            return loadCachedSources();
        }

        List<SourceEntity> storedSources = localStore.getAllSources();
        sortSources(storedSources);
        // A non-empty cache is returned without a network call unless refresh is asked for; an
        // empty cache always goes to the remote API.
        if (!refresh && !storedSources.isEmpty()) {
            // Defaults go in at index 0 after sorting, so they stay first and are not written to
            // the cache.
            storedSources.addAll(0, getDefaultSources());
            return storedSources;
        }

        try {
            List<SourceEntity> sourceEntities = remoteApi.getSources();
            sortSources(sourceEntities);
            localStore.insertSources(sourceEntities);
            sourceEntities.addAll(0, getDefaultSources());
            return sourceEntities;
        } catch (UnauthorizedExceptionEntity e) {
            // Unauthorized errors reach the caller instead of being hidden by cached data.
            throw e;
        } catch (Exception e) {
            AppLogger.info("Cannot load sources, returning cached sources");
            AppLogger.logException(e);
            return loadCachedSources();
        }
    }

    @Override
    public List<SourceEntity> getDefaultSources() {
        List<SourceEntity> defaultSources = new ArrayList<>();
        // One default entry, taken from the user session each time this is called.
        defaultSources.add(personalSource.getSource());
        return defaultSources;
    }

    public final List<SourceEntity> loadCachedSources() throws Exception {
        List<SourceEntity> sourceEntities = localStore.getAllSources();
        sortSources(sourceEntities);
        sourceEntities.addAll(0, getDefaultSources());
        return sourceEntities;
    }

    public final void sortSources(List<SourceEntity> sources) {
        // Sorts the given list in place.
        Collections.sort(sources, new WorkspaceIdComparator());
    }
}
