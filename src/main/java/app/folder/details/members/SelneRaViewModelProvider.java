package app.folder.details.members;

import app.avatar.AvatarSource;
import app.mapper.MemberMapper;
import app.member.service.MemberService;
import app.platform.NetworkMonitor;
import i.b.Factory;

/**
 * Each get() builds a new SelneRaViewModel from the four providers.
 */
public final class SelneRaViewModelProvider implements Factory<SelneRaViewModel> {

  /**
   * Field names do not match their types: dataProvider holds MemberService, repositoryProvider
   * holds AvatarSource and dataSourceProvider holds MemberMapper.
   */
  public final l.a.Provider<NetworkMonitor> accountProvider;
  public final l.a.Provider<MemberService> dataProvider;
  public final l.a.Provider<AvatarSource> repositoryProvider;
  public final l.a.Provider<MemberMapper> dataSourceProvider;

  public SelneRaViewModelProvider(l.a.Provider<NetworkMonitor> accountProvider,
      l.a.Provider<MemberService> dataProvider,
      l.a.Provider<AvatarSource> repositoryProvider,
      l.a.Provider<MemberMapper> dataSourceProvider) {
    this.accountProvider = accountProvider;
    this.dataProvider = dataProvider;
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static SelneRaViewModelProvider create(
      l.a.Provider<NetworkMonitor> accountProvider,
      l.a.Provider<MemberService> dataProvider,
      l.a.Provider<AvatarSource> repositoryProvider,
      l.a.Provider<MemberMapper> dataSourceProvider) {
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
