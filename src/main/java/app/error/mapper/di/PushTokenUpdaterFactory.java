/*
 * Dagger factory for PushTokenUpdater: one shared factory instance, reached through getInstance,
 * hands out a new PushTokenUpdater on every get().
 */
package app.error.mapper.di;

import app.error.di.PushTokenUpdater;
import dagger.internal.Factory;

public final class PushTokenUpdaterFactory implements Factory<PushTokenUpdater> {
    public static PushTokenUpdaterFactory getInstance() {
        return PushTokenUpdaterFactory.InstanceHolder.getInstance();
    }

    public static PushTokenUpdater createInstance() {
        return new PushTokenUpdater();
    }

    @Override
    public PushTokenUpdater get() {
        return createInstance();
    }

    /**
     * The JVM initializes this holder, and so INSTANCE, on first use of getInstance, once per
     * class loader.
     */
    public static final class InstanceHolder {
        public static final PushTokenUpdaterFactory INSTANCE = new PushTokenUpdaterFactory();

        public static PushTokenUpdaterFactory getInstance() {
            return PushTokenUpdaterFactory.InstanceHolder.INSTANCE;
        }
    }
}
