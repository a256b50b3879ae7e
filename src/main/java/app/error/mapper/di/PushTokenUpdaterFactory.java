package app.error.mapper.di;

import i.b.e_2;

public final class PushTokenUpdaterFactory implements e_2<PushTokenUpdater> {
    public static PushTokenUpdaterFactory getInstance() {
        return PushTokenUpdaterFactory.InstanceHolder.getInstance();
    }

    public static PushTokenUpdater createInstance() {
        return new PushTokenUpdater();
    }

    /**
     * The factory is shared, but each get() returns a new PushTokenUpdater.
     */
    @Override
    public PushTokenUpdater get() {
        return createInstance();
    }

    /**
     * The holder class is initialised on first use of getInstance(), which gives one shared
     * factory without locking.
     */
    public static final class InstanceHolder {
        public static final PushTokenUpdaterFactory INSTANCE = new PushTokenUpdaterFactory();

        public static PushTokenUpdaterFactory getInstance() {
            return PushTokenUpdaterFactory.InstanceHolder.INSTANCE;
        }
    }
}
