/*
 * Dagger factory that builds a ShareMembers from four injected providers. The constructor and
 * create only keep references. get() resolves each provider when called and passes the results to
 * the static provide, which constructs a new ShareMembers every time, so this class itself holds
 * no shared instance.
 */
package app.mail.sync.factory;

import app.platform.NetworkMonitor;
import app.analytics2.AnalyticsTracker;
import app.member.service.MemberService;
import app.ui.common.validation.ClockProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncTaskFactory
    implements Factory<ShareMembers> {
  public final Provider<NetworkMonitor> networkMonitor;
  public final Provider<AnalyticsTracker> analyticsTracker;
  public final Provider<MemberService> memberService;
  public final Provider<ClockProvider> clockProvider;

  public SyncTaskFactory(
      Provider<NetworkMonitor> networkMonitor,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<MemberService> memberService,
      Provider<ClockProvider> clockProvider) {
    this.networkMonitor = networkMonitor;
    this.analyticsTracker = analyticsTracker;
    this.memberService = memberService;
    this.clockProvider = clockProvider;
  }

  public static SyncTaskFactory create(
      Provider<NetworkMonitor> networkMonitor,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<MemberService> memberService,
      Provider<ClockProvider> clockProvider) {
    return new SyncTaskFactory(networkMonitor, analyticsTracker, memberService, clockProvider);
  }

  public static ShareMembers provide(
      NetworkMonitor networkMonitor,
      AnalyticsTracker analyticsTracker,
      MemberService memberService,
      ClockProvider clockProvider) {
    return new ShareMembers(networkMonitor, analyticsTracker, memberService, clockProvider);
  }

  @Override
  public ShareMembers get() {
    // Providers are asked left to right, network monitor first and clock last, and a failure in
    // any of them aborts construction before the later ones run.
    return provide(networkMonitor.get(), analyticsTracker.get(), memberService.get(), clockProvider.get());
  }
}
