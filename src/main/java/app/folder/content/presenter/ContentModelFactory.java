package app.folder.content.presenter;

import app.events.file.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() builds a new EventViewModel around whatever EventBus the provider returns; the
 * provider's scope decides whether that bus is shared.
 */
public final class ContentModelFactory implements Factory<EventViewModel> {
  public final Provider<EventBus> modelProvider;

  public ContentModelFactory(Provider<EventBus> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public EventViewModel get() {
    return newInstance(modelProvider.get());
  }

  public static ContentModelFactory create(Provider<EventBus> modelProvider) {
    return new ContentModelFactory(modelProvider);
  }

  /**
   * Bypasses the provider, so the caller chooses the bus.
   */
  public static EventViewModel newInstance(EventBus model) {
    return new EventViewModel(model);
  }
}
