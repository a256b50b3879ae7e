/*
 * Represents one member of a shared item, adding a Permission, a link count and a pending flag to
 * the base item fields, and can be used as a selectable, parcelable list item. Its parcel form is
 * ItemBase's layout followed by its own three fields. MemberComparator orders members by handing
 * their permissions to Permission.PermissionComparator.
 */
package app.model;

import android.os.Parcel;

import app.selection.diff.ItemComparisons;
import app.selection.item.ItemDefaults;
import app.selection.item.SelectableItem;

import java.util.Comparator;

public class SharedMember extends ItemBase implements SelectableItem {
    /**
     * Takes no part in equals or hashCode, which are inherited from ItemBase and compare only the
     * four base fields.
     */
    public Permission permission;
    public int linkCount;
    public boolean pending;

    public SharedMember() {
    }

    @Override
    public String getItemId() {
        // Uses the inherited itemIdentifier, which can be null.
        return itemIdentifier;
    }

    @Override
    public int getViewType() {
        return 1018;
    }

    /**
     * Leaves selectability to ItemDefaults, where MailMessage always returns true.
     */
    @Override
    public boolean isSelectable() {
        return ItemDefaults.isSelectableByDefault(this);
    }

    public Permission getPermission() {
        return permission;
    }

    public int getLinkCount() {
        return linkCount;
    }

    public boolean isPending() {
        return pending;
    }

    public void setPermission(Permission permission) {
        this.permission = permission;
    }

    public void setLinkCount(int linkCount) {
        this.linkCount = linkCount;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    @Override
    public int contentHash() {
        return ItemComparisons.identityHash(this);
    }

    @Override
    public boolean contentEquals(Object o) {
        return ItemComparisons.isSameInstance(this, o);
    }


    public static final Creator<SharedMember> CREATOR = new Creator<SharedMember>() {
        @Override
        public SharedMember createFromParcel(Parcel in) {
            return new SharedMember(in);
        }

        @Override
        public SharedMember[] newArray(int size) {
            return new SharedMember[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * ItemBase's fields come first, then pending, linkCount and permission. The Parcel constructor reads in
     * that same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeByte((byte) (pending ? 1 : 0));
        parcel.writeInt(linkCount);
        // writeValue records a type marker before the Permission, and readValue in the Parcel
        // constructor relies on that marker to rebuild the object.
        parcel.writeValue(permission);
    }

    public SharedMember(Parcel parcel) {
        super(parcel);
        pending = parcel.readByte() != 0;
        linkCount = parcel.readInt();
        // The cast matches the Permission that writeValue wrote. Permission's class loader is
        // passed so that the Permission can be rebuilt.
        permission = (Permission) parcel.readValue(Permission.class.getClassLoader());
    }



    public static class MemberComparator implements Comparator<SharedMember> {

        public Permission.PermissionComparator permissionComparator = new Permission.PermissionComparator();

        @Override
        public int compare(SharedMember sm1, SharedMember sm2) {
            // Orders members by their permissions only; titles, owners, link counts and pending
            // flags play no part.
            return permissionComparator.compare(sm1.getPermission(), sm2.getPermission());
        }
    }


}
