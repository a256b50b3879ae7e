/*
 * Contract for reading one source or the full list, each with a refresh flag, plus the default
 * sources.
 */
package app.source.repo;

import com.garrito.kiteworks.domain.entity.SourceEntity;

import java.util.List;

public interface SourceRepository {
    SourceEntity getSource(String sourceId, boolean forceRefresh) throws Exception;

    List<SourceEntity> getSources(boolean refresh) throws Exception;

    List<SourceEntity> getDefaultSources();
}
