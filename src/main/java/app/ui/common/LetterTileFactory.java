package app.ui.common;

import android.content.Context;

/**
 * Creates {@link ApkUtils} instances from a context provider.
 */
public final class LetterTileFactory implements dagger.internal.Factory<ApkUtils> {

    private final javax.inject.Provider<Context> contextProvider;

    public LetterTileFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static LetterTileFactory create(javax.inject.Provider<Context> contextProvider) {
        return new LetterTileFactory(contextProvider);
    }

    public static ApkUtils newInstance(Context context) {
        return new ApkUtils(context);
    }

    /**
     * Each call builds a new ApkUtils from the provider's current Context. Nothing is cached.
     */
    @Override
    public ApkUtils get() {
        return newInstance(contextProvider.get());
    }
}
