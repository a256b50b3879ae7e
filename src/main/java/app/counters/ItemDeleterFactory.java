package app.counters;

import app.avatar.AvatarSource;

import l.a.a;

/**
 * Builds ItemDeleter around an AvatarSource. Each get() creates a new ItemDeleter.
 */
public final class ItemDeleterFactory implements i.b.e_2<ItemDeleter> {
  public final a<AvatarSource> avatarSourceProvider;

  public ItemDeleterFactory(a<AvatarSource> avatarSourceProvider) {
    this.avatarSourceProvider = avatarSourceProvider;
  }

  @Override
  public ItemDeleter get() {
    return newInstance(avatarSourceProvider.get());
  }

  public static ItemDeleterFactory create(
      a<AvatarSource> avatarSourceProvider) {
    return new ItemDeleterFactory(avatarSourceProvider);
  }

  /**
   * Static so an ItemDeleter can be built without a factory.
   */
  public static ItemDeleter newInstance(AvatarSource avatarSource) {
    return new ItemDeleter(avatarSource);
  }
}
