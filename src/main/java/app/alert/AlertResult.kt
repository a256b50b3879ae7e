package app.alert

import com.garrito.kiteworks.domain.entity.AlertEntity

sealed class AlertResult {
    data class CachedResult(val alertEntity: AlertEntity?) : AlertResult()
    data class NetworkResult(val alertEntity: AlertEntity) : AlertResult()
}
