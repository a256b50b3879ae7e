/*
 * Models one mail message with its addresses, text, flags, dates, attachments and parent item, so
 * that it can be listed, selected and passed between components. Identity, through equals,
 * hashCode and getItemId, rests on messageKey alone. contentEquals and contentHash compare the
 * stored content instead, so a list can tell a changed copy of the same message from a different
 * message. writeToParcel and the Parcel constructor, reached through CREATOR, must keep exactly
 * the same field order and encodings. The setters store lists and maps by reference without
 * copying them.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.selection.diff.ContentComparable;
import app.selection.diff.ItemComparisons;
import app.selection.item.SelectableItem;

import com.garrito.kiteworks.domain.service.mail.BoxType;
import com.garrito.kiteworks.domain.service.mail.MailType;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MailMessage implements Parcelable, SelectableItem, ContentComparable {
    public String messageKey;
    public String revision;
    public String sender;
    public String subject;
    public String headline;
    public String snippet;
    public String body;

    public String signature;
    public long timestamp;
    /**
     * Kept apart from the attachments list. hasAttachments and contentEquals read this count, not
     * the list's size.
     */
    public int attachmentCount;
    public Date createdDate, modifiedDate;

    /**
     * After unparcelling this is always the new HashMap that the Parcel constructor creates,
     * whatever kind of Map was set before.
     */
    public Map<String, String> properties;

    public String label;
    public List<MailRecipient> bccRecipients;
    public List<MailRecipient> ccRecipients;
    public List<MailAttachment> attachments;
    public List<MailRecipient> toRecipients;
    public boolean spam, encrypted, signed, draft;
    public boolean read, starred, archived, pinned, deleted;
    public BoxType box;
    /**
     * A null list is written as an empty one, so a message rebuilt from a parcel has an empty tags
     * list, not a null one.
     */
    public List<String> tags;
    public MailType mailType;
    /**
     * contentEquals compares this with ItemBase.equals, so it counts as changed only when one of
     * its four fields differs.
     */
    public ItemBase parentItem;

    public MailMessage() {
    }

    public String getHeadline() {
        return headline;
    }

    /**
     * Reads only attachmentCount. A count of 2 with a null attachments list reports true, and a
     * count of 0 reports false whatever the list holds.
     */
    public boolean hasAttachments()
    {
        return (attachmentCount > 0) ? true : false;
    }

    public boolean isPinned()
    {
        return pinned;
    }

    public boolean isArchived()
    {
        return archived;
    }

    public boolean isEncrypted()
    {
        return encrypted;
    }

    public boolean isSigned()
    {
        return signed;
    }

    public boolean isStarred()
    {
        return starred;
    }

    public boolean isDraft()
    {
        return draft;
    }

    public boolean isDeleted()
    {
        return deleted;
    }

    public boolean isSpam()
    {
        return spam;
    }

    public boolean isRead()
    {
        return read;
    }

    /**
     * Uses messageKey, the same value that equals and hashCode use, so a message with a null key
     * has a null id.
     */
    @Override
    public String getItemId() {
        return messageKey;
    }

    /**
     * Returns the same constant for every message, which differs from the 1018 that SharedMember
     * returns.
     */
    @Override
    public int getViewType() {
        return 1001;
    }

    /**
     * Every message can be selected. SharedMember instead asks ItemDefaults.
     */
    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public int hashCode() {
        // Only messageKey is hashed, matching equals. A null key hashes to 0, and any two keyless
        // messages are equal to each other.
        return messageKey != null ? messageKey.hashCode() : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MailMessage mailMessage = (MailMessage) o;
        // Two copies with the same key are equal even when their flags, body or recipients differ;
        // contentEquals is what detects those changes.
        return Objects.equals(messageKey, mailMessage.messageKey);
    }

    @Override
    public boolean contentEquals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MailMessage that = (MailMessage) o;
        // Checks every stored field except tags, box, signature and mailType, so two copies that
        // differ only in those are content-equal. The recipient and attachment lists go through
        // ItemComparisons.listsEqual rather than List.equals.
        return isRead() == that.isRead() &&
                isStarred() == that.isStarred() &&
                isArchived() == that.isArchived() &&
                isPinned() == that.isPinned() &&
                isDeleted() == that.isDeleted() &&
                timestamp == that.timestamp &&
                attachmentCount == that.attachmentCount &&
                Objects.equals(sender, that.sender) &&
                Objects.equals(subject, that.subject) &&
                Objects.equals(snippet, that.snippet) &&
                Objects.equals(body, that.body) &&
                ItemComparisons.listsEqual(toRecipients, that.toRecipients) &&
                ItemComparisons.listsEqual(ccRecipients, that.ccRecipients) &&
                ItemComparisons.listsEqual(bccRecipients, that.bccRecipients) &&
                ItemComparisons.listsEqual(attachments, that.attachments) &&
                Objects.equals(getLabel(), that.getLabel()) &&
                Objects.equals(getMessageKey(), that.getMessageKey()) &&
                Objects.equals(getHeadline(), that.getHeadline()) &&
                Objects.equals(parentItem, that.parentItem) &&
                Objects.equals(createdDate, that.createdDate) &&
                Objects.equals(modifiedDate, that.modifiedDate) &&
                Objects.equals(revision, that.revision) &&
                Objects.equals(properties, that.properties) &&
                Objects.equals(isDraft(), that.isDraft()) &&
                isSpam() == that.isSpam() &&
                isEncrypted() == that.isEncrypted() &&
                isSigned() == that.isSigned();
    }

    @Override
    public int contentHash() {
        // Hashes the same set of fields that contentEquals checks. The lists enter through their
        // own hashCode, which for MailRecipient elements depends only on each email.
        return Objects.hash(sender, subject, snippet, body, toRecipients, ccRecipients, bccRecipients, attachments, getLabel(), isRead(), isStarred(), isArchived(), getHeadline(), parentItem, createdDate, modifiedDate, getMessageKey(), isPinned(), isDeleted(), timestamp, attachmentCount, revision, properties, isDraft(), isSpam(), isEncrypted(), isSigned());
    }


    public String getRevision() {
        return revision;
    }

    public List<MailRecipient> getBccRecipients() {
        return bccRecipients;
    }

    public String getSubject() {
        return subject;
    }

    public BoxType getBox() {
        return box;
    }

    public List<MailRecipient> getCcRecipients() {
        return ccRecipients;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getAttachmentCount() {
        return attachmentCount;
    }

    public List<MailAttachment> getAttachments() {
        return attachments;
    }

    public String getMessageKey() {
        return messageKey;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public String getLabel() {
        return label;
    }

    public String getSignature() {
        return signature;
    }

    public String getSnippet() {
        return snippet;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getBody() {
        return body;
    }

    public String getSender() {
        return sender;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public List<MailRecipient> getToRecipients() {
        return toRecipients;
    }

    public MailType getMailType() {
        return mailType;
    }

    public ItemBase getParentItem() {
        return parentItem;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public void setBccRecipients(List<MailRecipient> bccRecipients) {
        this.bccRecipients = bccRecipients;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setRead(boolean read)
    {
        this.read = read;
    }

    public void setBox(BoxType box) {
        this.box = box;
    }

    public void setCcRecipients(List<MailRecipient> ccRecipients) {
        this.ccRecipients = ccRecipients;
    }

    public void setPinned(boolean pinned)
    {
        this.pinned = pinned;
    }

    public void setArchived(boolean archived)
    {
        this.archived = archived;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setAttachmentCount(int attachmentCount) {
        this.attachmentCount = attachmentCount;
    }

    public void setAttachments(List<MailAttachment> attachments) {
        this.attachments = attachments;
    }

    public void setEncrypted(boolean encrypted)
    {
        this.encrypted = encrypted;
    }

    public void setMessageKey(String messageKey) {
        this.messageKey = messageKey;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setSigned(boolean signed)
    {
        this.signed = signed;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStarred(boolean starred)
    {
        this.starred = starred;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setDraft(boolean draft) {
        this.draft = draft;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setSpam(boolean spam) {
        this.spam = spam;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setToRecipients(List<MailRecipient> toRecipients) {
        this.toRecipients = toRecipients;
    }

    public void setMailType(MailType mailType) {
        this.mailType = mailType;
    }

    public void setParentItem(ItemBase parentItem) {
        this.parentItem = parentItem;
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }


    public static final Creator<MailMessage> CREATOR = new Creator<MailMessage>() {
        @Override
        public MailMessage createFromParcel(Parcel in) {
            return new MailMessage(in);
        }

        @Override
        public MailMessage[] newArray(int size) {
            return new MailMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order of these writes is the parcel format. Each write has a matching read at the
        // same position in the Parcel constructor, so a new field must be added to both at the
        // same spot, or every later read shifts.
        parcel.writeString(sender);
        parcel.writeString(subject);
        parcel.writeString(snippet);
        parcel.writeString(body);
        parcel.writeTypedList(toRecipients);
        parcel.writeTypedList(ccRecipients);
        parcel.writeTypedList(bccRecipients);
        parcel.writeTypedList(attachments);
        parcel.writeString(label);
        // Each boolean goes out as one byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        parcel.writeByte((byte) (isRead() ? 1 : 0));
        parcel.writeByte((byte) (isStarred() ? 1 : 0));
        parcel.writeByte((byte) (isArchived() ? 1 : 0));
        parcel.writeString(headline);
        parcel.writeParcelable(parentItem, i);
        // A null date is written as -1 and read back as null. Any other date travels as its time
        // in milliseconds.
        parcel.writeLong(createdDate != null ? createdDate.getTime() : -1);
        parcel.writeLong(modifiedDate != null ? modifiedDate.getTime() : -1);
        parcel.writeString(messageKey);
        parcel.writeByte((byte) (isPinned() ? 1 : 0));
        parcel.writeByte((byte) (isDeleted() ? 1 : 0));
        parcel.writeLong(timestamp);
        parcel.writeInt(attachmentCount);
        parcel.writeString(revision);
        parcel.writeStringList(tags != null ? tags : new ArrayList<>());
        // Only the enum's ordinal is written, and the reader indexes BoxType.values() with it, so
        // the order of BoxType's constants is part of this format.
        parcel.writeInt(box.ordinal());
        parcel.writeMap(properties);
        parcel.writeByte((byte) (isDraft() ? 1 : 0));
        parcel.writeString(signature);
        // mailType goes through Java serialization, not as an ordinal like box.
        parcel.writeSerializable(mailType);
        parcel.writeByte((byte) (isSpam() ? 1 : 0));
        parcel.writeByte((byte) (isEncrypted() ? 1 : 0));
        parcel.writeByte((byte) (isSigned() ? 1 : 0));
    }

    /**
     * Mirrors writeToParcel step for step; any reordering here must be matched there.
     */
    public MailMessage(Parcel parcel) {
        this.sender = parcel.readString();
        this.subject = parcel.readString();
        this.snippet = parcel.readString();
        this.body = parcel.readString();
        this.toRecipients = parcel.createTypedArrayList(MailRecipient.CREATOR);
        this.ccRecipients = parcel.createTypedArrayList(MailRecipient.CREATOR);
        this.bccRecipients = parcel.createTypedArrayList(MailRecipient.CREATOR);
        this.attachments = parcel.createTypedArrayList(MailAttachment.CREATOR);
        this.label = parcel.readString();
        setRead(parcel.readByte() != 0);
        setStarred(parcel.readByte() != 0);
        setArchived(parcel.readByte() != 0);
        this.headline = parcel.readString();
        // The nested ItemBase is read with ItemBase's class loader, matching the writeParcelable
        // call on the writing side.
        this.parentItem = parcel.readParcelable(ItemBase.class.getClassLoader());
        long created = parcel.readLong();
        this.createdDate = (created == -1) ? null : new Date(created);
        long modified = parcel.readLong();
        this.modifiedDate = (modified == -1) ? null : new Date(modified);
        this.messageKey = parcel.readString();
        setPinned(parcel.readByte() !=0);
        // Some flags are assigned directly and others go through setters; both only store the
        // boolean.
        this.deleted = parcel.readByte() != 0;
        this.timestamp = parcel.readLong();
        this.attachmentCount = parcel.readInt();
        this.revision = parcel.readString();
        // Assigns a fresh list and fills it in the same statement, so tags is never null after
        // unparcelling.
        parcel.readStringList(this.tags = new ArrayList<>());
        this.box = BoxType.values()[parcel.readInt()];
        // The map is created first because readMap adds entries into an existing map.
        this.properties = new HashMap<>();
        parcel.readMap(this.properties, HashMap.class.getClassLoader());
        this.draft = parcel.readByte() != 0;
        this.signature = parcel.readString();
        this.mailType = (MailType) parcel.readSerializable();
        this.spam = parcel.readByte() != 0;
        this.encrypted = parcel.readByte() != 0;
        this.signed = parcel.readByte() != 0;
    }
}
