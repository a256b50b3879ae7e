package app.multiselect;

import k.a.j_2;

import app.multiselect.rx.RxSubjectRegistry;

public class MultiSelectPreference extends RxSubjectRegistry implements MultiSelectSetting {

    @Override
    public j_2<Boolean> observeMultiSelect() {
        // Uses the same key as setMultiSelect; the two must stay in step.
        return observe("Multi-select");
    }

    @Override
    public void setMultiSelect(boolean value) {
        publish("Multi-select", value);
    }

}
