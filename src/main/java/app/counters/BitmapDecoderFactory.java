/*
 * Dagger factory for BitmapDecoder: get() takes an AvatarSource from the provider on every call
 * and builds a new decoder through newInstance, while create only wraps the provider and builds
 * nothing yet.
 */
package app.counters;

import app.avatar.AvatarSource;

import javax.inject.Provider;

public final class BitmapDecoderFactory implements dagger.internal.Factory<BitmapDecoder> {
  public final Provider<AvatarSource> avatarSourceProvider;

  public BitmapDecoderFactory(Provider<AvatarSource> avatarSourceProvider) {
    this.avatarSourceProvider = avatarSourceProvider;
  }

  @Override
  public BitmapDecoder get() {
    return newInstance(avatarSourceProvider.get());
  }

  public static BitmapDecoderFactory create(
      Provider<AvatarSource> avatarSourceProvider) {
    return new BitmapDecoderFactory(avatarSourceProvider);
  }

  public static BitmapDecoder newInstance(AvatarSource avatarSource) {
    return new BitmapDecoder(avatarSource);
  }
}
