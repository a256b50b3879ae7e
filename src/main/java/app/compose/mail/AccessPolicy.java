/*
 * Holds the sharing settings for an outgoing message (recipients, subject, text, limits, day
 * counts, priority and flags) and carries them between Android components as a Parcelable. Callers
 * fill it through setters or public fields. The Parcel constructor rebuilds an instance by reading
 * values in exactly the order writeToParcel emits them, so the two must always change together.
 * getPrimaryRecipient and getExpiryDate are the only members that derive a value rather than
 * return a field.
 */
package app.compose.mail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AccessPolicy implements Parcelable
{
    /**
     * Android looks up the public static CREATOR field by reflection to rebuild instances and
     * arrays from a Parcel, so removing or renaming it breaks unparceling.
     */
    public static final Parcelable.Creator<AccessPolicy> CREATOR = new Parcelable.Creator<AccessPolicy>()
    {
        @Override
        public AccessPolicy createFromParcel(Parcel source)
        {
            return new AccessPolicy(source);
        }

        @Override
        public AccessPolicy[] newArray(int size)
        {
            return new AccessPolicy[size];
        }
    };
    public boolean passwordRequired;
    public boolean trackingEnabled;
    public boolean watermarked;

    public List<String> recipients;
    public String primaryRecipient;
    public String message;
    public String subjectLine;
    public int shareCount;
    public int expiryDays;
    public int sequence;
    public int retryCount;
    public int deleteDays;
    public int accessLimit;
    public int downloadLimit;
    public int viewLimit;
    /**
     * This int is written by setWarnDays and read by getWarnDays. It is separate from the boolean
     * trackingEnabled, which setTrackingOn and isTrackingOn use.
     */
    public int trackingOn;
    public int priority;

    /**
     * Leaves every field at its Java default: null strings and recipients, false flags and zero
     * counts.
     */
    public AccessPolicy()
    {
    }

    public AccessPolicy(Parcel in)
    {
        // Each read must mirror the write order in writeToParcel. A swapped pair of ints silently
        // exchanges their values, and a misplaced read shifts every later field.
        primaryRecipient = in.readString();
        // createStringArrayList returns null when a null list was written, so recipients may be
        // null after unparceling.
        recipients = in.createStringArrayList();
        subjectLine = in.readString();
        message = in.readString();
        passwordRequired = in.readByte() != 0;
        watermarked = in.readByte() != 0;
        expiryDays = in.readInt();
        sequence = in.readInt();
        retryCount = in.readInt();
        deleteDays = in.readInt();
        accessLimit = in.readInt();
        shareCount = in.readInt();
        downloadLimit = in.readInt();
        viewLimit = in.readInt();
        trackingOn = in.readInt();
        priority = in.readInt();
        // The value was written as 1 or 0, so any positive int restores true.
        trackingEnabled = in.readInt() > 0;
    }

    public void setDownloadLimit(int inDownloadLimit)
    {
        downloadLimit = inDownloadLimit;
    }

    public void setViewLimit(int inViewLimit)
    {
        viewLimit = inViewLimit;
    }

    public void setAccessLimit(int inAccessLimit)
    {
        accessLimit = inAccessLimit;
    }

    public void setShareCount(int inShareCount)
    {
        shareCount = inShareCount;
    }

    public void setRetryCount(int inRetryCount)
    {
        retryCount = inRetryCount;
    }

    public void setDeleteDays(int inDeleteDays)
    {
        deleteDays = inDeleteDays;
    }

    /**
     * Stores into trackingOn, the same field getWarnDays reads back.
     */
    public void setWarnDays(int inExpiryDays)
    {
        trackingOn = inExpiryDays;
    }

    public void setPriority(int inPriority)
    {
        priority = inPriority;
    }

    public void setSequence(int inSequence)
    {
        sequence = inSequence;
    }

    public List<String> getRecipients()
    {
        return recipients;
    }

    public String getMessage()
    {
        return message;
    }

    public String getSubjectLine()
    {
        return subjectLine;
    }

    /**
     * Picks the recipient in this order: an explicit primaryRecipient, then the first list entry,
     * then the literal "verify_recipient". With primaryRecipient null and recipients [a, b], the
     * result is a. With a null or empty list, the result is the literal.
     */
    public String getPrimaryRecipient()
    {
        if (primaryRecipient != null)
        {
            return primaryRecipient;
        }

        if (recipients != null && !recipients.isEmpty())
        {
            return recipients.get(0);
        }
        else
        {
            return "verify_recipient";
        }
    }

    public Date getExpiryDate()
    {
        // Today plus expiryDays, with hour, minute, second and millisecond set to zero
        Calendar cal = Calendar.getInstance();
        // Calendar.add carries across month ends, so adding 5 days on the 29th of a 30-day month
        // lands on the 4th of the next month. Because the time is then cut to midnight, 0 gives
        // the start of today, which is already past, and negative counts move backward.
        cal.add(Calendar.DAY_OF_MONTH, expiryDays);
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        return cal.getTime();
    }

    public int getDownloadLimit()
    {
        return downloadLimit;
    }

    public int getViewLimit()
    {
        return viewLimit;
    }

    public int getAccessLimit()
    {
        return accessLimit;
    }

    public int getShareCount()
    {
        return shareCount;
    }

    public int getRetryCount()
    {
        return retryCount;
    }

    public int getDeleteDays()
    {
        return deleteDays;
    }

    public int getWarnDays()
    {
        return trackingOn;
    }

    public int getPriority()
    {
        return priority;
    }

    public int getSequence()
    {
        return sequence;
    }

    public boolean isPasswordRequired()
    {
        return passwordRequired;
    }

    public boolean isTrackingOn()
    {
        return trackingEnabled;
    }

    public boolean isWatermarked()
    {
        return watermarked;
    }

    public void setPasswordRequired(boolean inPasswordRequired)
    {
        passwordRequired = inPasswordRequired;
    }

    public void setRecipients(List<String> inRecipients)
    {
        recipients = inRecipients;
    }

    public void setMessage(String inMessage)
    {
        message = inMessage;
    }

    public void setSubjectLine(String inSubjectLine)
    {
        subjectLine = inSubjectLine;
    }

    public void setPrimaryRecipient(String inPrimaryRecipient)
    {
        primaryRecipient = inPrimaryRecipient;
    }

    public void setExpiryDays(int inExpiryDays)
    {
        expiryDays = inExpiryDays;
    }

    public void setWatermarked(boolean inWatermarked)
    {
        watermarked = inWatermarked;
    }

    public void setTrackingOn(boolean inTrackingOn)
    {
        trackingEnabled = inTrackingOn;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(primaryRecipient);
        dest.writeStringList(recipients);
        dest.writeString(subjectLine);
        dest.writeString(message);
        // Each boolean goes out as a single byte, which the constructor reads back with readByte()
        // != 0.
        dest.writeByte(passwordRequired ? (byte) 1 : 0);
        dest.writeByte(watermarked ? (byte) 1 : 0);
        dest.writeInt(expiryDays);
        dest.writeInt(sequence);
        dest.writeInt(retryCount);
        dest.writeInt(deleteDays);
        dest.writeInt(accessLimit);
        dest.writeInt(shareCount);
        dest.writeInt(downloadLimit);
        dest.writeInt(viewLimit);
        dest.writeInt(trackingOn);
        dest.writeInt(priority);
        // Written last as an int, matching the final readInt in the Parcel constructor.
        dest.writeInt(trackingEnabled ? 1 : 0);
    }
}
