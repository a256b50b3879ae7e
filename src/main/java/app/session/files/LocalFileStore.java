package app.session.files;

import androidx.annotation.NonNull;

import java.io.File;

/** Local file storage operations. */
public interface LocalFileStore {
  /** Returns the folder of the avatar images. */
  File getAvatarsDir();

  /** Returns available local storage space. */
  long getFreeSpace();

  /** Resolves the storage name of a user on a server. */
  String resolvePath(String server, String email);

  /** Returns the user's folder under the app's files. */
  File getUserFilesDir(@NonNull String server, @NonNull String email);

  /** Deletes the user's folders, preferences and database. */
  void wipeUserData(String server, String user) throws Exception;

  /** Returns the name of the user's database. */
  String getDatabaseName(@NonNull String server, @NonNull String email);

  /** Returns the user's folder under the app's cache. */
  File getUserCacheDir(@NonNull String server, @NonNull String email);
}
