/*
 * Supplies MultiSelectPreference to dependency injection through one shared factory instance. get
 * builds a new preference on every call, and each preference has its own subjects, so a value
 * published on one reaches only observers of that same instance.
 */
package app.multiselect;

import dagger.internal.Factory;

public final class MultiSelectPreferenceProvider implements Factory<MultiSelectPreference> {

    public static final class SingletonHolder {
        public static final MultiSelectPreferenceProvider INSTANCE = new MultiSelectPreferenceProvider();

        public static MultiSelectPreferenceProvider getInstance() {
            return INSTANCE;
        }
    }

    public static MultiSelectPreferenceProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    public static MultiSelectPreference createNew() {
        return new MultiSelectPreference();
    }

    @Override
    public MultiSelectPreference get() {
        return createNew();
    }
}
