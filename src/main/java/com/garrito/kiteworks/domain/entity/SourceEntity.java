/*
 * A FolderEntity that reports its type as SOURCE and adds a numeric typeId and a url; because
 * WorkspaceEntity.isDirectory accepts SOURCE, sources count as directories. The constants pair
 * display names with numeric source ids, though not every name has an id or every id a name, and
 * nothing in this class checks typeId against them.
 */
package com.garrito.kiteworks.domain.entity;

public class SourceEntity extends FolderEntity {

    public static final String SOURCE_NAME_GARRITO = "Garrito";

    /**
     * Negative ids, like this one and SOURCE_ID_FAVORITE, lie outside the 0 to 16 range used by
     * the remaining numeric ids.
     */
    public static final int SOURCE_ID_GARRITO_FILES = -10;

    /**
     * Unlike the other SOURCE_ID_ constants this one is a String, so it cannot be compared with
     * typeId, which is an int.
     */
    public static final String SOURCE_ID_GARRITO = "Garrito";

    public static final String SOURCE_NAME_BOX = "Box";

    public static final int SOURCE_ID_BOX = 9;

    public static final String SOURCE_NAME_CIFS = "CIFS";

    /**
     * Has no SOURCE_NAME_ partner, as with SOURCE_ID_GARRITO_FILES and SOURCE_ID_FAVORITE; the
     * CIFS, DFS and SMB names in turn have no numeric id.
     */
    public static final int SOURCE_ID_CLOUD_SHARE_POINT_ONLINE = 13;

    public static final String SOURCE_NAME_DFS = "DFS";

    public static final String SOURCE_NAME_DOCUMENTUM = "Documentum";

    public static final int SOURCE_ID_DOCUMENTUM = 6;

    public static final String SOURCE_NAME_DROPBOX = "DropBox";

    public static final int SOURCE_ID_DROPBOX = 10;

    public static final String SOURCE_NAME_EDOCS = "eDOCS";

    public static final int SOURCE_ID_EDOCS = 11;

    public static final int SOURCE_ID_FAVORITE = -20;

    public static final String SOURCE_NAME_FILE_SHARE = "File Share";

    public static final int SOURCE_ID_FILE_SHARE = 4;

    public static final String SOURCE_NAME_GOOGLE_DRIVE = "Google Drive";

    public static final int SOURCE_ID_GOOGLE_DRIVE = 8;

    public static final String SOURCE_NAME_HOME_SHARE = "Home Share";

    public static final int SOURCE_ID_HOME_SHARE = 0;

    public static final String SOURCE_NAME_MANAGE_LEGAL_CONTENT = "Manage Legal Content";

    public static final int SOURCE_ID_MANAGE_LEGAL_CONTENT = 15;

    public static final String SOURCE_NAME_ONEDRIVE_FOR_BUSINESS = "OneDrive for Business";

    public static final int SOURCE_ID_ONE_DRIVE_FOR_BUSINESS = 14;

    public static final String SOURCE_NAME_OPENTEXT_CONTENT_SERVER = "OpenText Content Server";

    public static final int SOURCE_ID_OPEN_TEXT_CONTENT_SERVER = 7;

    public static final String SOURCE_NAME_SFTP = "SFTP";

    public static final int SOURCE_ID_SFTP = 16;

    public static final String SOURCE_NAME_SHAREPOINT = "SharePoint";

    public static final String SOURCE_NAME_SHAREPOINT_ONLINE = "SharePoint Online";

    public static final String SOURCE_NAME_SHAREPOINT_SEARCH = "SharePoint Search";

    public static final int SOURCE_ID_SHARE_POINT = 1;

    public static final int SOURCE_ID_SHARE_POINT_ONLINE = 5;

    public static final int SOURCE_ID_SHARE_POINT_SEARCH = 12;

    public static final String SOURCE_NAME_SMB = "SMB";

    private int typeId;

    private String url;

    /**
     * Returning SOURCE keeps isDirectory true, since it accepts both FOLDER and SOURCE.
     */
    @Override public EntityType getEntityType() {
        return EntityType.SOURCE;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getUrl() {
        return url;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
