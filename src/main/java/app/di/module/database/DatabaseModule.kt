/*
 * Builds the app's SQLCipher-encrypted Room database and the objects layered on it. The database
 * file is named per server and user, keyed from the session, and registered with the legacy
 * tables, migrations and callback. provideOpenHelper exposes its open helper, and
 * provideWritableDatabase opens that helper for writing. The four delegate factories each take a
 * context, the database handle and a MailUriBuilder from provideDaoFactory. A session with a
 * server, an email and an encryption key must therefore exist first.
 */
package app.di.module.database

import android.content.Context
import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.android.provider.MailUriBuilder
import app.android.provider.UriAccessGranter
import app.database.provider.DeleteDelegate
import app.database.provider.InsertDelegate
import app.database.provider.QueryDelegate
import app.database.provider.UpdateDelegate
import app.db.table.BaseTable
import app.db.table.FileLocalInfoTable
import app.db.table.FileTable
import app.db.table.FolderTable
import app.db.table.MailAttachmentTable
import app.db.table.MailTable
import app.db.table.RecentFoldersTable
import app.db.table.RecentTable
import app.db.table.SourcesTable
import app.db.table.SyncInfoTable
import app.session.UserSession
import app.session.files.LocalFileStore
import app.util.CryptoUtils
import com.garrito.kiteworks.data.datasource.db.GarritoDatabase
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

class DatabaseModule {

    /**
     * Reading writableDatabase is what opens the file, because Room's build does not; migrations
     * and the open callback run at this point.
     */
    fun provideWritableDatabase(sqLiteOpenHelper: SupportSQLiteOpenHelper): SupportSQLiteDatabase = sqLiteOpenHelper.writableDatabase

    /**
     * Returns the delete delegate; this factory and the three below build the delete, insert,
     * query and update delegates from the same context, database and MailUriBuilder.
     */
    fun provideFileEntityStore(context: Context?, database: SupportSQLiteDatabase?, uriBuilder: MailUriBuilder?): DeleteDelegate {
        return DeleteDelegate(context, database, uriBuilder)
    }

    fun provideFolderEntityStore(context: Context?, database: SupportSQLiteDatabase?, uriBuilder: MailUriBuilder?): InsertDelegate {
        return InsertDelegate(context, database, uriBuilder)
    }

    fun provideDaoFactory(uriAccessGranter: UriAccessGranter?): MailUriBuilder {
        return MailUriBuilder(uriAccessGranter)
    }

    fun provideSyncStore(context: Context?, database: SupportSQLiteDatabase?, uriBuilder: MailUriBuilder?): QueryDelegate {
        return QueryDelegate(context, database, uriBuilder)
    }

    fun provideMailStore(context: Context?, database: SupportSQLiteDatabase?, uriBuilder: MailUriBuilder?): UpdateDelegate {
        return UpdateDelegate(context, database, uriBuilder)
    }

    fun provideGarritoDatabase(
        context: Context,
        userStorageProvider: LocalFileStore,
        session: UserSession,
        mailsTable: MailTable,
        fileSystemMetaDataTable: FileLocalInfoTable,
        syncInfoTable: SyncInfoTable,
        mailAttachmentTable: MailAttachmentTable,
        sourceTable: SourcesTable,
        recentFilesTable: RecentTable,
        kiteFileTable: FileTable,
        ecFileTable: FileTable,
        kiteFolderTable: FolderTable,
        ecFolderTable: FolderTable,
        recentFolderTable: RecentFoldersTable
    ): GarritoDatabase {
        // The !! throws if the session's user has no email.
        val dbFileName = userStorageProvider.getDatabaseName(
            session.tokenData.server,
            session.user.email!!
        )
        // SQLCipher passphrase is the hex form of the session's data encryption key
        val passphrase = CryptoUtils.bytesToHex(session.dataEncryptionKey.encoded).toCharArray()
        // SQLiteDatabase.getBytes turns the char passphrase into bytes for SupportFactory, and
        // through that factory Room opens the file with SQLCipher.
        val factory = SupportFactory(SQLiteDatabase.getBytes(passphrase))

        val legacyTables = listOf<BaseTable>(
            mailsTable,
            fileSystemMetaDataTable,
            syncInfoTable,
            mailAttachmentTable,
            sourceTable,
            recentFilesTable,
            kiteFileTable,
            ecFileTable,
            kiteFolderTable,
            ecFolderTable,
            recentFolderTable
        )
        // Stored as shared state on GarritoDatabase before the build, replacing any list set by an
        // earlier call.
        GarritoDatabase.legacyTables = legacyTables
        return Room.databaseBuilder(
            context,
            GarritoDatabase::class.java, dbFileName
        ).addMigrations(*GarritoDatabase.migrations)
            .openHelperFactory(factory)
            .addCallback(GarritoDatabase.callback)
            .build()
    }

    fun provideOpenHelper(garritoDatabase: GarritoDatabase):SupportSQLiteOpenHelper{
        return garritoDatabase.openHelper
    }
}
