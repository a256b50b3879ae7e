/*
 * Carries a composed message between screens: sender, subject, body, title, the to, cc and bcc
 * recipient lists, a MailAttachment list kept in the field named recipients, the AuthOptions, a
 * draft flag, a tracking id and a MailType. As a Parcelable, its Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, nesting AuthOptions as its own parcel.
 * equals compares the three recipient lists, subject, message, options and attachments, and
 * hashCode uses a subset of those.
 */
package app.compose.mail;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import app.model.MailAttachment;
import app.model.MailRecipient;

import com.garrito.kiteworks.domain.service.mail.MailType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MailDraft implements Parcelable
{
    public static final Parcelable.Creator<MailDraft> CREATOR = new Parcelable.Creator<MailDraft>()
    {
        @Override
        public MailDraft createFromParcel(Parcel source)
        {
            return new MailDraft(source);
        }

        @Override
        public MailDraft[] newArray(int size)
        {
            return new MailDraft[size];
        }
    };
    public String             title;
    public String             subject;
    public String             message;
    public String             sender;
    public AuthOptions        options;
    /**
     * The to, cc and bcc lists start empty in the no-argument constructor, but they can become
     * null through their setters or through the parcel.
     */
    public List<MailRecipient> to;
    public List<MailRecipient> bcc;
    public List<MailRecipient> cc;
    public List<MailAttachment> recipients;
    public boolean isDraft;
    public String  trackingId;
    public MailType mailType;

    /**
     * Subject and message start empty rather than null, while title, sender, trackingId, mailType
     * and the attachment list stay null.
     */
    public MailDraft()
    {
        options = new AuthOptions();
        to = new ArrayList<>();
        cc = new ArrayList<>();
        bcc = new ArrayList<>();

        subject = "";
        message = "";
    }

    /**
     * Makes a shallow copy: the lists and options are shared by reference, so adding a recipient
     * to one draft's to list also changes the copy.
     */
    public MailDraft(MailDraft inMailDraft)
    {
        sender = inMailDraft.sender;
        subject = inMailDraft.subject;
        message = inMailDraft.message;
        title = inMailDraft.title;
        recipients = inMailDraft.recipients;
        to = inMailDraft.to;
        cc = inMailDraft.cc;
        bcc = inMailDraft.bcc;
        options = inMailDraft.options;
        isDraft = inMailDraft.isDraft;
        trackingId = inMailDraft.trackingId;
        mailType = inMailDraft.mailType;
    }

    public MailDraft(Parcel in)
    {
        sender = in.readString();
        subject = in.readString();
        message = in.readString();
        title = in.readString();
        // createTypedArrayList returns null when writeTypedList was given null, so a null list
        // comes back as null rather than empty.
        recipients = in.createTypedArrayList(MailAttachment.CREATOR);
        to = in.createTypedArrayList(MailRecipient.CREATOR);
        cc = in.createTypedArrayList(MailRecipient.CREATOR);
        bcc = in.createTypedArrayList(MailRecipient.CREATOR);
        // Uses the AuthOptions class loader to find its CREATOR. A null options value written by
        // writeParcelable comes back as null.
        options = in.readParcelable(AuthOptions.class.getClassLoader());
        isDraft = in.readByte() != 0;
        trackingId = in.readString();
        // The cast requires the stored object to be a MailType; a null written by
        // writeSerializable reads back as null.
        mailType = (MailType)in.readSerializable();
    }

    public List<MailRecipient> getBcc()
    {
        return bcc;
    }

    public String getMessage()
    {
        return message;
    }

    public List<MailRecipient> getCc()
    {
        return cc;
    }

    public AuthOptions getOptions()
    {
        return options;
    }

    @Nullable
    public List<MailAttachment> getRecipients()
    {
        return recipients;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || MailDraft.class != o.getClass())
        {
            return false;
        }
        // Title, sender, isDraft, trackingId and mailType take no part in the comparison, so two
        // drafts that differ only in those fields are equal.
        MailDraft that = (MailDraft) o;
        if (!Objects.equals(to, that.to))
        {
            return false;
        }
        if (!Objects.equals(cc, that.cc))
        {
            return false;
        }
        if (!Objects.equals(bcc, that.bcc))
        {
            return false;
        }
        if (!Objects.equals(subject, that.subject))
        {
            return false;
        }
        if (!Objects.equals(message, that.message))
        {
            return false;
        }
        if (!Objects.equals(options, that.options))
        {
            return false;
        }
        return Objects.equals(recipients, that.recipients);
    }

    public String getSender()
    {
        return sender;
    }

    public MailType getMailType()
    {
        return mailType;
    }

    public String getTrackingId()
    {
        return trackingId;
    }

    @Override
    public int hashCode()
    {
        // Hashes to, attachments, subject and message, counting each as 0 when null or empty.
        // Every field used here is also compared in equals, so equal drafts always get equal
        // hashes. A null subject and an empty one hash alike even though equals tells them apart.
        int result = to != null && !to.isEmpty() ? to.hashCode() : 0;
        result = 31 * result + (recipients != null && !recipients.isEmpty() ? recipients.hashCode() : 0);
        result = 31 * result + (subject != null && !subject.isEmpty() ? subject.hashCode() : 0);
        result = 31 * result + (message != null && !message.isEmpty() ? message.hashCode() : 0);
        return result;
    }

    public String getTitle()
    {
        return title;
    }

    public String getSubject()
    {
        return subject;
    }

    public List<MailRecipient> getTo()
    {
        return to;
    }

    public boolean isDraft()
    {
        return isDraft;
    }

    public void setBcc(List<MailRecipient> bcc)
    {
        this.bcc = bcc;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setDraft(boolean aDraft)
    {
        isDraft = aDraft;
    }

    public void setCc(List<MailRecipient> cc)
    {
        this.cc = cc;
    }

    public void setOptions(AuthOptions options)
    {
        this.options = options;
    }

    public void setRecipients(@Nullable List<MailAttachment> recipients)
    {
        this.recipients = recipients;
    }

    public void setSender(String sender)
    {
        this.sender = sender;
    }

    public void setMailType(MailType inMailType)
    {
        this.mailType = inMailType;
    }

    public void setTrackingId(String inTrackingId)
    {
        this.trackingId = inTrackingId;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(sender);
        dest.writeString(subject);
        dest.writeString(message);
        dest.writeString(title);
        dest.writeTypedList(recipients);
        dest.writeTypedList(to);
        dest.writeTypedList(cc);
        dest.writeTypedList(bcc);
        dest.writeParcelable(options, flags);
        // The flag goes out as one byte, which the constructor turns back into a boolean with
        // readByte() != 0.
        dest.writeByte((byte)(isDraft ? 1 : 0));
        dest.writeString(trackingId);
        dest.writeSerializable(mailType);
    }

    public void setSubject(String subject)
    {
        this.subject = subject;
    }

    public void setTo(List<MailRecipient> to)
    {
        this.to = to;
    }
}
