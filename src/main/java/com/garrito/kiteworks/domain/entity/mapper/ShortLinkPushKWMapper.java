/*
 * Converts a short-link push payload into a PushMessageEntity. It copies five nested data fields,
 * the id and the type, and translates the server event enum into the entity's EventType. The
 * payload must carry a data object, since each nested field is read from it directly.
 */
package com.garrito.kiteworks.domain.entity.mapper;

import com.garrito.eapi.models.responsemodel.KWShortLinkPush;
import com.garrito.eapi.models.responsemodel.enums.PushEventType;
import com.garrito.kiteworks.domain.entity.PushMessageEntity;
import com.garrito.kiteworks.domain.entity.PushMessageEntity.EventType;

public class ShortLinkPushKWMapper extends DomainMapper<KWShortLinkPush, PushMessageEntity> {


    /**
     * Each of the seven known server event types maps to the event type of the same name; any
     * other value maps to UNDEFINED.
     */
    private EventType transformEventType(PushEventType kwShortLinkPush) {
        switch (kwShortLinkPush) {
            case ADD_FILE:
                return EventType.ADD_FILE;
            case COPY_FILE:
                return EventType.COPY_FILE;
            case MOVE_FILE:
                return EventType.MOVE_FILE;
            case ADD_FILE_VERSION:
                return EventType.ADD_FILE_VERSION;
            case SEND_MAIL:
                return EventType.SEND_MAIL;
            case SEND_MESSAGE:
                return EventType.SEND_MESSAGE;
            case SEND_PREVIEW:
                return EventType.SEND_PREVIEW;
            default:
                return EventType.UNDEFINED;
        }
    }

    @Override
    public PushMessageEntity transform(KWShortLinkPush kwShortLink) {
        PushMessageEntity entity = new PushMessageEntity();

        PushMessageEntity.Data data = new PushMessageEntity.Data();
        // getData() is called once per field, so a payload without data fails on this first read.
        data.setSender(kwShortLink.getData().getSender());
        data.setSubject(kwShortLink.getData().getSubject());
        data.setFileName(kwShortLink.getData().getFileName());
        data.setFolderName(kwShortLink.getData().getFolderName());
        data.setUserName(kwShortLink.getData().getUserName());
        entity.setData(data);

        entity.setId(kwShortLink.getId());
        entity.setType(kwShortLink.getType());
        // A null event type reaches the switch above, and switching on a null enum throws
        // NullPointerException.
        entity.setEventType(transformEventType(kwShortLink.getEventType()));
        return entity;
    }
}
