/*
 * Dagger factory for ItemDeleter: get() takes an AvatarSource from its provider on each call and
 * passes it to newInstance, while create just stores the provider.
 */
package app.counters;

import app.avatar.AvatarSource;

import javax.inject.Provider;

public final class ItemDeleterFactory implements dagger.internal.Factory<ItemDeleter> {
  public final Provider<AvatarSource> avatarSourceProvider;

  public ItemDeleterFactory(Provider<AvatarSource> avatarSourceProvider) {
    this.avatarSourceProvider = avatarSourceProvider;
  }

  @Override
  public ItemDeleter get() {
    return newInstance(avatarSourceProvider.get());
  }

  public static ItemDeleterFactory create(
      Provider<AvatarSource> avatarSourceProvider) {
    return new ItemDeleterFactory(avatarSourceProvider);
  }

  /**
   * Builds an ItemDeleter directly from an instance, without going through a provider.
   */
  public static ItemDeleter newInstance(AvatarSource avatarSource) {
    return new ItemDeleter(avatarSource);
  }
}
