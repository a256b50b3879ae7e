/*
 * Implements SourceCache over the query class of the same name in app.alerts.dao, passing the
 * shared database into each call.
 */
package app.alerts.repository;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.garrito.kiteworks.domain.entity.SourceEntity;

import app.alert.store.SourceCache;

import java.util.List;

public class SourceDao extends BaseDao implements SourceCache {

    public final app.alerts.dao.SourceDao queries;

    public SourceDao(SupportSQLiteDatabase database, app.alerts.dao.SourceDao queries) {
        super(database);
        this.queries = queries;
    }

    @Override
    public void insertSource(SourceEntity source) {
        // Deletes any row with this id before inserting, so repeated inserts of one source leave a
        // single row.
        queries.deleteBySourceId(database, source.getId());
        queries.insertSource(database, source);
    }

    @Override
    public void insertSources(List<SourceEntity> sources) {
        // Replaces the whole table; an empty list leaves no sources stored.
        queries.deleteAll(database);
        queries.insertAll(database, sources);
    }

    @Override
    public List<SourceEntity> getAllSources() {
        return queries.getAll(database);
    }

    @Override
    public SourceEntity getSource(String accountId) {
        return queries.getById(database, accountId);
    }
}
