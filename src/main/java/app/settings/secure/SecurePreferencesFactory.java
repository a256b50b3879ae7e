/*
 * Builds the app's preference stores, each backed by a new SecurePreferences over a named
 * SharedPreferences file and the shared cipherFactory. createSettings uses one fixed file name.
 * The per-user methods take the file name from storage.resolvePath(username, name), so that name,
 * and with it the cipher name, depends on both arguments. Every call builds new objects, and
 * nothing is cached.
 */
package app.settings.secure;

import android.content.Context;

import app.platform.CipherFactory;
import app.prefs.store.AppPrefsRepository;
import app.prefs.store.SettingsStore;
import app.prefs.store.SyncPreferences;
import app.session.files.LocalFileStore;
import app.session.prefs.AccountRepository;
import app.session.prefs.AppPreferences;
import app.session.prefs.UserSession;

public class SecurePreferencesFactory
{
    public final Context context;
    public final CipherFactory cipherFactory;
    public final LocalFileStore storage;

    public SecurePreferencesFactory(
            Context context,
            CipherFactory cipherFactory,
            LocalFileStore storage)
    {
        this.context = context;
        this.cipherFactory = cipherFactory;
        this.storage = storage;
    }

    public AccountRepository createSettings()
    {
        // Because the file name is fixed, every call reads and writes the same settings file.
        SecurePreferences pm = new SecurePreferences(context, cipherFactory, "KiteworksSettings");
        return new AppPrefsRepository(context, pm, storage);
    }


    public UserSession createPreferences(String name)
    {
        SecurePreferences pm = new SecurePreferences(context, cipherFactory, name);
        return new SettingsStore(context, pm);
    }

    public UserSession createPreferencesFor(String username, String name)
    {
        // The resolved path becomes the SharedPreferences file name and, through
        // SecurePreferences, the name passed to cipherFactory.
        String securePrefsKey = storage.resolvePath(username, name);
        return createPreferences(securePrefsKey);
    }

    public AppPreferences createFileStore(String username, String name)
    {
        String securePrefsKey = storage.resolvePath(username, name);
        SecurePreferences pm = new SecurePreferences(context, cipherFactory, securePrefsKey);
        return new SyncPreferences(pm);
    }
}
