/*
 * Converts a mail recipient into a MailRecipientEntity, taking name, email and user id from the
 * nested user through UserKWMapper.
 */
package com.garrito.kiteworks.domain.entity.mapper;

import com.garrito.eapi.models.responsemodel.KWRecipient;
import com.garrito.eapi.models.responsemodel.KWUser;
import com.garrito.kiteworks.domain.entity.MailRecipientEntity;

public class RecipientKWMapper extends DomainMapper<KWRecipient, MailRecipientEntity> {

    //--- Mappers
    private UserKWMapper userKWMapper = new UserKWMapper();

    @Override
    public MailRecipientEntity transform(KWRecipient recipient) {
        //--- Recipients without a user are not mapped
        KWUser user = recipient.getUser();
        // Callers must handle the null result; MailKWMapper checks the user before calling, so it
        // never receives null.
        if(user == null)
            return null;
        
        var userEntity = userKWMapper.transform(user);

        MailRecipientEntity recipientEntity = new MailRecipientEntity();
        recipientEntity.setName(userEntity.getName());
        recipientEntity.setEmail(userEntity.getEmail());
        recipientEntity.setUserId(userEntity.getUserId());
        // A missing read flag is treated as unread.
        recipientEntity.setRead(recipient.isRead() == null ? false : recipient.isRead());

        return recipientEntity;
    }
}
