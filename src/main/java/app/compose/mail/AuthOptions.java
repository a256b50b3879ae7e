/*
 * Holds a message's authentication choices: the list of allowed auth types, the selected auth
 * type, an expiry date and a set of boolean switches. It passes them between Android components as
 * a Parcelable. hasMultipleAuthTypes, hasNoAuth and requiresAuth give the strings "no_auth" and
 * "otp" special treatment, and getAuthType renames "otp" on the way out. equals and hashCode cover
 * the same twelve fields, so two instances with identical settings compare equal and hash alike,
 * which MailDraft.equals relies on when comparing options.
 */
package app.compose.mail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class AuthOptions implements Parcelable
{
    public static final Parcelable.Creator<AuthOptions> CREATOR = new Parcelable.Creator<AuthOptions>()
    {
        @Override
        public AuthOptions createFromParcel(Parcel source)
        {
            return new AuthOptions(source);
        }

        @Override
        public AuthOptions[] newArray(int size)
        {
            return new AuthOptions[size];
        }
    };
    public Date   expiryDate;
    public boolean tracked;
    public boolean notify;
    public boolean locked;
    public boolean expires;
    public boolean sms;
    public boolean download;
    public boolean otp;
    public boolean reuse;
    public boolean prompt;
    public List<String> authTypes;
    public String authType;

    public AuthOptions()
    {
        // Starts with an empty list of its own. setAuthTypes copies entries into this list rather
        // than replacing it, so the same list instance stays in place for the object's life.
        authTypes = new ArrayList<>();
    }

    public void setAuthType(String inAuthType)
    {
        authType = inAuthType;
    }

    public void setReuse(boolean reuse)
    {
        this.reuse = reuse;
    }

    public List<String> getAuthTypes()
    {
        return authTypes;
    }

    public Date getExpiryDate()
    {
        return expiryDate;
    }

    public String getAuthType()
    {
        // "otp" is reported as "verify_recipient"
        if ("otp".equals(authType))
        {
            return "verify_recipient";
        }
        return authType;
    }

    /**
     * Works on a copy, so authTypes itself is untouched. List.remove(Object) drops only the first
     * match. As a result, ["no_auth", "otp", "password"] leaves one entry and gives false,
     * ["password", "sms"] gives true, and ["otp", "otp", "x"] keeps the second "otp" and gives
     * true.
     */
    public boolean hasMultipleAuthTypes()
    {
        List<String> temp = new ArrayList<>(authTypes);
        temp.remove("no_auth");
        temp.remove("otp");
        return temp.size() > 1;
    }

    public boolean isTracked()
    {
        return tracked;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || AuthOptions.class != o.getClass())
        {
            return false;
        }
        AuthOptions options = (AuthOptions) o;
        // Compares the flags first, then the nullable date, list and string through
        // Objects.equals, which treats two nulls as equal. List equality depends on order, so [a,
        // b] differs from [b, a].
        return tracked == options.tracked && notify == options.notify && locked == options.locked &&
               expires == options.expires && sms == options.sms && download == options.download &&
               otp == options.otp && reuse == options.reuse && prompt == options.prompt &&
               Objects.equals(expiryDate, options.expiryDate) && Objects.equals(authTypes, options.authTypes) &&
               Objects.equals(authType, options.authType);
    }

    public boolean isOtp()
    {
        return otp;
    }

    public boolean isSms()
    {
        return sms;
    }

    /**
     * Returns true only when "no_auth" appears alongside at least one other entry. For example,
     * ["no_auth"] gives false, ["no_auth", "otp"] gives true, and an empty list gives false.
     */
    public boolean hasNoAuth()
    {
        for (String authType : authTypes)
        {
            if ("no_auth".equals(authType) && authTypes.size() > 1)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(expiryDate, tracked, notify, locked, expires, sms, download, otp, reuse, prompt,
                            authTypes, authType);
    }

    /**
     * Copies the given entries into the existing list. A null argument makes addAll throw
     * NullPointerException after the list has already been cleared.
     */
    public void setAuthTypes(List<String> inAuthTypes)
    {
        authTypes.clear();
        authTypes.addAll(inAuthTypes);
    }

    public boolean isLocked()
    {
        return locked;
    }

    public boolean isPrompt()
    {
        return prompt;
    }

    public boolean isDownload()
    {
        return download;
    }

    public boolean isExpires()
    {
        return expires;
    }

    /**
     * A null authType counts as requiring auth, since only an exact "no_auth" returns false.
     */
    public boolean requiresAuth()
    {
        return !"no_auth".equals(authType);
    }

    public boolean isNotify()
    {
        return notify;
    }

    public boolean isReuse()
    {
        return reuse;
    }

    public void setTracked(boolean inWatermarked)
    {
        tracked = inWatermarked;
    }

    public void setOtp(boolean inAuthenticateRecipients)
    {
        otp = inAuthenticateRecipients;
    }

    public void setSms(boolean inSpecifyPassword)
    {
        sms = inSpecifyPassword;
    }

    public void setLocked(boolean inPreventForward)
    {
        locked = inPreventForward;
    }

    public void setPrompt(boolean inDownload)
    {
        prompt = inDownload;
    }

    public void setExpiryDate(Date inExpiryDate)
    {
        expiryDate = inExpiryDate;
    }

    public void setDownload(boolean inWatermarked)
    {
        download = inWatermarked;
    }

    public void setExpires(boolean inNotify)
    {
        expires = inNotify;
    }

    public void setNotify(boolean inExpiresIn)
    {
        notify = inExpiresIn;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The field order here must match the Parcel constructor below: five flag bytes, the type
        // list, the selected type, then four more flags.
        dest.writeByte((byte) (tracked ? 1 : 0));
        dest.writeByte((byte) (notify ? 1 : 0));
        dest.writeByte((byte) (locked ? 1 : 0));
        dest.writeByte((byte) (expires ? 1 : 0));
        dest.writeByte((byte) (sms ? 1 : 0));
        dest.writeStringList(authTypes);
        dest.writeString(authType);
        dest.writeInt((byte) (download ? 1 : 0));
        dest.writeInt((byte) (otp ? 1 : 0));
        dest.writeInt((byte) (reuse ? 1 : 0));
        dest.writeInt((byte) (prompt ? 1 : 0));
    }

    public AuthOptions(Parcel in)
    {
        tracked = in.readByte() != 0;
        notify = in.readByte() != 0;
        locked = in.readByte() != 0;
        expires = in.readByte() != 0;
        sms = in.readByte() != 0;
        authTypes = new ArrayList<>();
        // readStringList fills the given list in place, so the list must exist before the call.
        in.readStringList(authTypes);
        authType = in.readString();
        download = in.readByte() != 0;
        otp = in.readByte() != 0;
        reuse = in.readByte() != 0;
        prompt = in.readByte() != 0;
    }
}
