/*
 * Builds an EventViewModel around the EventBus from its provider. get() reads the provider on
 * every call and passes the bus to newInstance, so each call yields a new view model; create wraps
 * a given provider in a new factory.
 */
package app.folder.content.presenter;

import app.events.file.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventViewModelProvider implements Factory<EventViewModel> {
  public final Provider<EventBus> eventBusProvider;

  public EventViewModelProvider(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public EventViewModel get() {
    return newInstance(eventBusProvider.get());
  }

  public static EventViewModelProvider create(Provider<EventBus> eventBusProvider) {
    return new EventViewModelProvider(eventBusProvider);
  }

  public static EventViewModel newInstance(EventBus eventBus) {
    return new EventViewModel(eventBus);
  }
}
