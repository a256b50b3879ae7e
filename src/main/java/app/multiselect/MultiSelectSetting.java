/*
 * A contract for setting the multi-select flag and observing its changes as a stream.
 */
package app.multiselect;

import io.reactivex.Flowable;

public interface MultiSelectSetting {

    void setMultiSelect(boolean value);

    Flowable<Boolean> observeMultiSelect();

}
