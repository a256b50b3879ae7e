package app.folder.content.presenter;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for EventViewModelFactory. Every get() wraps the provider in a new Lazy, so each factory
 * instance it returns has its own lazily created model.
 */
public final class ContentBridgeFactory implements Factory<EventViewModelFactory> {
  public final Provider<EventViewModel> presenterProvider;

  public ContentBridgeFactory(Provider<EventViewModel> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public EventViewModelFactory get() {
    // DoubleCheck.lazy defers creating EventViewModel until first use, then returns that same
    // instance from this Lazy on every later call.
    return newInstance(DoubleCheck.lazy(presenterProvider));
  }

  public static ContentBridgeFactory create(Provider<EventViewModel> presenterProvider) {
    return new ContentBridgeFactory(presenterProvider);
  }

  public static EventViewModelFactory newInstance(
      Lazy<EventViewModel> presenter) {
    return new EventViewModelFactory(presenter);
  }
}
