package app.model;

import android.os.Parcel;

import com.garrito.kiteworks.domain.entity.WorkspaceEntity;

import app.selection.item.SelectableItem;

/**
 * Source entry shown as a folder item, with its own view type 1007 and entity type SOURCE.
 */
public class WorkspaceSource extends FolderItem implements SelectableItem {
    public int typeId;
    public String rootPath;

    public WorkspaceSource() {
    }

    /**
     * The id is parentId and name joined with no separator: parentId "p1" and name "Docs" give
     * "p1Docs". A null part is appended as the text "null".
     */
    @Override
    public String getItemId() {
        return parentId + name;
    }

    @Override
    public WorkspaceEntity.EntityType getEntityType() {
        return WorkspaceEntity.EntityType.SOURCE;
    }

    @Override
    public int getViewType() {
        return 1007;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getRootPath() {
        return rootPath;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WorkspaceSource> CREATOR = new Creator<WorkspaceSource>() {
        @Override
        public WorkspaceSource createFromParcel(Parcel in) {
            return new WorkspaceSource(in);
        }

        @Override
        public WorkspaceSource[] newArray(int size) {
            return new WorkspaceSource[size];
        }
    };

    /**
     * FolderItem's fields come first. typeId and rootPath follow, in the order the Parcel
     * constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(typeId);
        parcel.writeString(rootPath);
    }

    public WorkspaceSource(Parcel parcel) {
        super(parcel);
        this.typeId = parcel.readInt();
        this.rootPath = parcel.readString();
    }
}
