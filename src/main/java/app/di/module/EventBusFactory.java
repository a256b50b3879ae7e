package app.di.module;

import app.events.file.EventBus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory<EventBus> {
  public final UploadQueueModule module;

  public ConfigFactory(UploadQueueModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return proxyProvideConfig(module);
  }

  public static ConfigFactory create(UploadQueueModule module) {
    return new ConfigFactory(module);
  }

  /**
   * UploadQueueModule supplies the EventBus without inputs. A null ends in NullPointerException
   * with the message below.
   */
  public static EventBus proxyProvideConfig(UploadQueueModule instance) {
    return Preconditions.checkNotNull(instance.createUploadQueue(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
