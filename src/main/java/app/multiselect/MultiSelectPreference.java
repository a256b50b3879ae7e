/*
 * Carries the multi-select flag as the single registry stream named "Multi-select", and values set
 * while nobody is subscribed are lost.
 */
package app.multiselect;

import io.reactivex.Flowable;

import app.multiselect.rx.RxSubjectRegistry;

public class MultiSelectPreference extends RxSubjectRegistry implements MultiSelectSetting {

    @Override
    public Flowable<Boolean> observeMultiSelect() {
        return observe("Multi-select");
    }

    @Override
    public void setMultiSelect(boolean value) {
        publish("Multi-select", value);
    }

}
