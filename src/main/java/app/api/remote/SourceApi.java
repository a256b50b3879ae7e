/*
 * Fetches all sources, or one by id, from the remote side, throwing ApiExceptionEntity on failure.
 */
package app.api.remote;

import com.garrito.kiteworks.domain.entity.SourceEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;

import java.util.List;

public interface SourceApi {
    List<SourceEntity> getSources() throws ApiExceptionEntity;

    SourceEntity getSource(String sourceId) throws ApiExceptionEntity;
}
