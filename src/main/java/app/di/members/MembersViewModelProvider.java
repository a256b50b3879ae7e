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
public final class ItemProviderFactory implements Factory<MembersViewModel> {
    public final SelneRaFactory module;

    public final Provider<MemberService> itemSource;

    public final Provider<MemberMapper> config;

    public final Provider<UserRoleMapper> crypto;

    public final Provider<AvatarSource> tracker;

    public ItemProviderFactory(
            SelneRaFactory module,
            Provider<MemberService> itemSource,
            Provider<MemberMapper> config,
            Provider<UserRoleMapper> crypto,
            Provider<AvatarSource> tracker) {
        this.module = module;
        this.itemSource = itemSource;
        this.config = config;
        this.crypto = crypto;
        this.tracker = tracker;
    }

    public static ItemProviderFactory create(
            SelneRaFactory module,
            Provider<MemberService> itemSource,
            Provider<MemberMapper> config,
            Provider<UserRoleMapper> crypto,
            Provider<AvatarSource> tracker) {
        return new ItemProviderFactory(module, itemSource, config, crypto, tracker);
    }

    /**
     * Static entry for callers that already hold the dependencies. A null from createSelneRa
     * throws NullPointerException here, so it never reaches an injection target.
     */
    public static MembersViewModel provideItemSource(
            SelneRaFactory module,
            MemberService memberService,
            MemberMapper memberMapper,
            UserRoleMapper userRoleMapper,
            AvatarSource AvatarSource) {
        return Preconditions.checkNotNull(
                module.createSelneRa(
                        memberService, memberMapper, userRoleMapper, AvatarSource),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MembersViewModel get() {
        // Arguments are matched by position, not by field name: config supplies the MemberMapper,
        // crypto the UserRoleMapper and tracker the AvatarSource.
        return provideItemSource(
                module, itemSource.get(), config.get(), crypto.get(), tracker.get());
    }
}
