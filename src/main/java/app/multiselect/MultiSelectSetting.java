package app.multiselect;

import k.a.j_2;

/**
 * Stores the multi-select flag and lets callers watch it change.
 */
public interface MultiSelectSetting {

    void setMultiSelect(boolean value);

    j_2<Boolean> observeMultiSelect();

}
