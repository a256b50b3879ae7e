/*
 * Authorization failure whose only error has code ERR_ACCESS_REMOTE_WIPE and the given message,
 * also carrying a remote wipe token and a list of users.
 */
package com.garrito.kiteworks.domain.entity.exception;

import java.util.ArrayList;
import java.util.List;

public class UserWipeExceptionEntity extends UnauthorizedExceptionEntity {
    private String remoteWipeToken;
    private List<String> remoteWipeUsers;

    /**
     * Copies remoteWipeUsers into a new list; a null list throws NullPointerException from addAll.
     */
    public UserWipeExceptionEntity(String message, String remoteWipeToken, List<String> remoteWipeUsers) {
        super(message, new ApiErrorEntity(ApiErrorEntity.ERR_ACCESS_REMOTE_WIPE, message));
        this.remoteWipeToken = remoteWipeToken;
        this.remoteWipeUsers = new ArrayList<>();
        this.remoteWipeUsers.addAll(remoteWipeUsers);
    }

    public String getRemoteWipeToken() {
        return remoteWipeToken;
    }

    public List<String> getRemoteWipeUsers() {
        return remoteWipeUsers;
    }
}
