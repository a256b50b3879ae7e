/*
 * A Dagger factory that builds a new ErrorDialogFactory on each get(), using the context supplied
 * by the Provider at that moment. The static create and newInstance methods let callers build the
 * provider or the factory without holding an instance.
 */
package app.error.dialog;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ErrorDialogFactoryProvider implements Factory<ErrorDialogFactory> {

    public final Provider<Context> contextProvider;

    public ErrorDialogFactoryProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ErrorDialogFactoryProvider create(Provider<Context> contextProvider) {
        return new ErrorDialogFactoryProvider(contextProvider);
    }

    public static ErrorDialogFactory newInstance(Context context) {
        return new ErrorDialogFactory(context);
    }

    @Override
    public ErrorDialogFactory get() {
        // Nothing is cached, so every call asks contextProvider for a context and returns a fresh
        // factory.
        return newInstance(contextProvider.get());
    }
}
