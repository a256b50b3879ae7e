/*
 * Opens the app's Room database through an SQLCipher open-helper with the real migrations and
 * creation callback, then checks the schema and the data access objects on it. Before each test
 * the tables kept outside Room are handed to the database's companion ahead of build, and after
 * each test the database is closed. Tests write through the alert DAOs, through the sync-info and
 * metadata stores built on the raw writable database, and straight into the files table, then read
 * back through the acfs listing.
 */
package com.garrito.kiteworks.data.datasource.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.test.core.app.ApplicationProvider;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import alert.dto.AlertDto;
import alert.dto.AlertFileDto;
import alert.dto.AlertLocationDto;
import app.alerts.dao.AlertDao;
import app.alerts.dao.FileSyncInfoDao;
import app.alerts.dao.FileSystemMetaDataDao;
import app.alerts.dao.WorkspaceDao;
import app.alerts.repository.FileMetaDataDao;
import app.alerts.repository.SyncInfoDao;
import app.database.mapper.FileEntityMapper;
import app.db.table.BaseTable;
import app.db.table.FileLocalInfoTable;
import app.db.table.FileTable;
import app.db.table.FolderTable;
import app.db.table.MailAttachmentTable;
import app.db.table.MailTable;
import app.db.table.RecentFoldersTable;
import app.db.table.RecentTable;
import app.db.table.SourcesTable;
import app.db.table.SyncInfoTable;

import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.FileSyncInfoEntity;
import com.garrito.kiteworks.domain.entity.FileSystemMetaDataEntity;

/**
 * The local database as the app opens it (Room over the SQLCipher factory, the migrations and the
 * callback that creates the tables kept outside Room), the queries the alerts screens run on it, and
 * the stores of synced files and of files' local metadata over the tables kept outside Room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DatabaseQueriesTest {

    /**
     * Built anew in open() before each test and closed in close() after it.
     */
    private GarritoDatabase database;

    @Before
    public void open() {
        Context context = ApplicationProvider.getApplicationContext();
        // One table object per table name; RecentTable and RecentFoldersTable are given the same
        // file and folder pairs that are also in the list.
        FileTable files = new FileTable("files");
        FileTable filesKp = new FileTable("fileskp");
        FolderTable folders = new FolderTable("workspaces");
        FolderTable foldersKp = new FolderTable("workspaceskp");
        List<BaseTable> legacyTables = Arrays.asList(new MailTable(), new FileLocalInfoTable(), new SyncInfoTable(),
                new MailAttachmentTable(), new SourcesTable(), new RecentTable(files, filesKp), files, filesKp, folders,
                foldersKp, new RecentFoldersTable(folders, foldersKp));
        // Set before the database is built; the first test then checks that these tables exist
        // once the database is created.
        GarritoDatabase.Companion.setLegacyTables(legacyTables);
        // SupportFactory passes the passphrase bytes to SQLCipher, and allowMainThreadQueries lets
        // the tests call the DAOs directly on the test thread.
        database = Room.databaseBuilder(context, GarritoDatabase.class, "queries-test.db")
                .addMigrations(GarritoDatabase.Companion.getMigrations())
                .openHelperFactory(new SupportFactory(SQLiteDatabase.getBytes("00aa11bb".toCharArray())))
                .addCallback(GarritoDatabase.Companion.getCallback())
                .allowMainThreadQueries()
                .build();
    }

    @After
    public void close() {
        database.close();
    }

    /**
     * Only the uuid, message, creation time and feature vary; the link comes from the uuid, and
     * the location and flags are fixed.
     */
    private static AlertDto alert(String uuid, String message, long created, String feature) {
        return new AlertDto(uuid, message, "https://host/l/" + uuid, created,
                new AlertLocationDto(48.1, "Bavaria", "DE", 11.5, "Munich"), "ann", feature, true, false, false, "10.0.0.1");
    }

    @Test
    public void creatingTheDatabaseMakesRoomAndLegacyTables() {
        // Asking for the writable database makes Room create the file, so the callback and
        // migrations have run before sqlite_master is read.
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        List<String> tables = new ArrayList<>();
        try (Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = ?", new Object[]{"table"})) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        // containsAll is used rather than equality because Room adds bookkeeping tables of its
        // own; on failure the message shows every table found.
        assertTrue(tables.toString(), tables.containsAll(Arrays.asList("alerts", "alert_files", "sources", "files",
                "fileskp", "workspaces", "workspaceskp", "content_acfs", "content_kp")));
        assertEquals(36, db.getVersion());
    }

    @Test
    public void syncingAlertsReplacesTheListAndKeepsWhatOnlyTheDetailsLoaded() {
        AlertDao alerts = database.getAcfsDao();
        // a1 and a2 are stored first, and a file is then tied to a1 through the other DAO, so a1's
        // later removal can be seen to take its files with it.
        alerts.syncAlerts(Arrays.asList(alert("a1", "first", 100L, "mail"), alert("a2", "second", 200L, "file")));
        AlertFileDto file = new AlertFileDto("report.pdf", "/Reports", 150L);
        file.setAlertUuid("a1");
        database.getKpDao().insertAlertFiles(Collections.singletonList(file));
        assertEquals(1, database.getKpDao().getFilesForAlert("a1").size());

        // the server's next list: a1 is gone, a2 comes back changed (without its details), a3 is new
        AlertDto a2 = alert("a2", "second, edited", 200L, null);
        // a2 comes back read and with a null feature; the assertions below expect "file" and the
        // Munich location to survive, so the sync keeps the fields the new list leaves null.
        a2.setRead(true);
        alerts.syncAlerts(Arrays.asList(a2, alert("a3", "third", 300L, "folder")));

        List<AlertDto> all = alerts.getAllAlerts();
        // Newest first: a3, created at 300, comes before a2, created at 200.
        assertEquals(Arrays.asList("a3", "a2"), Arrays.asList(all.get(0).getUuid(), all.get(1).getUuid()));
        assertNull(alerts.getAlertByUuid("a1"));
        // a1's files are gone along with a1, although only the alert list was synced.
        assertTrue(database.getKpDao().getFilesForAlert("a1").isEmpty());
        AlertDto stored = alerts.getAlertByUuid("a2");
        assertEquals("second, edited", stored.getMessage());
        assertTrue(stored.isRead());
        assertEquals("file", stored.getFeatureName());
        assertEquals("Munich", stored.getLocationDto().getCity());

        alerts.setAlertRead("a3", true);
        assertTrue(alerts.getAlertByUuid("a3").isRead());
        alerts.deleteAlertByUuid("a3");
        // Only a3 was deleted, so a2 stays as the one alert.
        assertFalse(alerts.getAllAlerts().isEmpty());
        assertEquals(1, alerts.getAllAlerts().size());
    }

    @Test
    public void syncInfoAndMetaDataStoresKeepWhatIsStoredAndDropWhatIsRemoved() {
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        // Both stores write through the writable database Room opened, using the table classes
        // that the callback created.
        SyncInfoDao syncs = new SyncInfoDao(db, new FileSyncInfoDao(new SyncInfoTable()));
        FileSyncInfoEntity info = new FileSyncInfoEntity(FileSyncInfoEntity.SyncType.SYNCED);
        info.setId("7");
        info.setFileId("x1");
        info.setFileName("report.pdf");
        info.setFileParentId("f1");
        info.setSyncStatus(FileSyncInfoEntity.SyncStatus.NORMAL);
        // made offline: stored; cancelled: the same row changes
        syncs.updateSyncInfo(info);
        info.setSyncStatus(FileSyncInfoEntity.SyncStatus.USER_CANCELED);
        syncs.updateSyncInfo(info);
        assertEquals(1, syncs.getAllSyncInfos().size());
        assertEquals(FileSyncInfoEntity.SyncStatus.USER_CANCELED, syncs.getAllSyncInfos().get(0).getSyncStatus());
        // unsynced: gone
        syncs.deleteSyncInfo(info);
        assertTrue(syncs.getAllSyncInfos().isEmpty());

        // The upload's metadata is looked up by its parent, f1, and deleting the same entity
        // leaves f1 with none.
        FileMetaDataDao metaData = new FileMetaDataDao(db, new FileSystemMetaDataDao(new FileLocalInfoTable()));
        FileSystemMetaDataEntity upload = new FileSystemMetaDataEntity(FileSystemMetaDataEntity.Status.CREATED,
                FileSystemMetaDataEntity.Type.KITEWORKS);
        upload.setFileName("new.txt");
        upload.setFileParent("f1");
        metaData.insertMetaData(upload);
        assertEquals(1, metaData.getMetaDataByParent("f1").size());
        metaData.deleteMetaData(upload);
        assertTrue(metaData.getMetaDataByParent("f1").isEmpty());
    }

    @Test
    public void aFileStoredAsDeletedIsListedBackAsDeletedWithItsPath() {
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        FileEntity file = new FileEntity();
        file.setId("x1");
        file.setName("old.txt");
        file.setParentId("f1");
        file.setFileType(FileEntity.FileType.values()[0]);
        // Deleted is stored as the int 1 and must read back as true.
        file.setIsDeleted(1);
        file.setPath("/Reports/old.txt");
        // The row is written straight into files, replacing any clash; the acfs listing's
        // insertAll is then given the same file before getFilesByParent reads it back.
        db.insert("files", android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE, new FileEntityMapper().toContentValues(file));
        WorkspaceDao listing = WorkspaceDao.forSource("acfs");
        listing.insertAll(db, Collections.singletonList(file), 0L);
        FileEntity back = listing.getFilesByParent(db, "f1").get(0);
        assertTrue("read back as deleted", back.getIsDeleted());
        assertEquals("/Reports/old.txt", back.getPath());
    }
}
