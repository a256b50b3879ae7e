/*
 * Converts a mobile sync record into a FileSyncInfoEntity. It decides SYNCED or PUSHED from the
 * user ids, copies the ids and flags, and parses the creation timestamp with one formatter shared
 * by all instances. A creation time that does not parse makes the whole conversion throw.
 */
package com.garrito.kiteworks.domain.entity.mapper;

import android.text.TextUtils;

import com.garrito.eapi.models.responsemodel.KWFile;
import com.garrito.eapi.models.responsemodel.KWMobileSyncItem;
import com.garrito.kiteworks.domain.entity.FileSyncInfoEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SyncItemsKWMapper extends DomainMapper<KWMobileSyncItem, FileSyncInfoEntity> {
    /**
     * SimpleDateFormat keeps mutable state, so this static instance is only used inside a
     * synchronized block. It expects text like "2020-01-02T03:04:05+0000".
     */
    private static final SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZ", Locale.getDefault());

    @Override
    public FileSyncInfoEntity transform(KWMobileSyncItem item) {
        FileSyncInfoEntity.SyncType syncType;
        // Equal user and push-user ids mean the user synced the item; different ids mean someone
        // else pushed it. TextUtils.equals also treats two nulls as equal.
        if (TextUtils.equals(item.getUserId(), item.getPushUserId())) {
            syncType = FileSyncInfoEntity.SyncType.SYNCED;
        } else {
            syncType = FileSyncInfoEntity.SyncType.PUSHED;
        }
        FileSyncInfoEntity entity = new FileSyncInfoEntity(syncType);
        entity.setId(item.getId());
        entity.setFingerPrint(item.getFingerprint());
        entity.setFileId(item.getFileId());
        entity.setUserId(item.getUserId());
        entity.setPushedUserId(item.getPushUserId());
        entity.setSecure(item.getSecure() != null ? item.getSecure() : false);
        KWFile kwFile = item.getFile();
        // Without a nested file, the parent id and file name stay unset.
        if (kwFile != null) {
            entity.setFileParentId(kwFile.getParentId());
            entity.setFileName(kwFile.getName());
        }

        try {
            Date createdDate;
            synchronized (dateParser) {
                createdDate = dateParser.parse(item.getCreated());
            }
            entity.setCreatedDate(createdDate.getTime());
        } catch (ParseException e) {
            // The checked ParseException is rethrown unchecked, so callers see
            // IllegalArgumentException with the parse error as its cause.
            throw new IllegalArgumentException(e);
        }
        return entity;
    }
}
