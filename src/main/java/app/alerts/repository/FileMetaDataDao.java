/*
 * Adapts FileSystemMetaDataDao to the FileMetaCache interface by passing the inherited database
 * handle into each query call. Every method is a single delegation, with no caching or state
 * beyond the two references.
 */
package app.alerts.repository;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.FileSystemMetaDataEntity;

import app.alert.store.FileMetaCache;
import app.alerts.dao.FileSystemMetaDataDao;

import java.util.List;

public class FileMetaDataDao extends BaseDao implements FileMetaCache {

    public final FileSystemMetaDataDao queries;

    public FileMetaDataDao(
            SupportSQLiteDatabase database,
            FileSystemMetaDataDao queries
    ) {
        super(database);
        this.queries = queries;
    }

    @Override
    public List<FileSystemMetaDataEntity> getAllMetaData() {
        return queries.getAll(database);
    }

    @Override
    public List<FileSystemMetaDataEntity> getMetaDataByParent(String parentId) {
        return queries.getByParent(database, parentId);
    }

    @Override
    public void insertMetaData(FileSystemMetaDataEntity metaData) {
        queries.upsert(database, metaData);
    }

    @Override
    public void updateMetaData(FileSystemMetaDataEntity metaData) {
        queries.updateById(database, metaData);
    }

    @Override
    public void deleteMetaData(FileSystemMetaDataEntity metaData) {
        queries.deleteByName(database, metaData);
    }

    @Override
    public FileSystemMetaDataEntity getMetaDataForFile(FileEntity file, boolean lookCache) {
        // Looks up by the file's parent id and name. lookCache is forwarded unchanged into the
        // query's final boolean argument.
        return queries.findByNameAndParent(database, file.getParentId(), file.getName(), lookCache);
    }

    @Override
    public FileSystemMetaDataEntity findMetaData(String parentId, String name, boolean remotePath) {
        // Runs the same query as getMetaDataForFile, but the parent and name are supplied
        // directly. Here remotePath fills the boolean slot that getMetaDataForFile fills with
        // lookCache.
        return queries.findByNameAndParent(database, parentId, name, remotePath);
    }

    @Override
    public FileSystemMetaDataEntity getOrCreateMetaData(FileEntity file, boolean remotePath) {
        // Looks up by parent id and file id through findByIdAndParent and adds no creation step of
        // its own, so any null from the query is returned as is.
        return queries.findByIdAndParent(database, file.getParentId(), file.getId(), remotePath);
    }
}
