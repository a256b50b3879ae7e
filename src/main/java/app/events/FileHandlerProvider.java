/*
 * Picks the enterprise or personal implementation of the file repository API and of the file data
 * source, either for a given file or for an explicit enterprise flag. Each of the four
 * dependencies is a Dagger Lazy. None of them is built until a getter first asks for it, and after
 * that each getter returns the same cached instance.
 */
package app.events;

import com.garrito.kiteworks.domain.entity.FileEntity;

import app.download.content.FileDataSource;
import app.download.content.FileRepositoryApi;
import dagger.Lazy;

/**
 * Provider of file handlers
 */

public class FileHandlerProvider {
    public final Lazy<FileRepositoryApi> enterpriseFileHandler;
    public final Lazy<FileRepositoryApi> personalFileHandler;
    public final Lazy<FileDataSource> enterpriseFileSync;
    public final Lazy<FileDataSource> personalFileSync;

    public FileHandlerProvider(Lazy<FileRepositoryApi> enterpriseFileHandler,
                               Lazy<FileRepositoryApi> personalFileHandler,
                               Lazy<FileDataSource> enterpriseFileSync,
                               Lazy<FileDataSource> personalFileSync) {
        this.enterpriseFileHandler = enterpriseFileHandler;
        this.personalFileHandler = personalFileHandler;
        this.enterpriseFileSync = enterpriseFileSync;
        this.personalFileSync = personalFileSync;
    }

    public FileRepositoryApi getFileHandler(FileEntity file) {
        // Routes on the file's own enterprise flag. A null file throws before any handler is
        // resolved.
        return getFileHandlerFor(file.isEnterprise());
    }

    public FileRepositoryApi getFileHandlerFor(boolean isEnterprise) {
        // Lazy.get builds the instance on the first call and returns that same instance on every
        // later call.
        return isEnterprise ? enterpriseFileHandler.get() : personalFileHandler.get();
    }

    public FileDataSource getFileSync(FileEntity file) {
        // Uses the same enterprise-or-personal rule as getFileHandler, but returns the data source
        // side.
        return getFileSyncFor(file.isEnterprise());
    }

    public FileDataSource getFileSyncFor(boolean isEnterprise) {
        return isEnterprise ? enterpriseFileSync.get() : personalFileSync.get();
    }
}
