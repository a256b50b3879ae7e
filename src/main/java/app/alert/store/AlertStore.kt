/*
 * Declares local alert storage. It offers whole-list replace or save, a single-alert upsert,
 * deletion and status updates by id, and lookups returning a Single, a plain list or a nullable
 * alert.
 */
package app.alert.store

import com.garrito.kiteworks.domain.entity.AlertEntity
import io.reactivex.Single

interface AlertStore {

    fun observeAlerts(): Single<List<AlertEntity>>

    fun replaceAlerts(alerts: List<AlertEntity>)

    fun saveAlerts(alerts: List<AlertEntity>)

    fun upsertAlert(alert: AlertEntity)

    fun deleteAlert(alert: String)

    fun updateAlertStatus(id: String, status: Boolean)

    fun findAlert(id: String): AlertEntity?

    fun getAlerts(): List<AlertEntity>
}
