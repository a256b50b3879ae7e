/*
 * Copies a chunk-upload status from the API response model into the domain UploadChunkInfoEntity,
 * field by field, with no conversion or defaults.
 */
package com.garrito.kiteworks.domain.entity.mapper;

import com.garrito.eapi.models.responsemodel.KWChunkUploadInfo;
import com.garrito.kiteworks.domain.entity.UploadChunkInfoEntity;

public class ChunkUploadInfoMapper extends DomainMapper<KWChunkUploadInfo, UploadChunkInfoEntity> {

    @Override
    public UploadChunkInfoEntity transform(KWChunkUploadInfo inputData) {
        // A new entity is made per call, so results share no state with earlier transforms; a null
        // input throws NullPointerException at the first getter.
        final UploadChunkInfoEntity result = new UploadChunkInfoEntity();

        // Values are copied as they are, so null or inconsistent server values, such as
        // uploadedChunks above totalChunks, pass through unchanged.
        result.setBackend(inputData.getBackend());
        result.setClientName(inputData.getClientName());
        result.setCompleteOk(inputData.getCompleteOk());
        result.setError(inputData.getError());
        result.setObjectId(inputData.getObjectId());
        result.setFileUrl(inputData.getFileUrl());
        result.setId(inputData.getId());
        result.setLastTimestamp(inputData.getLastTimestamp());
        result.setReplaceId(inputData.getReplaceId());
        result.setSvrUploadTime(inputData.getSvrUploadTime());
        result.setTimestamp(inputData.getTimestamp());
        result.setTotalChunks(inputData.getTotalChunks());
        result.setUploadedChunks(inputData.getUploadedChunks());
        result.setUploadedSize(inputData.getUploadedSize());
        result.setUri(inputData.getUri());
        result.setUserId(inputData.getUserId());
        result.setTotalSize(inputData.getTotalSize());

        return result;
    }
}
