/*
 * Converts sync metadata between the model SyncInfo and the domain FileSyncInfoEntity, with most
 * values crossing under different field names. The entity is built from the raw sync type and then
 * filled by setters. The model is built from fingerprint, sync type, file parent id and file name,
 * and then filled by setters.
 */
package app.mapper;

import com.garrito.kiteworks.domain.entity.FileSyncInfoEntity;

import app.model.SyncInfo;

public class SyncInfoMapper extends EntityMapper<FileSyncInfoEntity, SyncInfo> {

    @Override
    public FileSyncInfoEntity toInput(SyncInfo input) {
        if (input == null) {
            return null;
        }
        // Uses the raw form of the sync type, while toOutput passes the entity's getSyncType()
        // into SyncInfo's constructor.
        FileSyncInfoEntity output = new FileSyncInfoEntity(input.getSyncTypeRaw());

        output.setCreatedDate(input.getLastSyncTime());
        output.setFileId(input.getLocalPath());
        output.setPushedUserId(input.getParentId());
        output.setSecure(input.isPending());
        output.setUserId(input.getChecksum());
        output.setId(input.getRemoteId());
        output.setFileName(input.getSourceName());
        output.setFileParentId(input.getTargetPath());
        return output;
    }

    @Override
    public SyncInfo toOutput(FileSyncInfoEntity input) {
        if (input == null) {
            return null;
        }
        SyncInfo output = new SyncInfo(input.getFingerPrint(), input.getSyncType(), input.getFileParentId(), input.getFileName());
        output.setLastSyncTime(input.getCreatedDate());
        output.setRemoteId(input.getId());
        output.setLocalPath(input.getFileId());
        output.setParentId(input.getPushedUserId());
        // The entity's secure flag carries the model's pending flag, the same pairing toInput
        // uses.
        output.setPending(input.isSecure());
        output.setChecksum(input.getUserId());
        return output;
    }
}
