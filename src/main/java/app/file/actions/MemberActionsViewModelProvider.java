/*
 * Dagger factory for MemberActionsDispatcher: get() reads the network monitor and analytics
 * providers and builds a new dispatcher through newInstance, while create builds the factory
 * itself.
 */
package app.file.actions;

import app.platform.NetworkMonitor;
import app.analytics2.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MemberActionsViewModelProvider implements Factory<MemberActionsDispatcher> {
  public final Provider<NetworkMonitor> networkMonitorProvider;

  /**
   * Read on every get(), so each dispatcher receives whatever instance the analytics provider
   * returns at that moment.
   */
  public final Provider<AnalyticsTracker> analyticsProvider;

  public MemberActionsViewModelProvider(Provider<NetworkMonitor> networkMonitorProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.networkMonitorProvider = networkMonitorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public MemberActionsDispatcher get() {
    // The NetworkMonitor goes first, and the dispatcher hands it to its base class.
    return newInstance(networkMonitorProvider.get(), analyticsProvider.get());
  }

  public static MemberActionsViewModelProvider create(Provider<NetworkMonitor> networkMonitorProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new MemberActionsViewModelProvider(networkMonitorProvider, analyticsProvider);
  }

  public static MemberActionsDispatcher newInstance(
      NetworkMonitor networkMonitor, AnalyticsTracker analytics) {
    // Each call builds a new dispatcher, which registers its offline-blocked codes in its
    // constructor.
    return new MemberActionsDispatcher(networkMonitor, analytics);
  }
}
