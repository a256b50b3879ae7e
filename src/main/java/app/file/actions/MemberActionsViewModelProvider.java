package app.file.actions;

import app.platform.NetworkMonitor;
import app.analytics2.AnalyticsTracker2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for MemberActionsDispatcher. Every get() builds a new instance.
 */
public final class MemberActionsViewModelProvider implements Factory<MemberActionsDispatcher> {
  public final Provider<NetworkMonitor> actionsProvider;

  public final Provider<AnalyticsTracker2> analyticsProvider;

  public MemberActionsViewModelProvider(Provider<NetworkMonitor> actionsProvider,
      Provider<AnalyticsTracker2> analyticsProvider) {
    this.actionsProvider = actionsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public MemberActionsDispatcher get() {
    // The NetworkMonitor goes first as showOfflineFileActions, which the dispatcher hands to its
    // base class.
    return newInstance(actionsProvider.get(), analyticsProvider.get());
  }

  public static MemberActionsViewModelProvider create(Provider<NetworkMonitor> actionsProvider,
      Provider<AnalyticsTracker2> analyticsProvider) {
    return new MemberActionsViewModelProvider(actionsProvider, analyticsProvider);
  }

  public static MemberActionsDispatcher newInstance(
      NetworkMonitor showOfflineFileActions, AnalyticsTracker2 analytics) {
    return new MemberActionsDispatcher(showOfflineFileActions, analytics);
  }
}
