/*
 * Converts an API folder record into a FolderEntity by copying identity fields and parsing dates
 * with EapiDateFormatter. The creator and the current user role go through the user and role
 * mappers, and the permission list is folded into allowed and enabled bit masks. Nullable boxed
 * flags and counts are copied only when present.
 */
package com.garrito.kiteworks.domain.entity.mapper;

import android.text.TextUtils;

import app.data.EapiDateFormatter;

import com.garrito.eapi.models.responsemodel.KWFolder;
import com.garrito.eapi.models.responsemodel.KWPermission;
import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.permission.PermissionBitMaskAssembler;

import java.util.List;

public class FolderKWMapper extends DomainMapper<KWFolder, FolderEntity> {

    private final UserRoleKWMapper userRoleKWMapper;
    private final UserKWMapper userKWMapper;
    private final EapiDateFormatter eapiDateFormatter;

    public FolderKWMapper(UserRoleKWMapper userRoleKWMapper, UserKWMapper userKWMapper, EapiDateFormatter eapiDateFormatter) {
        this.userRoleKWMapper = userRoleKWMapper;
        this.userKWMapper = userKWMapper;
        this.eapiDateFormatter = eapiDateFormatter;
    }

    @Override
    public FolderEntity transform(KWFolder inputData) {
        final FolderEntity result = new FolderEntity();
        result.setName(inputData.getName()); //Name
        result.setParentId(inputData.getParentId());
        // A type of "kd", compared ignoring case, marks an enterprise folder.
        if ("kd".equalsIgnoreCase(inputData.getType())) {
            result.setEnterprise(true);
        } else {
            result.setEnterprise(false);
        }
        result.setId(inputData.getId());
        result.setPermalink(inputData.getPermalink());
        result.setDescription(inputData.getDescription());
        result.setPath(inputData.getPath());
        // Each boxed value is checked before unboxing, so a missing value leaves the entity
        // default instead of throwing.
        if (inputData.isShared() != null)
            result.setShared(inputData.isShared());
        if (inputData.getTotalFilesCount() != null)
            result.setFileCount(inputData.getTotalFilesCount());
        if (inputData.getTotalFoldersCount() != null)
            result.setFolderCount(inputData.getTotalFoldersCount());
        result.setCreated(eapiDateFormatter.parseDate(inputData.getCreated()));
        result.setModified(eapiDateFormatter.parseDate(inputData.getModified()));
        // Expire goes through eapiDateFormatter like created and modified, unlike the DateUtils
        // parsing in FileKWMapper.
        result.setExpire(eapiDateFormatter.parseDate(inputData.getExpire()));

        // A null or empty lifetime leaves the field unset; otherwise the string is parsed as an
        // integer, so "30" gives 30.
        if (!TextUtils.isEmpty(inputData.getFileLifetime()))
            result.setFileLifetime(Integer.parseInt(inputData.getFileLifetime()));
        // Only a true deleted flag sets 1; false or absent leaves the default.
        if (inputData.isDeleted() != null && inputData.isDeleted())
            result.setIsDeleted(1);
        if (inputData.isFavorite() != null)
            result.setFavorite(inputData.isFavorite());
        if (inputData.isSecure() != null)
            result.setSecured(inputData.isSecure()); //Secured
        if (inputData.getCreator() != null) {
            result.setCreator(userKWMapper.transform(inputData.getCreator()));
        }
        // The role entry and the numeric role id both come from the current role; a non-numeric id
        // keeps the role entry but leaves userRoleId unset.
        if (inputData.getCurrentUserRole() != null) {
            result.setUserRoleEntry(userRoleKWMapper.transform(inputData.getCurrentUserRole()));
            try {
                result.setUserRoleId(Integer.parseInt(inputData.getCurrentUserRole().getId()));
            } catch (NumberFormatException ignored) {
            }
        }
        List<KWPermission> kwPermissions = inputData.getPermissionsList();
        // As in the file mapper, a null or empty list leaves both masks unset; otherwise two
        // assemblers build the allowed and enabled masks from one array.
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
