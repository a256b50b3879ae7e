/*
 * Stores and looks up mail entities in MailBox instances taken from a MailBoxRegistry, with one
 * box per BoxType key, so mails saved under one box type are not found by lookups under another.
 */
package app.mail.store;

import com.garrito.kiteworks.domain.entity.MailEntity;
import com.garrito.kiteworks.domain.service.mail.BoxType;

import app.mail.store2.MailStore;

import java.util.Iterator;

public class MailRepositoryImpl implements MailStore {

    public MailBoxRegistry registry;

    public MailRepositoryImpl(MailBoxRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void saveMail(BoxType boxType, MailEntity mail) {
        MailBox<MailEntity> box = boxFor(boxType);
        // Replaces a mail equal to one already in the box. A mail not yet present is added.
        box.replace(mail);
    }

    @Override
    public MailEntity loadMail(BoxType boxType, String mailId) {
        // Scans the whole box. A null mailId matches nothing and yields null, and when several
        // mails have equal ids the first in list order wins.
        Iterator<MailEntity> iterator = boxFor(boxType).filter(entity -> mailId != null && entity.getMailId() != null && mailId.equals(entity.getMailId())).iterator();
        return iterator.hasNext() ? iterator.next() : null;
    }

    public final MailBox<MailEntity> boxFor(Object boxType) {
        return registry.boxFor(boxType);
    }
}
