/*
 * Maps the two child kinds to one-letter codes: FOLDER gives "d" and FILE gives "f" from getType.
 */
package com.garrito.eapi.models.responsemodel.enums;

public enum ECFolderChildrenType {
    FOLDER("d"),
    FILE("f");

    private String type;

    ECFolderChildrenType(String type){
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
