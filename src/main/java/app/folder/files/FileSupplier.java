/*
 * Supplies a single FileEntity on demand; get may throw.
 */
package app.folder.files;

import com.garrito.kiteworks.domain.entity.FileEntity;

public interface FileSupplier {
    FileEntity get() throws Exception;
}
