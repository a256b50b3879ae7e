package app.counters;

import app.avatar.AvatarSource;

import l.a.a;

/**
 * Builds BitmapDecoder around an AvatarSource. Each get() creates a new decoder.
 */
public final class BitmapDecoderFactory implements i.b.e_2<BitmapDecoder> {
  public final a<AvatarSource> avatarSourceProvider;

  public BitmapDecoderFactory(a<AvatarSource> avatarSourceProvider) {
    this.avatarSourceProvider = avatarSourceProvider;
  }

  @Override
  public BitmapDecoder get() {
    return newInstance(avatarSourceProvider.get());
  }

  public static BitmapDecoderFactory create(
      a<AvatarSource> avatarSourceProvider) {
    return new BitmapDecoderFactory(avatarSourceProvider);
  }

  public static BitmapDecoder newInstance(AvatarSource avatarSource) {
    return new BitmapDecoder(avatarSource);
  }
}
