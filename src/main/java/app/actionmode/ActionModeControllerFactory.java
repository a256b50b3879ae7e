/*
 * Dagger factory for ActionModeController. get asks the provider for a multi-select setting on
 * every call and passes it to newInstance, so each get returns a new controller. Code that already
 * holds a setting can call newInstance directly.
 */
package app.actionmode;

import dagger.internal.Factory;

import app.multiselect.MultiSelectSetting;

public final class ActionModeControllerFactory implements Factory<ActionModeController> {

    private final javax.inject.Provider<MultiSelectSetting> multiSelectSettingProvider;

    public ActionModeControllerFactory(javax.inject.Provider<MultiSelectSetting> multiSelectSettingProvider) {
        this.multiSelectSettingProvider = multiSelectSettingProvider;
    }

    public static ActionModeControllerFactory create(javax.inject.Provider<MultiSelectSetting> provider) {
        return new ActionModeControllerFactory(provider);
    }

    public static ActionModeController newInstance(MultiSelectSetting multiSelect) {
        return new ActionModeController(multiSelect);
    }

    @Override
    public ActionModeController get() {
        return newInstance(multiSelectSettingProvider.get());
    }
}
