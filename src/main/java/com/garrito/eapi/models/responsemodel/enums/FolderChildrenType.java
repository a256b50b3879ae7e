/*
 * Maps each child kind to every code it covers, e.g. FILE to "f", "k", "nf" and "kf", kept in
 * argument order.
 */
package com.garrito.eapi.models.responsemodel.enums;

import java.util.ArrayList;
import java.util.List;

public enum FolderChildrenType {
    FOLDER("d", "kd"),
    FILE("f", "k", "nf", "kf");

    private List<String> typeList = new ArrayList<>();

    FolderChildrenType(String... type){
        for (String s : type)
            typeList.add(s);
    }

    /**
     * Returns the list itself, not a copy.
     */
    public List<String> getTypesList() {
        return typeList;
    }
}
