/*
 * Holds the folder ids tied to one service name: base directory, temporary folder and my-folder.
 * Only myFolderId can change after construction, through its setter; the other three fields are
 * final and fixed by the constructor.
 */
package com.garrito.kiteworks.domain.entity;

public class UserFoldersEntity {

    private final String serviceName;

    private String myFolderId;

    private final String baseDirId;

    private final String tempFolderId;

    public UserFoldersEntity(String serviceName, String myFolderId, String baseDirId, String tempFolderId) {
        this.serviceName = serviceName;
        this.myFolderId = myFolderId;
        this.baseDirId = baseDirId;
        this.tempFolderId = tempFolderId;
    }

    public String getBaseDirId() {
        return baseDirId;
    }

    public String getMyFolderId() {
        return myFolderId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getTempFolderId() {
        return tempFolderId;
    }

    public void setMyFolderId(String myFolderId) {
        this.myFolderId = myFolderId;
    }

}
