/*
 * Wires the source repository to the remote source, a DAO on the sources table of an encrypted
 * Room database, a network monitor and a settings store. The monitor reads the shadowed
 * connectivity service. The settings store holds the user's base folder id and service name, and
 * the user's own source, "My files", leads each list. The tests add sources on the stub server
 * between calls and then turn the network off or stop the server. They check whether getSources
 * and getSource answer from the cache or from the server.
 */
package app.source.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.test.core.app.ApplicationProvider;

import com.garrito.kiteworks.data.datasource.db.GarritoDatabase;
import com.garrito.kiteworks.domain.entity.SourceEntity;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import api.endpoints.ApiManager;
import app.api.core.ApiSettings;
import app.data.clienturl.SourceRepository;
import app.data.platform.NetworkMonitorImpl;
import app.db.table.SourcesTable;
import app.prefs.store.SettingsStore;
import app.settings.secure.SecurePreferences;
import stubserver.StubServer;
import stubserver.Store;

/**
 * The sources repository's cache rules, with the app's own remote source (against the local
 * server), the sources table of the local database and the device's network state: what is read
 * from the cache, when the server is asked, and that the user's own source always comes first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SourceCacheRulesTest {

    private GarritoDatabase database;
    private Store store;
    private SourceRepositoryImpl repository;
    private ConnectivityManager connectivity;

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        GarritoDatabase.Companion.setLegacyTables(Collections.singletonList(new SourcesTable()));
        database = Room.databaseBuilder(context, GarritoDatabase.class, "sources-test.db")
                .addMigrations(GarritoDatabase.Companion.getMigrations())
                .openHelperFactory(new SupportFactory(SQLiteDatabase.getBytes("0a0b".toCharArray())))
                .addCallback(GarritoDatabase.Companion.getCallback())
                .allowMainThreadQueries()
                .build();
        // The DAO works on this writable handle directly rather than through Room's own DAOs.
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();

        String server = StubServer.start();
        store = StubServer.store();
        Store.User ann = store.addUser("Ann", "ann@example.com");
        ApiSettings.setApiVersion("18");
        ApiManager.startSession(server, store.issueToken(ann.id, "client", "device-1").access);

        // The cipher factory throws if it is ever used. The puts below still succeed, so these
        // plain string values are written without it.
        SecurePreferences preferences = new SecurePreferences(context, (mode, keyName) -> {
            throw new IllegalStateException("no encrypted keys are read here");
        }, "settings");
        // The base folder id "0" and the name "My files" are the settings the user's own source is
        // read from.
        preferences.edit().putString("settings_base_folder_id", "0").commit();
        preferences.edit().putString("settings_service_name", "My files").commit();

        connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        setOnline(true);
        repository = new SourceRepositoryImpl(new SourceRepository(null),
                new app.alerts.repository.SourceDao(db, new app.alerts.dao.SourceDao(new SourcesTable())),
                new NetworkMonitorImpl(context), new SettingsStore(context, preferences));
    }

    @After
    public void tearDown() {
        StubServer.stop();
        database.close();
    }

    private void setOnline(boolean online) {
        // Connected Wi-Fi info stands for online, and null active network info stands for offline.
        shadowOf(connectivity).setActiveNetworkInfo(online
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED)
                : null);
    }

    private static List<String> names(List<SourceEntity> sources) {
        List<String> names = new ArrayList<>();
        for (SourceEntity source : sources) {
            names.add(source.getName());
        }
        return names;
    }

    @Test
    public void sourcesComeFromTheCacheUntilRefreshedAndTheUsersOwnSourceLeads() throws Exception {
        store.addSource("Share B", "//files/b");
        store.addSource("Share A", "//files/a");

        // empty cache: the server is asked, its sources are kept, sorted by id, after the user's own
        List<String> first = names(repository.getSources(false));
        assertEquals("My files", first.get(0));
        assertEquals(3, first.size());
        // "Share B" was added first, so it has the lower id and sorts before "Share A".
        assertEquals("Share B", first.get(1));

        // a filled cache answers without the server
        store.addSource("Share C", "//files/c");
        // Share C is on the server but not in the answer, which shows the cache answered.
        assertEquals(first, names(repository.getSources(false)));

        // a refresh asks the server and replaces the cache
        List<String> refreshed = names(repository.getSources(true));
        assertEquals(4, refreshed.size());
        // Share C has the highest id, so it is last, at index 3.
        assertEquals("Share C", refreshed.get(3));

        // offline, even a refresh reads the cache
        store.addSource("Share D", "//files/d");
        setOnline(false);
        assertEquals(refreshed, names(repository.getSources(true)));

        // online again but the server is gone: the cache is the answer
        setOnline(true);
        StubServer.stop();
        // Once the server is stopped the remote call fails, and the repository returns the cached
        // list instead of throwing.
        assertEquals(refreshed, names(repository.getSources(true)));
    }

    @Test
    public void aCachedSourceWithPermissionsIsNotFetchedAgain() throws Exception {
        Store.Node share = store.addSource("Share", "//files/share");
        // The first fetch puts the source in the cache, with its permission bitmask.
        SourceEntity fetched = repository.getSource(share.id, false);
        assertEquals("Share", fetched.getName());

        // Renaming the store's node changes what the server returns without touching the cache.
        share.name = "Share renamed";
        // The cached copy has a non-zero bitmask, so the next call without refresh is answered
        // from the cache and only the refresh sees the new name.
        assertTrue(fetched.getPermissionsAllowedBitMask() > 0);
        assertEquals("Share", repository.getSource(share.id, false).getName());
        assertEquals("Share renamed", repository.getSource(share.id, true).getName());
    }
}
