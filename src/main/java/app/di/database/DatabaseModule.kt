/*
 * Exposes two DAOs from one GarritoDatabase through static companion functions, so callers need no
 * DatabaseModule instance, and each function only forwards to a getter on the database.
 */
package app.di.database

import app.alerts.dao.AlertDao
import app.alerts.dao.AlertFileDao
import com.garrito.kiteworks.data.datasource.db.GarritoDatabase

abstract class DatabaseModule {

    companion object {
        @JvmStatic
        fun provideAlertDao(garritoDatabase: GarritoDatabase): AlertDao = garritoDatabase.getAcfsDao()

        @JvmStatic
        fun provideAlertFileDao(garritoDatabase: GarritoDatabase): AlertFileDao = garritoDatabase.getKpDao()
    }

}
