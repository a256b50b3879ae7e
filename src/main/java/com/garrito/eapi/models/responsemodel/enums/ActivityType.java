/*
 * Lists activity categories, each carrying the lowercase string returned by getActivityType, e.g.
 * FILE_CHANGES gives "file_changes".
 */
package com.garrito.eapi.models.responsemodel.enums;

public enum ActivityType {
    ALL("all"),
    FILE_CHANGES("file_changes"),
    FOLDER_CHANGES("folder_changes"),
    USER_PREFERENCES("user_preferences"),
    MAIL("mail"),
    TASKS("tasks"),
    COMMENTS("comments"),
    KITEPOINT("kitepoint");

    /**
     * Set once in the constructor and never changed afterwards.
     */
    private String activityType;

    ActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getActivityType() {
        return activityType;
    }
}
