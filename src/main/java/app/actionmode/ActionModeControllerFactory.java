package app.actionmode;

import i.b.e_2;

import app.multiselect.MultiSelectSetting;

/**
 * Each get() builds a new controller from whatever providerRetainer.get() returns at that moment.
 * No instance is cached.
 */
public final class ActionModeControllerFactory implements e_2<ActionModeController> {

    private final l.a.a<MultiSelectSetting> providerRetainer;

    public ActionModeControllerFactory(l.a.a<MultiSelectSetting> providerRetainer) {
        this.providerRetainer = providerRetainer;
    }

    public static ActionModeControllerFactory create(l.a.a<MultiSelectSetting> provider) {
        return new ActionModeControllerFactory(provider);
    }

    public static ActionModeController newInstance(MultiSelectSetting multiSelect) {
        return new ActionModeController(multiSelect);
    }

    @Override
    public ActionModeController get() {
        return newInstance(providerRetainer.get());
    }
}
