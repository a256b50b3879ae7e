/*
 * Dagger Factory wiring SelneRaViewModel. The constructor and create only store the four
 * providers, and no lookups run until get, which hands the provider values to newInstance.
 */
package app.folder.details.members;

import app.avatar.AvatarSource;
import app.mapper.MemberMapper;
import app.member.service.MemberService;
import app.platform.NetworkMonitor;
import dagger.internal.Factory;

/**
 * Each get() builds a new SelneRaViewModel from the four providers.
 */
public final class SelneRaViewModelProvider implements Factory<SelneRaViewModel> {

  public final javax.inject.Provider<NetworkMonitor> networkMonitorProvider;
  public final javax.inject.Provider<MemberService> memberServiceProvider;
  public final javax.inject.Provider<AvatarSource> avatarSourceProvider;
  public final javax.inject.Provider<MemberMapper> memberMapperProvider;

  public SelneRaViewModelProvider(javax.inject.Provider<NetworkMonitor> networkMonitorProvider,
      javax.inject.Provider<MemberService> memberServiceProvider,
      javax.inject.Provider<AvatarSource> avatarSourceProvider,
      javax.inject.Provider<MemberMapper> memberMapperProvider) {
    this.networkMonitorProvider = networkMonitorProvider;
    this.memberServiceProvider = memberServiceProvider;
    this.avatarSourceProvider = avatarSourceProvider;
    this.memberMapperProvider = memberMapperProvider;
  }

  /**
   * Only wraps the providers and performs no lookups, so a provider that cannot supply a value yet
   * does not fail here.
   */
  public static SelneRaViewModelProvider create(
      javax.inject.Provider<NetworkMonitor> networkMonitorProvider,
      javax.inject.Provider<MemberService> memberServiceProvider,
      javax.inject.Provider<AvatarSource> avatarSourceProvider,
      javax.inject.Provider<MemberMapper> memberMapperProvider) {
    return new SelneRaViewModelProvider(networkMonitorProvider, memberServiceProvider, avatarSourceProvider,
        memberMapperProvider);
  }

  /**
   * Arguments go in the SelneRaViewModel constructor order: monitor, member service, avatar
   * source, mapper.
   */
  public static SelneRaViewModel newInstance(NetworkMonitor networkMonitor,
      MemberService memberService, AvatarSource avatarSource, MemberMapper memberMapper) {
    return new SelneRaViewModel(networkMonitor, memberService, avatarSource, memberMapper);
  }

  @Override
  public SelneRaViewModel get() {
    // Every call asks each provider again, so the network monitor, member service, avatar source
    // and mapper are shared between view models only when their providers return the same
    // instance.
    return newInstance(networkMonitorProvider.get(), memberServiceProvider.get(), avatarSourceProvider.get(),
        memberMapperProvider.get());
  }
}
