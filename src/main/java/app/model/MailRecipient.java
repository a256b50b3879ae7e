/*
 * Represents one address entry in a mail message, with a display name, label, email and group
 * flag, and is parcelable so recipient lists can travel inside MailMessage. Identity rests on the
 * email alone. contentEquals and contentHash compare all four fields, so a list can spot a changed
 * name or label on the same address.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import app.selection.diff.ContentComparable;

import java.util.Objects;

public class MailRecipient implements Parcelable, ContentComparable {
    public String name;
    public boolean group;
    public String label;
    public String email;

    public MailRecipient(String name, String label, String email) {
        this.name = name;
        this.label = label;
        this.email = email;
    }

    public MailRecipient() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MailRecipient that = (MailRecipient) o;
        // Two recipients with the same email are equal whatever their names, and two with null
        // emails are also equal.
        return (email != null ? email.equals(that.email) : that.email == null);
    }

    @Override
    public int hashCode() {
        // Hashes only the email, matching equals, and gives 0 when the email is null.
        return email != null ? email.hashCode() : 0;
    }

    @Override
    public boolean contentEquals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MailRecipient that = (MailRecipient) o;
        // Unlike equals, a changed name, label or group flag makes two recipients with the same
        // email differ.
        return isGroup() == that.isGroup() &&
                Objects.equals(getName(), that.getName()) &&
                Objects.equals(getLabel(), that.getLabel()) &&
                Objects.equals(getEmail(), that.getEmail());
    }

    @Override
    public int contentHash() {
        return Objects.hash(getName(), isGroup(), getLabel(), getEmail());
    }

    public boolean isGroup() {
        return group;
    }

    public String getLabel() {
        return label;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public void setName(String name) {
        this.name = name;
    }


    @Override
    public String toString() {
        // Returns just the address, so a recipient with a null email returns null.
        return this.email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MailRecipient> CREATOR = new Creator<MailRecipient>() {
        @Override
        public MailRecipient createFromParcel(Parcel in) {
            return new MailRecipient(in);
        }

        @Override
        public MailRecipient[] newArray(int size) {
            return new MailRecipient[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeByte((byte) (group ? 1 : 0));
        parcel.writeString(label);
        parcel.writeString(email);
    }

    /**
     * Reads the name, the group byte, the label and the email in the order writeToParcel wrote
     * them.
     */
    public MailRecipient(Parcel parcel) {
        this.name = parcel.readString();
        this.group = parcel.readByte() != 0;
        this.label = parcel.readString();
        this.email = parcel.readString();
    }
}
