/*
 * Sort orders, each pairing a sort key with a direction. isAscending reports the direction, so
 * SIZE_DESC gives false and NAME_ASC gives true.
 */
package app.events;

public enum FileSortOrder {
    NAME_ASC("name", true),
    NAME_DESC("name", false),
    SIZE_ASC("size", true),
    SIZE_DESC("size", false),
    MODIFIED_ASC("modified", true),
    MODIFIED_DESC("modified", false);

    private String value;
    private boolean isAscDirection;

    FileSortOrder(String value, boolean isAscending) {
        this.value = value;
        isAscDirection = isAscending;
    }

    public boolean isAscending(){
        return isAscDirection;
    }
}
