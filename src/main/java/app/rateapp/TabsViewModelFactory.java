package app.rateapp;

import i.b.d;
import i.b.e_2;

import l.a.a;

/**
 * Each get call builds a new RateAppViewModelFactory from presenterProvider, passed through d.a.
 */
public final class TabsViewModelFactory implements e_2<RateAppViewModelFactory> {
    public final a<RateAppViewModel> presenterProvider;

    public TabsViewModelFactory(a<RateAppViewModel> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static TabsViewModelFactory create(a<RateAppViewModel> presenterProvider) {
        return new TabsViewModelFactory(presenterProvider);
    }

    /**
     * Static form for callers that already hold the i.a value.
     */
    public static RateAppViewModelFactory newInstance(i.a<RateAppViewModel> presenterProvider) {
        return new RateAppViewModelFactory(presenterProvider);
    }

    @Override
    public RateAppViewModelFactory get() {
        return newInstance(d.a(presenterProvider));
    }
}
