/*
 * A Dagger factory whose single shared instance lives in InstanceHolder, created when that nested
 * class is first used. Each get() or create() still returns a new UserRoleMapper.
 */
package app.userrole.mapping;

import dagger.internal.Factory;

public final class UserRoleMapperFactory implements Factory<UserRoleMapper> {

    public static UserRoleMapperFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static UserRoleMapper create() {
        return new UserRoleMapper();
    }

    @Override
    public UserRoleMapper get() {
        return create();
    }

    public static final class InstanceHolder {
        public static final UserRoleMapperFactory instance = new UserRoleMapperFactory();

        public static UserRoleMapperFactory getInstance() {
            return instance;
        }
    }
}
