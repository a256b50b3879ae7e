/*
 * Converts a workspace file version into a WorkspaceVersionEntity, using the UserKWMapper given at
 * construction for the creator.
 */
package com.garrito.kiteworks.domain.entity.mapper;

import com.garrito.eapi.models.responsemodel.KWUser;
import com.garrito.eapi.models.responsemodel.KWVersion;
import com.garrito.kiteworks.domain.entity.WorkspaceVersionEntity;

public class VersionKWMapper extends DomainMapper<KWVersion, WorkspaceVersionEntity> {
    private UserKWMapper userMapper;
    /**
     * The user mapper is supplied from outside rather than created here, so its instance can be
     * shared with other mappers.
     */
    public VersionKWMapper(UserKWMapper userMapper){
        this.userMapper = userMapper;
    }

    @Override
    public WorkspaceVersionEntity transform(KWVersion kwVersion) {
        WorkspaceVersionEntity versionEntity = new WorkspaceVersionEntity();
        versionEntity.setSize(kwVersion.getSize());
        versionEntity.setVersionId(kwVersion.getId());
        versionEntity.setFileId(kwVersion.getObjectId());
        // Only version number 0 is flagged as current; for example, version 3 is stored as not
        // current.
        versionEntity.setCurrent(kwVersion.getVersionNumber() == 0);
        versionEntity.setName(kwVersion.getName());
        versionEntity.setCreated(kwVersion.getCreated());
        KWUser user = kwVersion.getCreator();
        // A version without a creator leaves the creator unset.
        if (user != null)
            versionEntity.setCreator(userMapper.transform(user));

        return versionEntity;
    }

}
