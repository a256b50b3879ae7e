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

  /**
   * Field names do not match their types: dataProvider holds MemberService, repositoryProvider
   * holds AvatarSource and dataSourceProvider holds MemberMapper.
   */
  public final javax.inject.Provider<NetworkMonitor> accountProvider;
  public final javax.inject.Provider<MemberService> dataProvider;
  public final javax.inject.Provider<AvatarSource> repositoryProvider;
  public final javax.inject.Provider<MemberMapper> dataSourceProvider;

  public SelneRaViewModelProvider(javax.inject.Provider<NetworkMonitor> accountProvider,
      javax.inject.Provider<MemberService> dataProvider,
      javax.inject.Provider<AvatarSource> repositoryProvider,
      javax.inject.Provider<MemberMapper> dataSourceProvider) {
    this.accountProvider = accountProvider;
    this.dataProvider = dataProvider;
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static SelneRaViewModelProvider create(
      javax.inject.Provider<NetworkMonitor> accountProvider,
      javax.inject.Provider<MemberService> dataProvider,
      javax.inject.Provider<AvatarSource> repositoryProvider,
      javax.inject.Provider<MemberMapper> dataSourceProvider) {
    return new SelneRaViewModelProvider(accountProvider, dataProvider, repositoryProvider,
        dataSourceProvider);
  }

  /**
   * Arguments go in the SelneRaViewModel constructor order: monitor, member service, avatar
   * source, mapper.
   */
  public static SelneRaViewModel newInstance(NetworkMonitor account,
      MemberService userRepository, AvatarSource entityRepository, MemberMapper permissions) {
    return new SelneRaViewModel(account, userRepository, entityRepository, permissions);
  }

  @Override
  public SelneRaViewModel get() {
    return newInstance(accountProvider.get(), dataProvider.get(), repositoryProvider.get(),
        dataSourceProvider.get());
  }
}
