/*
 * Converts an API file record into a FileEntity, turning booleans into 0/1 flags, date strings
 * into parsed values and status enums into domain statuses. Nested users become UserEntity objects
 * through UserKWMapper, and the permission list is folded into two bit masks. The lock owner id
 * comes from the locked field or, failing that, from the lock user's id.
 */
package com.garrito.kiteworks.domain.entity.mapper;

import android.text.TextUtils;

import app.data.EapiDateFormatter;
import app.ui.common.DateUtils;

import com.garrito.eapi.models.responsemodel.KWFile;
import com.garrito.eapi.models.responsemodel.KWPermission;
import com.garrito.eapi.models.responsemodel.enums.AVStatus;
import com.garrito.eapi.models.responsemodel.enums.DLPStatus;
import com.garrito.eapi.models.responsemodel.enums.QuarantineStatus;
import com.garrito.kiteworks.domain.entity.AvStatus;
import com.garrito.kiteworks.domain.entity.DlpStatus;
import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.permission.PermissionBitMaskAssembler;

import java.util.Date;
import java.util.List;

public class FileKWMapper extends DomainMapper<KWFile, FileEntity> {
    private final UserKWMapper userKWMapper;
    private final EapiDateFormatter eapiDateFormatter;

    public FileKWMapper(UserKWMapper userKWMapper, EapiDateFormatter eapiDateFormatter) {
        this.userKWMapper = userKWMapper;
        this.eapiDateFormatter = eapiDateFormatter;
    }

    /**
     * Transform KWFile from EAPI to FileEntity for usage with DB
     *
     * @param inputData external data
     * @return mapped file entity
     */
    @Override
    public FileEntity transform(KWFile inputData) {
        final FileEntity result = new FileEntity();

        result.setId(inputData.getId());
        result.setName(inputData.getName());
        result.setPath(inputData.getPath());
        result.setParentId(inputData.getParentId());
        // A type of "kd", compared ignoring case, marks the file as enterprise; the same type
        // string also selects the file type.
        result.setEnterprise("kd".equalsIgnoreCase(inputData.getType()));
        result.setFileType(FileEntity.parseFileType(inputData.getType()));
        // A missing shared flag counts as not shared (0) rather than unknown.
        if (inputData.getShared() == null) {
            result.setShared(0);
        } else {
            result.setShared(inputData.getShared() ? 1 : 0);
        }
        result.setCreated(eapiDateFormatter.parseDate(inputData.getCreated()));
        result.setModified(eapiDateFormatter.parseDate(inputData.getModified()));
        result.setIsDeleted(inputData.isDeleted() ? 1 : 0);
        // Expire is parsed with DateUtils, not eapiDateFormatter; an empty string leaves expired
        // untouched, and an unparseable date stores 0.
        if (!TextUtils.isEmpty(inputData.getExpire())) {
            final Date expireDate = DateUtils.parseDate(inputData.getExpire());
            result.setExpired(expireDate == null ? 0L : expireDate.getTime());
        }
        result.setPermalink(inputData.getPermalink());
        result.setMime(inputData.getMime());
        // The locked value is tried as an integer first; if that throws (null, empty or
        // non-numeric), the lock user's id is tried, and if both fail lockedBy keeps its default.
        // For example, locked "12" gives 12, while locked null with lock user id "7" gives 7.
        try {
            result.setLockedBy(Integer.parseInt(inputData.getLocked()));
        } catch (Exception ignored) {
            if (inputData.getLockUser() != null) {
                try {
                    result.setLockedBy(Integer.parseInt(inputData.getLockUser().getId()));
                } catch (Exception ignored2) {

                }
            }
        }
        result.setFingerPrint(inputData.getFingerprint());
        // Left unset when the server omits it, so absent is kept apart from false.
        if (inputData.isOverriddenExpire() != null) {
            result.setOverriddenExpire(inputData.isOverriddenExpire() ? 1 : 0);
        }
        // Quarantined if antivirus disallowed the file or the server flag is explicitly true;
        // Boolean.TRUE.equals treats a null flag as false.
        result.setQuarantined(inputData.getAvStatus() == AVStatus.DISALLOWED || Boolean.TRUE.equals(inputData.isQuarantined()) ? 1 : 0);

        result.setQuarantinedByAdmin(inputData.getAdminQuarantineStatus() == QuarantineStatus.DISALLOWED ? 1 : 0);
        result.setDLPLocked(inputData.getDlpStatus() == DLPStatus.DISALLOWED ? 1 : 0);
        // Any antivirus status other than SCANNING or DISALLOWED maps to Allowed.
        switch (inputData.getAvStatus()) {
            case SCANNING:
                result.setAvpStatus(AvStatus.Scanning);
                break;
            case DISALLOWED:
                result.setAvpStatus(AvStatus.Disallowed);
                break;
            default:
                result.setAvpStatus(AvStatus.Allowed);
                break;
        }
        // DLP status uses the same three-way mapping.
        switch (inputData.getDlpStatus()) {
            case SCANNING:
                result.setDlpStatus(DlpStatus.Scanning);
                break;
            case DISALLOWED:
                result.setDlpStatus(DlpStatus.Disallowed);
                break;
            default:
                result.setDlpStatus(DlpStatus.Allowed);
                break;
        }
        result.setSize(inputData.getSize());
        // When a parent object is present, its path replaces the item's own path set earlier, so
        // the order of these two setters matters.
        if (inputData.getParent() != null) {
            result.setPath(inputData.getParent().getPath());
        }
        if (inputData.getLockUser() != null) {
            result.setLockOwner(userKWMapper.transform(inputData.getLockUser()));
        }
        // Any pushed object marks the file as pushed, even one that carries no user.
        if (inputData.getPushedObject() != null) {
            result.setPushed(1);
            if (inputData.getPushedObject().getUser() != null) {
                result.setPushUser(userKWMapper.transform(inputData.getPushedObject().getUser()));
            }
        }
        if (inputData.getCreatorUser() != null) {
            result.setCreator(userKWMapper.transform(inputData.getCreatorUser()));
        }
        if (inputData.getLastModifiedBy() != null) {
            result.setModifier(userKWMapper.transform(inputData.getLastModifiedBy()));
        }
        List<KWPermission> kwPermissions = inputData.getPermissionsList();
        // A null or empty permission list leaves both masks at their defaults; otherwise the list
        // is copied into an array that two separate assemblers read, one for allowed bits and one
        // for enabled bits.
        if (kwPermissions != null && !kwPermissions.isEmpty()) {
            KWPermission[] array = new KWPermission[kwPermissions.size()];
            kwPermissions.toArray(array);
            //Set Allowed and Enabled
            result.setPermissionsAllowedBitMask(new PermissionBitMaskAssembler().assembleBitMaskAllowed(array));
            result.setPermissionsEnabledBitMask(new PermissionBitMaskAssembler().assembleBitMaskEnabled(array));
        }
        return result;
    }
}
