package app.ui.common;

import app.resource.ResourceProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<Presenter> {

    public final Provider<ResourceProvider> provider;

    public PresenterFactory(Provider<ResourceProvider> provider) {
        this.provider = provider;
    }

    public static PresenterFactory create(Provider<ResourceProvider> provider) {
        return new PresenterFactory(provider);
    }

    /**
     * Each call builds a new Presenter from a fresh provider value. Nothing is cached here.
     */
    @Override
    public Presenter get() {
        return newInstance( provider.get());
    }

    public static Presenter newInstance(ResourceProvider provider) {
        return new Presenter(provider);
    }
}
