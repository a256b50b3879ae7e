/*
 * Declares storage for SourceEntity records: add one or many, read all, or read one by id. Each
 * method may throw any checked Exception.
 */
package app.alert.store;

import com.garrito.kiteworks.domain.entity.SourceEntity;

import java.util.List;

public interface SourceCache {

    void insertSource(SourceEntity source) throws Exception;

    void insertSources(List<SourceEntity> sources) throws Exception;

    List<SourceEntity> getAllSources() throws Exception;

    SourceEntity getSource(String sourceId) throws Exception;
}
