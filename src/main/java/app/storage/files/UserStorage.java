/*
 * Lays out per-user storage under app-specific external folders. Each user's files folder, cache
 * folder, preferences file and database are all named from one value that resolvePath derives from
 * the email and server. getFreeSpace reports space on the files volume, and wipeUserData removes
 * all four per-user items.
 */
package app.storage.files;

import android.content.Context;
import android.os.StatFs;

import androidx.annotation.NonNull;

import app.logging.AppLogger;
import app.session.files.LocalFileStore;
import app.util.CryptoUtils;

import java.io.File;

/**
 * Simple implementation of {@link LocalFileStore} which uses app-specific directories
 */
public class UserStorage implements LocalFileStore {

    public final Context context;
    public final File prefsDir;
    public final File garritoFilesDir;
    public final File garritoCacheDir;

    /**
     * Every construction empties the app cache dir and the "Garrito" external cache dir, which
     * holds each user's plain-file folder. Only files go; folders stay.
     */
    public UserStorage(Context context) {
        this.context = context;
        garritoFilesDir = new File(context.getExternalFilesDir(null), "Garrito");
        garritoCacheDir = new File(context.getExternalCacheDir(), "Garrito");
        prefsDir = new File(context.getApplicationInfo().dataDir, "shared_prefs");
        deleteContents(context.getCacheDir());
        deleteContents(garritoCacheDir);
    }

    @Override
    public void wipeUserData(@NonNull String server, @NonNull String user) {
        String mail = stripHashSuffix(user);
        deleteRecursively(getUserFilesDir(server, mail));
        deleteRecursively(getUserCacheDir(server, mail));

        // The results are only logged, so a missing prefs file or database does not stop the wipe.
        boolean prefsDeleted = new File(prefsDir, resolvePath(server, mail) + ".xml").delete();
        boolean databaseDeleted = context.deleteDatabase(getDatabaseName(server, mail));

        AppLogger.info("UserStorageProvider: wipe user data " + server + " " + mail + " XML = " + prefsDeleted + " DB = " + databaseDeleted);
    }

    public static void deleteContents(File dir) {
        // A null listing, as for a missing folder, ends the call quietly.
        if (dir.listFiles() == null) return;
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                deleteContents(file);
            } else {
                file.delete();
            }
        }
    }

    public final boolean deleteFile(File file) {
        return file.delete();
    }

    /**
     * Strips everything from the first '#' on, unless the string starts with it
     */
    @NonNull
    public final String stripHashSuffix(String user) {
        int indexSharpSign = user.indexOf("#");


        String mail = indexSharpSign > 0 ? user.substring(0, indexSharpSign) : user;
        AppLogger.info("User mail after extra date removing: " +  mail);
        return mail;
    }

    @Override
    public long getFreeSpace() {
        StatFs stat = new StatFs(garritoFilesDir.getPath());

        // Available blocks times block size, e.g. 1000 blocks of 4096 bytes give 4096000 bytes.
        // Both values are longs, so large volumes do not overflow int.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    @Override
    public File getUserFilesDir(@NonNull String server, @NonNull String email) {
        return new File(garritoFilesDir, resolvePath(server, email));
    }

    @Override
    public File getUserCacheDir(@NonNull String server, @NonNull String email) {
        return new File(garritoCacheDir, resolvePath(server, email));
    }

    @Override
    public String getDatabaseName(@NonNull String server, @NonNull String email) {
        return resolvePath(server, email)+ ".db";
    }

    @Override
    public File getAvatarsDir() {
        return new File(garritoFilesDir, "Avatars");
    }

    @Override
    public String resolvePath(String server, String email) {
        // The email comes before the server in the input string. Changing this string or the
        // function would orphan existing folders, prefs files and databases.
        return CryptoUtils.md5(email + server);
    }

    public final boolean deleteRecursively(File dir) {
        File[] files = dir.listFiles();

        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    AppLogger.info("Delete folder content recursion????");
                    deleteRecursively(file);
                } else {
                    deleteFile(file);
                }
            }
        }

        // The folder itself is deleted after its contents, and the method reports true whatever
        // the individual deletes returned.
        dir.delete();

        return true;
    }
}
