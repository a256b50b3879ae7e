/*
 * Holds one user's access grant: a numeric role id, an expiry, and download and share flags. The
 * nested Role enum maps each role id to a named role. Equality and hashing use only the role id,
 * expiry and email, so the two flags have no effect on them. writeToParcel and the Parcel
 * constructor share one field order, and the nested comparator holds a list of role names.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class Permission implements Parcelable {
    /**
     * Meant to hold a Role id such as 5 for OWNER. Nothing here checks the value against Role.
     */
    public int roleId;
    public long expiry;
    public String userEmail;
    public boolean downloadable, shareable;

    public Permission() {
    }

    public enum Role {

        /**
         * The ids don't follow declaration order: VIEWER is 6 and UPLOADER is 7, yet they are
         * declared after DOWNLOADER, which is 2. Sorting by getRoleId and sorting by ordinal
         * therefore give different results.
         */
        OWNER(5), MANAGER(4), COLLABORATOR(3), DOWNLOADER(2), VIEWER(6), UPLOADER(7);

        private int roleId;

        Role(int roleId) {
            this.roleId = roleId;
        }

        public int getRoleId() {
            return roleId;
        }

        /**
         * Maps an id back to a role with explicit cases, not by ordinal. For example, 6 returns
         * VIEWER. Any id outside 2 to 7, such as 0 or 1, throws UnsupportedOperationException.
         */
        public static Role fromRoleId(int roleId) {
            switch (roleId) {
                case 2:
                    return Role.DOWNLOADER;
                case 3:
                    return Role.COLLABORATOR;
                case 4:
                    return Role.MANAGER;
                case 5:
                    return Role.OWNER;
                case 6:
                    return Role.VIEWER;
                case 7:
                    return Role.UPLOADER;

                default:
                    throw new UnsupportedOperationException("Invalid role id(roleId = " + roleId + ")");
            }
        }
    }

    public String getUserEmail() {
        return userEmail;
    }

    public long getExpiry() {
        return expiry;
    }

    public int getRoleId() {
        return roleId;
    }

    public boolean isShareable() {
        return shareable;
    }

    public boolean isDownloadable() {
        return downloadable;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Permission perm1 = (Permission) o;

        if (roleId != perm1.roleId) return false;
        if (expiry != perm1.expiry) return false;
        // downloadable and shareable are left out, so two grants that differ only in those flags
        // are equal.
        return userEmail != null ? userEmail.equals(perm1.userEmail) : perm1.userEmail == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal grants share a hash.
        return Objects.hash(getRoleId(), getExpiry(), getUserEmail());
    }

    public static final Creator<Permission> CREATOR = new Creator<Permission>() {
        @Override
        public Permission createFromParcel(Parcel in) {
            return new Permission(in);
        }

        @Override
        public Permission[] newArray(int size) {
            return new Permission[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(roleId);
        parcel.writeLong(expiry);
        parcel.writeString(userEmail);
        parcel.writeByte((byte) (downloadable ? 1 : 0));
        parcel.writeByte((byte) (shareable ? 1 : 0));
    }

    /**
     * Reads the role id, expiry, email and the two flag bytes in writeToParcel's order.
     */
    public Permission(Parcel parcel) {
        this.roleId = parcel.readInt();
        this.expiry = parcel.readLong();
        this.userEmail = parcel.readString();
        this.downloadable = parcel.readByte() != 0;
        this.shareable = parcel.readByte() != 0;
    }

    public static class PermissionComparator implements Comparator<Permission> {

        /**
         * Holds the role names from OWNER to UPLOADER, in the order the constructor adds them.
         * Each comparator builds its own list.
         */
        public List<String> roleOrder;

        public PermissionComparator() {
            roleOrder = new ArrayList<>();
            roleOrder.add(Role.OWNER.name());
            roleOrder.add(Role.MANAGER.name());
            roleOrder.add(Role.COLLABORATOR.name());
            roleOrder.add(Role.DOWNLOADER.name());
            roleOrder.add(Role.VIEWER.name());
            roleOrder.add(Role.UPLOADER.name());
        }

        @Override
        public int compare(Permission p1, Permission p2) {
            // Two grants with the same role id compare as 0 whatever their emails or expiries.
            if (p1.getRoleId() == p2.getRoleId()) {
                return 0;
            } else {
                return roleOrder.indexOf(p1.getUserEmail().toUpperCase()) > roleOrder.indexOf(p2.getUserEmail().toUpperCase()) ? 1 : -1;
            }
        }
    }


}
