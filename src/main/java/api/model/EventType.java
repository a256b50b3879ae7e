/*
 * Event categories; toString gives the lowercase constant name, such as file_changes.
 */
package api.model;

public enum EventType {

    ALL,
    FOLDER_CHANGES,
    FILE_CHANGES,
    USER_PREFERENCES,
    MAIL,
    TASKS,
    COMMENTS,
    KITEPOINT;

    @Override
    public String toString() {
        return name().toLowerCase();
    }

}
