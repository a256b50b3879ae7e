/*
 * Dagger factory for FolderMenuItemsBuilder, which takes no dependencies. A single factory is held
 * in the nested holder class and returned by getInstance.
 */
package app.recent.di;

import dagger.internal.Factory;

/**
 * get() returns a new FolderMenuItemsBuilder on every call. Only the factory itself is shared.
 */
public final class FolderMenuItemsBuilderFactory implements Factory<FolderMenuItemsBuilder> {
    @Override
    public FolderMenuItemsBuilder get() {
        return create();
    }

    public static FolderMenuItemsBuilderFactory getInstance() {
        return EmptyItemFactoryHolder.getInstance();
    }

    public static FolderMenuItemsBuilder create() {
        return new FolderMenuItemsBuilder();
    }

    /**
     * The JVM builds INSTANCE once, when the holder class is first used, which happens on the
     * first getInstance call or direct read of INSTANCE.
     */
    public static final class EmptyItemFactoryHolder {
        public static final FolderMenuItemsBuilderFactory INSTANCE = new FolderMenuItemsBuilderFactory();

        public static FolderMenuItemsBuilderFactory getInstance() {
            return INSTANCE;
        }
    }
}
