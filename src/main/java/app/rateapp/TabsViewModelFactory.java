/*
 * Builds a RateAppViewModelFactory that receives the RateAppViewModel provider wrapped as a
 * dagger.Lazy.
 */
package app.rateapp;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TabsViewModelFactory implements Factory<RateAppViewModelFactory> {
    public final Provider<RateAppViewModel> presenterProvider;

    public TabsViewModelFactory(Provider<RateAppViewModel> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static TabsViewModelFactory create(Provider<RateAppViewModel> presenterProvider) {
        return new TabsViewModelFactory(presenterProvider);
    }

    /**
     * Static form for callers that already hold the dagger.Lazy value.
     */
    public static RateAppViewModelFactory newInstance(dagger.Lazy<RateAppViewModel> presenterProvider) {
        return new RateAppViewModelFactory(presenterProvider);
    }

    @Override
    public RateAppViewModelFactory get() {
        // DoubleCheck.lazy creates the ViewModel on the first Lazy.get and returns that same
        // instance afterwards. Each call to this get makes a new Lazy and a new factory, so
        // caching is per factory.
        return newInstance(DoubleCheck.lazy(presenterProvider));
    }
}
