/*
 * Maps a stored file row to the domain file, keeping name, path and last access time; fileId and
 * alertUuid are not carried over.
 */
package alert.dto.mapper

import alert.dto.AlertFileDto
import com.garrito.kiteworks.domain.entity.AlertFileEntity
import com.garrito.kiteworks.domain.entity.mapper.DomainMapper

class AlertFileDtoMapper: DomainMapper<AlertFileDto, AlertFileEntity>() {
    public override fun transform(alertFileDto: AlertFileDto) = AlertFileEntity(alertFileDto.name, alertFileDto.path, alertFileDto.lastAccessedTime)
}
