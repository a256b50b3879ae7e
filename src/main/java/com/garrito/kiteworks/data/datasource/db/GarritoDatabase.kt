/*
 * Declares the Room database for the alert and alert-file entities at schema version 36, with the
 * creation callback and the chain of one-version migrations used to open it. On first creation the
 * callback builds the "acfs" and "kp" workspace tables through WorkspaceDao and then runs each
 * legacy table's own create step. Steps from 20 to 33 hand the version pair to upgradeTables,
 * which lets the workspace tables and every legacy table change themselves, while steps from 33 to
 * 36 run fixed SQL. Both the callback and upgradeTables read legacyTables, so it has to be
 * assigned before the database is opened.
 */
package com.garrito.kiteworks.data.datasource.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.alerts.dao.AlertDao
import app.alerts.dao.AlertFileDao
import app.alerts.dao.WorkspaceDao
import alert.dto.AlertDto
import alert.dto.AlertFileDto
import app.db.table.BaseTable
import app.logging.AppLogger
import app.di.module.database.DatabaseModule

/**
 * The version here must equal the end of the last migration in the chain (35 to 36), so raising it
 * needs a matching Migration added to migrations.
 */
@Database(
    entities = [AlertDto::class, AlertFileDto::class],
    version = 36,
    exportSchema = true
)
abstract class GarritoDatabase : RoomDatabase() {

    abstract fun getAcfsDao(): AlertDao

    abstract fun getKpDao(): AlertFileDao


    companion object {

        // Tables still managed outside of Room; must be set before the database is opened
        lateinit var legacyTables: List<BaseTable>

        /**
         * Adds av_status and dlp_status to both files and fileskp; rows that already exist read
         * these columns as empty text instead of null.
         */
        private val migration35To36 = object :
            Migration(35, 36) {
            override fun migrate(database: SupportSQLiteDatabase) {
                AppLogger.info("${GarritoDatabase::class.java.simpleName}: upgrading database ${database.path} from $startVersion to $endVersion")
                database.execSQL("ALTER TABLE 'files' ADD COLUMN 'av_status' text default ''")
                database.execSQL("ALTER TABLE 'files' ADD COLUMN 'dlp_status' text default ''")
                database.execSQL("ALTER TABLE 'fileskp' ADD COLUMN 'av_status' text default ''")
                database.execSQL("ALTER TABLE 'fileskp' ADD COLUMN 'dlp_status' text default ''")
            }
        }

        /**
         * Adds shared only to files, not to fileskp, and existing rows get 0.
         */
        private val migration34To35 = object :
            Migration(34, 35) {
            override fun migrate(database: SupportSQLiteDatabase) {
                AppLogger.info("${GarritoDatabase::class.java.simpleName}: upgrading database ${database.path} from $startVersion to $endVersion")
                database.execSQL("ALTER TABLE 'files' ADD COLUMN 'shared' integer default 0")
            }
        }

        private val migration33To34 = object :
            Migration(33, 34) {
            override fun migrate(database: SupportSQLiteDatabase) {
                AppLogger.info("${GarritoDatabase::class.java.simpleName}: upgrading database ${database.path} from $startVersion to $endVersion")
                // These CREATE statements have to match what Room expects for AlertDto and
                // AlertFileDto, because Room checks the schema after migrating and fails to open
                // on a mismatch.
                database.execSQL("CREATE TABLE IF NOT EXISTS `alerts` (`uuid` TEXT NOT NULL, `message` TEXT NOT NULL, `shared_link` TEXT NOT NULL, `created_time` INTEGER NOT NULL, `user_name` TEXT, `feature_name` TEXT, `details_loaded` INTEGER NOT NULL, `archived` INTEGER NOT NULL, `read` INTEGER NOT NULL, `user_ip` TEXT, `latitude` REAL, `region` TEXT, `country` TEXT, `longitude` REAL, `city` TEXT, PRIMARY KEY(`uuid`))")
                // The foreign key declares that an alert's files are removed when their alert row
                // is deleted.
                database.execSQL("CREATE TABLE IF NOT EXISTS `alert_files` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `alert_uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `path` TEXT NOT NULL, `accessed_time` INTEGER NOT NULL, FOREIGN KEY(`alert_uuid`) REFERENCES `alerts`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_alert_files_alert_uuid` ON alert_files (`alert_uuid`)")
                // Has no IF EXISTS, so it relies on mail_recipients having been created by the 20
                // to 21 step.
                database.execSQL("drop table `mail_recipients`")
            }
        }

        /**
         * This step and the ones down to 21 to 22 carry no SQL of their own. For example, opening
         * a version 30 file runs 30 to 31, 31 to 32 and 32 to 33 in turn, and each passes its own
         * consecutive pair to upgradeTables.
         */
        private val migration32To33 = object :
            Migration(32, 33) {
            override fun migrate(database: SupportSQLiteDatabase) {
                upgradeTables(database, startVersion, endVersion)
            }
        }

        private val migration31To32 = object :
            Migration(31, 32) {
            override fun migrate(database: SupportSQLiteDatabase) {
                upgradeTables(database, startVersion, endVersion)
            }
        }

        private val migration30To31 = object :
            Migration(30, 31) {
            override fun migrate(database: SupportSQLiteDatabase) {
                upgradeTables(database, startVersion, endVersion)
            }
        }

        private val migration29To30 = object :
            Migration(29, 30) {
            override fun migrate(database: SupportSQLiteDatabase) {
                upgradeTables(database, startVersion, endVersion)
            }
        }

        private val migration28To29 = object :
            Migration(28, 29) {
            override fun migrate(database: SupportSQLiteDatabase) {
                upgradeTables(database, startVersion, endVersion)
            }
        }

        private val migration27To28 = object :
            Migration(27, 28) {
            override fun migrate(database: SupportSQLiteDatabase) {
                upgradeTables(database, startVersion, endVersion)
            }
        }

        private val migration26To27 = object :
            Migration(26, 27) {
            override fun migrate(database: SupportSQLiteDatabase) {
                upgradeTables(database, startVersion, endVersion)
            }
        }

        private val migration25To26 = object :
            Migration(25, 26) {
            override fun migrate(database: SupportSQLiteDatabase) {
                upgradeTables(database, startVersion, endVersion)
            }
        }

        private val migration24To25 = object :
            Migration(24, 25) {
            override fun migrate(database: SupportSQLiteDatabase) {
                upgradeTables(database, startVersion, endVersion)
            }
        }

        private val migration23To24 = object :
            Migration(23, 24) {
            override fun migrate(database: SupportSQLiteDatabase) {
                upgradeTables(database, startVersion, endVersion)
            }
        }

        private val migration22To23 = object :
            Migration(22, 23) {
            override fun migrate(database: SupportSQLiteDatabase) {
                upgradeTables(database, startVersion, endVersion)
            }
        }

        private val migration21To22 = object :
            Migration(21, 22) {
            override fun migrate(database: SupportSQLiteDatabase) {
                upgradeTables(database, startVersion, endVersion)
            }
        }

        private val migration20To21 = object :
            Migration(20, 21) {
            override fun migrate(database: SupportSQLiteDatabase) {
                upgradeTables(database, startVersion, endVersion)
                // Runs after the shared upgrade. The table made here is dropped again by the 33 to
                // 34 step.
                database.execSQL("CREATE TABLE `mail_recipients` ( _id integer primary key autoincrement, user_id text, read integer, name text, email text )")
            }
        }

        val callback: Callback = object : Callback() {
            // Room calls this only when the database file is first created, not on upgrade, so new
            // installs never go through the migrations.
            override fun onCreate(db: SupportSQLiteDatabase) {
                AppLogger.info("${DatabaseModule::class.java.simpleName}: creating database ${db.path}")
                WorkspaceDao.forSource("acfs").createTable(db)
                WorkspaceDao.forSource("kp").createTable(db)

                // If legacyTables has not been assigned yet, this read throws
                // UninitializedPropertyAccessException.
                for (oldTable in legacyTables) {
                    oldTable.onCreate(db)
                }
            }
        }

        /**
         * Covers every step from 20 to 36 with no gaps, so any version from 20 up has a path; a
         * database below version 20 has none here.
         */
        val migrations = arrayOf(
            migration20To21,
            migration21To22,
            migration22To23,
            migration23To24,
            migration24To25,
            migration25To26,
            migration26To27,
            migration27To28,
            migration28To29,
            migration29To30,
            migration30To31,
            migration31To32,
            migration32To33,
            migration33To34,
            migration34To35,
            migration35To36
        )

        /**
         * Upgrades the acfs workspace table, then the kp one, then each legacy table in list
         * order, always with the single-step pair, such as 27 and 28.
         */
        private fun upgradeTables(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
            AppLogger.info("${GarritoDatabase::class.java.simpleName}: upgrading database ${db.path} from $oldVersion to $newVersion")
            WorkspaceDao.forSource("acfs").upgradeTable(db, oldVersion, newVersion)
            WorkspaceDao.forSource("kp").upgradeTable(db, oldVersion, newVersion)

            for (oldTable in legacyTables) {
                oldTable.onUpgrade(db, oldVersion, newVersion)
            }
        }

    }
}
