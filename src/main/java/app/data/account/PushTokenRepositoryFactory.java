/*
 * Supplies PushTokenRepository objects. The one factory lives in InstanceHolder.INSTANCE and
 * create returns it, while each get() or newInstance call builds a new repository that takes no
 * arguments.
 */
package app.data.account;

import dagger.internal.Factory;

public final class PushTokenRepositoryFactory implements Factory<PushTokenRepository> {
    @Override
    public PushTokenRepository get() {
        return newInstance();
    }

    public static PushTokenRepositoryFactory create() {
        return InstanceHolder.create();
    }

    public static PushTokenRepository newInstance() {
        return new PushTokenRepository();
    }

    public static final class InstanceHolder {
        public static final PushTokenRepositoryFactory INSTANCE = new PushTokenRepositoryFactory();

        public static PushTokenRepositoryFactory create() {
            return INSTANCE;
        }
    }
}
