package app.session.files;

import androidx.annotation.NonNull;

import java.io.File;

/** Local file storage operations. */
public interface LocalFileStore {
  /** Returns the root directory used for local storage. */
  File getAvatarsDir();

  /** Returns available local storage space. */
  long getFreeSpace();

  /** Resolves a storage path. */
  String resolvePath(String scope, String relativeFileName);

  /** Returns a temporary file. */
  File getUserFilesDir(@NonNull String relativeFileName, @NonNull String subFolder);

  /** Writes contents into a file. */
  void wipeUserData(String absoluteFileName, String contents) throws Exception;

  /** Reads text from a file. */
  String getDatabaseName(@NonNull String relativeFileName, @NonNull String subFolder);

  /** Returns a file identified by file name and subfolder. */
  File getUserCacheDir(@NonNull String relativeFileName, @NonNull String subFolder);
}
