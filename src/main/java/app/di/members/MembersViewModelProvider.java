/*
 * Adapts SelneRaFactory.createSelneRa to Dagger's Factory interface for MembersViewModel. The
 * module and four providers are stored at construction and resolved on every get(). The static
 * provideMembersViewModel forwards them to the module, and a null result is rejected there.
 */
package app.di.members;

import app.avatar.AvatarSource;
import app.folder.members.MembersViewModel;
import app.mapper.MemberMapper;
import app.member.service.MemberService;
import app.userrole.mapping.UserRoleMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for MembersViewModel. Every get() call asks the module for a new instance and
 * pulls each dependency from its provider.
 */
public final class MembersViewModelProvider implements Factory<MembersViewModel> {
    /**
     * Its createSelneRa method produces each MembersViewModel returned by this factory. It is kept
     * for the factory's lifetime.
     */
    public final SelneRaFactory module;

    public final Provider<MemberService> memberServiceProvider;

    public final Provider<MemberMapper> memberMapperProvider;

    public final Provider<UserRoleMapper> userRoleMapperProvider;

    public final Provider<AvatarSource> avatarSourceProvider;

    /**
     * Stores references only and null-checks none. A null provider fails with a
     * NullPointerException when get() first calls it.
     */
    public MembersViewModelProvider(
            SelneRaFactory module,
            Provider<MemberService> memberServiceProvider,
            Provider<MemberMapper> memberMapperProvider,
            Provider<UserRoleMapper> userRoleMapperProvider,
            Provider<AvatarSource> avatarSourceProvider) {
        this.module = module;
        this.memberServiceProvider = memberServiceProvider;
        this.memberMapperProvider = memberMapperProvider;
        this.userRoleMapperProvider = userRoleMapperProvider;
        this.avatarSourceProvider = avatarSourceProvider;
    }

    /**
     * Same arguments and order as the constructor. Nothing is resolved when the factory is
     * created.
     */
    public static MembersViewModelProvider create(
            SelneRaFactory module,
            Provider<MemberService> memberServiceProvider,
            Provider<MemberMapper> memberMapperProvider,
            Provider<UserRoleMapper> userRoleMapperProvider,
            Provider<AvatarSource> avatarSourceProvider) {
        return new MembersViewModelProvider(module, memberServiceProvider, memberMapperProvider, userRoleMapperProvider, avatarSourceProvider);
    }

    /**
     * Static entry for callers that already hold the dependencies. A null from createSelneRa
     * throws NullPointerException here, so it never reaches an injection target.
     */
    public static MembersViewModel provideMembersViewModel(
            SelneRaFactory module,
            MemberService memberService,
            MemberMapper memberMapper,
            UserRoleMapper userRoleMapper,
            AvatarSource avatarSource) {
        // Arguments go to createSelneRa unchanged, in the order memberService, memberMapper,
        // userRoleMapper, avatarSource.
        return Preconditions.checkNotNull(
                module.createSelneRa(
                        memberService, memberMapper, userRoleMapper, avatarSource),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MembersViewModel get() {
        // Providers are resolved left to right. If one throws, the later ones are skipped and
        // createSelneRa is not called.
        return provideMembersViewModel(
                module, memberServiceProvider.get(), memberMapperProvider.get(), userRoleMapperProvider.get(), avatarSourceProvider.get());
    }
}
