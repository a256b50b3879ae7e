/*
 * Supplies the EventBus from EventBusModule, which needs no other binding. get() delegates to the
 * static proxyProvideEventBus, which null-checks the result of createEventBus.
 */
package app.di.module;

import app.events.file.EventBus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventBusFactory implements Factory<EventBus> {
  public final EventBusModule module;

  public EventBusFactory(EventBusModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    // createEventBus constructs a new EventBus on each call and this factory keeps none, so two
    // get() calls return two separate buses.
    return proxyProvideEventBus(module);
  }

  public static EventBusFactory create(EventBusModule module) {
    return new EventBusFactory(module);
  }

  /**
   * EventBusModule supplies the EventBus without inputs. A null ends in NullPointerException
   * with the message below.
   */
  public static EventBus proxyProvideEventBus(EventBusModule instance) {
    return Preconditions.checkNotNull(instance.createEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
