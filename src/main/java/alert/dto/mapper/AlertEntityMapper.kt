/*
 * Converts a domain alert back into an alerts row for storage. It reverses AlertDtoMapper except
 * for files, which the row has no column for; AlertFileEntityMapper maps those separately.
 */
package alert.dto.mapper

import alert.dto.AlertDto
import alert.dto.AlertLocationDto
import com.garrito.kiteworks.domain.entity.AlertEntity
import com.garrito.kiteworks.domain.entity.AlertLocationEntity
import com.garrito.kiteworks.domain.entity.mapper.DomainMapper

class AlertEntityMapper : DomainMapper<AlertEntity, AlertDto>() {
    /**
     * A null location yields null, so the embedded location columns are stored empty.
     */
    private fun toLocationDto(location: AlertLocationEntity?): AlertLocationDto? {
        return if (location == null) {
            null
        } else {
            AlertLocationDto(location.latitude,
                    location.region,
                    location.country,
                    location.longitude,
                    location.city)
        }
    }

    /**
     * Order follows the AlertDto constructor, where location precedes username, and several
     * neighbours are String? of the same type. A misplaced argument would still compile.
     */
    public override fun transform(alertEntity: AlertEntity): AlertDto {
        return AlertDto(alertEntity.uuid,
                alertEntity.message,
                alertEntity.sharedLink,
                alertEntity.createdTime,
                toLocationDto(alertEntity.location),
                alertEntity.username,
                alertEntity.featureName,
                alertEntity.isAllDataLoaded,
                alertEntity.isArchived,
                alertEntity.isRead,
                alertEntity.userIp)
    }
}
