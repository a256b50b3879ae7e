/*
 * Supplies EventViewModelFactory objects that hold a Lazy EventViewModel. Each get() wraps the
 * provider in a new DoubleCheck.lazy, so the view model is built at the first Lazy.get() and
 * cached inside that Lazy. Separate get() calls produce separate Lazies that do not share it.
 */
package app.folder.content.presenter;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventViewModelFactoryProvider implements Factory<EventViewModelFactory> {
  public final Provider<EventViewModel> eventViewModelProvider;

  public EventViewModelFactoryProvider(Provider<EventViewModel> eventViewModelProvider) {
    this.eventViewModelProvider = eventViewModelProvider;
  }

  @Override
  public EventViewModelFactory get() {
    return newInstance(DoubleCheck.lazy(eventViewModelProvider));
  }

  public static EventViewModelFactoryProvider create(Provider<EventViewModel> eventViewModelProvider) {
    return new EventViewModelFactoryProvider(eventViewModelProvider);
  }

  public static EventViewModelFactory newInstance(
      Lazy<EventViewModel> eventViewModel) {
    return new EventViewModelFactory(eventViewModel);
  }
}
