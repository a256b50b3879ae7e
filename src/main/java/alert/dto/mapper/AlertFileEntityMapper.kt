/*
 * Builds a file row from a domain file, with fileId zero so Room assigns it, and alertUuid unset,
 * so it must be assigned before insert.
 */
package alert.dto.mapper

import alert.dto.AlertFileDto
import com.garrito.kiteworks.domain.entity.AlertFileEntity
import com.garrito.kiteworks.domain.entity.mapper.DomainMapper

class AlertFileEntityMapper : DomainMapper<AlertFileEntity, AlertFileDto>() {
    public override fun transform(alertFileEntity: AlertFileEntity): AlertFileDto {
        return AlertFileDto(alertFileEntity.name,
                alertFileEntity.path,
                alertFileEntity.lastAccessedTime)
    }
}
