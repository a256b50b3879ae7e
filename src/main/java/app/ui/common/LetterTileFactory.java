package app.ui.common;

import android.content.Context;

/**
 * Creates {@link ContextHelper} instances from a context provider.
 */
public final class LetterTileFactory implements i.b.e_2<ContextHelper> {

    private final l.a.a<Context> contextProvider;

    public LetterTileFactory(l.a.a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static LetterTileFactory create(l.a.a<Context> contextProvider) {
        return new LetterTileFactory(contextProvider);
    }

    public static ContextHelper newInstance(Context context) {
        return new ContextHelper(context);
    }

    /**
     * Each call builds a new ContextHelper from the provider's current Context. Nothing is cached.
     */
    @Override
    public ContextHelper get() {
        return newInstance(contextProvider.get());
    }
}
