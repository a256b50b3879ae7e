/*
 * Turns a stored alert row, optionally with its file rows, into the domain alert. Files go through
 * the injected AlertFileDtoMapper, and the embedded location is copied field by field, with a null
 * location staying null.
 */
package alert.dto.mapper

import alert.dto.AlertDto
import alert.dto.AlertFileDto
import alert.dto.AlertLocationDto
import com.garrito.kiteworks.domain.entity.AlertEntity
import com.garrito.kiteworks.domain.entity.AlertLocationEntity
import com.garrito.kiteworks.domain.entity.mapper.DomainMapper

class AlertDtoMapper(private val alertFileListDtoMapper: AlertFileDtoMapper) : DomainMapper<AlertDto, AlertEntity>() {
    private fun toLocationEntity(location: AlertLocationDto?): AlertLocationEntity? {
        return if (location == null) {
            null
        } else {
            AlertLocationEntity(latitude = location.latitude,
                    region = location.region,
                    country = location.country,
                    longitude = location.longitude,
                    city = location.city)
        }
    }

    /**
     * The generic single-argument transform has no file rows to offer, so it passes null for
     * files.
     */
    public override fun transform(alertDto: AlertDto) = toEntity(alertDto, null)

    /**
     * Arguments are positional, so their order must match the AlertEntity constructor. What the
     * entity receives for null files is whatever transformAllToOutput returns for null.
     */
    fun toEntity(alertDto: AlertDto, files: List<AlertFileDto>?): AlertEntity {
        return AlertEntity(alertDto.uuid,
                alertDto.message,
                alertDto.sharedLink,
                alertDto.createdTime,
                alertDto.username,
                alertFileListDtoMapper.transformAllToOutput(files),
                toLocationEntity(alertDto.locationDto),
                alertDto.featureName,
                alertDto.isAllDataLoaded,
                alertDto.isArchived,
                alertDto.isRead,
                alertDto.userIp)
    }
}
