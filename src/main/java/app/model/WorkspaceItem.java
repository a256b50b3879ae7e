/*
 * Abstract base for the items in a workspace listing. Files, folders and sources report their kind
 * through getEntityType(), which drives isFile(), isFolder() and isSource(). The class holds the
 * fields these kinds share, writes them to an Android Parcel and reads them back in the same
 * order, and defines equality over name, enterprise flag, parent id and secured flag. For
 * selection diffing, contentHash and contentEquals delegate to ItemComparisons instead of to
 * hashCode and equals.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import app.selection.diff.ItemComparisons;
import app.selection.item.SelectableItem;

import com.garrito.kiteworks.domain.entity.WorkspaceEntity;

public abstract class WorkspaceItem implements Parcelable, SelectableItem {

    public abstract WorkspaceEntity.EntityType getEntityType();

    public String id;
    public String name;
    public boolean enterprise;
    public   String parentId;
    public   String path;
    public   ItemBase creator;
    public   ItemBase modifier;
    public   boolean secured;
    public long       modified;
    public long       created;
    /**
     * Both permission masks stay 0 until a mapper or the Parcel constructor sets them.
     */
    public long permissionsAllowedBitMask = 0;
    public long permissionsEnabledBitMask = 0;

    public void setModifier(ItemBase modifier) {
        this.modifier = modifier;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A null parentId is allowed, and in equals it matches only another null parentId.
     */
    public void setParentId(@Nullable String parentId) {
        this.parentId = parentId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPermissionsAllowedBitMask(long permissionsAllowedBitMask) {
        this.permissionsAllowedBitMask = permissionsAllowedBitMask;
    }

    public void setPermissionsEnabledBitMask(long permissionsEnabledBitMask) {
        this.permissionsEnabledBitMask = permissionsEnabledBitMask;
    }

    public void setSecured(boolean secured) {
        this.secured = secured;
    }

    public long getCreated() {
        return created;
    }

    /**
     * Only name, enterprise, parentId and secured are compared. Two items with different ids,
     * paths or times but the same name under the same parent are therefore equal. The getClass()
     * check keeps a file from ever equaling a folder.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WorkspaceItem x = (WorkspaceItem) o;

        if (enterprise != x.isEnterprise()) return false;
        if (name != null ? !name.equals(x.getName()) : x.getName() != null) return false;
        if (secured != x.secured) return false;
        return parentId != null ? parentId.equals(x.getParentId()) : x.getParentId() == null;
    }

    public ItemBase getCreator() {
        return creator;
    }

    @Nullable
    public String getId() {
        return id;
    }

    /**
     * Uses the same four fields as equals, so equal items hash alike. For example, name null,
     * enterprise true, parentId null and secured false give 0, then 1, then 31, then 961.
     */
    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (enterprise ? 1 : 0);
        result = 31 * result + (parentId != null ? parentId.hashCode() : 0);
        result = 31 * result + (secured ? 1 : 0);
        return result;
    }

    public long getModified() {
        return modified;
    }

    public ItemBase getModifier() {
        return modifier;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public String getPath() {
        return path;
    }

    public long getPermissionsAllowedBitMask() {
        return permissionsAllowedBitMask;
    }

    public long getPermissionsEnabledBitMask() {
        return permissionsEnabledBitMask;
    }

    public boolean isEnterprise() {
        return enterprise;
    }

    /**
     * Each kind check calls equals on the constant, so a null entity type gives false rather than
     * an exception.
     */
    public boolean isFile() {
        return WorkspaceEntity.EntityType.FILE.equals(getEntityType());
    }

    public boolean isFolder() {
        return WorkspaceEntity.EntityType.FOLDER.equals(getEntityType());
    }

    public boolean isSecured() {
        return secured;
    }

    public boolean isSource() {
        return WorkspaceEntity.EntityType.SOURCE.equals(getEntityType());
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setCreator(ItemBase creator) {
        this.creator = creator;
    }

    public void setEnterprise(boolean enterprise) {
        this.enterprise = enterprise;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }

    /**
     * Writes only the shared fields, in exactly the order the Parcel constructor reads them.
     * Adding or reordering a field here needs the same change in WorkspaceItem(Parcel), or every
     * later read is shifted. Each boolean is written as a single byte of 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeByte(enterprise ? (byte) 1 : 0);
        dest.writeString(this.parentId);
        dest.writeString(this.path);
        // A null creator or modifier is allowed: writeParcelable records the null and
        // readParcelable returns null for it.
        dest.writeParcelable(this.creator, flags);
        dest.writeParcelable(this.modifier, flags);
        dest.writeByte(secured ? (byte) 1 : 0);
        dest.writeLong(this.permissionsAllowedBitMask);
        dest.writeLong(this.permissionsEnabledBitMask);
        dest.writeLong(this.modified);
        dest.writeLong(this.created);
    }

    /**
     * Reads the fields in writeToParcel's order, and any nonzero byte counts as true. The creator
     * and modifier are loaded with ItemBase's class loader so that their concrete class can be
     * found.
     */
    public WorkspaceItem(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.enterprise = in.readByte() != 0;
        this.parentId = in.readString();
        this.path = in.readString();
        this.creator = in.readParcelable(ItemBase.class.getClassLoader());
        this.modifier = in.readParcelable(ItemBase.class.getClassLoader());
        this.secured = in.readByte() != 0;
        this.permissionsAllowedBitMask = in.readLong();
        this.permissionsEnabledBitMask = in.readLong();
        this.modified = in.readLong();
        this.created = in.readLong();
    }

    /**
     * The no-argument constructor leaves the strings and users null, the booleans false and the
     * numbers 0.
     */
    public WorkspaceItem() {
    }

    /**
     * Every item of any kind can be selected.
     */
    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public int contentHash() {
        return ItemComparisons.identityHash(this);
    }

    @Override
    public boolean contentEquals(Object other) {
        return ItemComparisons.isSameInstance(this, other);
    }
}
