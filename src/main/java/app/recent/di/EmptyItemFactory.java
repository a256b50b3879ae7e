package app.recent.di;

import dagger.internal.Factory;

/**
 * get() returns a new EmptyItemModel on every call. Only the factory itself is shared.
 */
public final class EmptyItemFactory implements Factory<EmptyItemModel> {
    @Override
    public EmptyItemModel get() {
        return create();
    }

    public static EmptyItemFactory getInstance() {
        return EmptyItemFactoryHolder.getInstance();
    }

    public static EmptyItemModel create() {
        return new EmptyItemModel();
    }

    /**
     * The holder keeps one shared factory. The Java class-init rules create it on the first
     * getInstance() call.
     */
    public static final class EmptyItemFactoryHolder {
        public static final EmptyItemFactory INSTANCE = new EmptyItemFactory();

        public static EmptyItemFactory getInstance() {
            return INSTANCE;
        }
    }
}
