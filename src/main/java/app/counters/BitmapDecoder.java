/*
 * Hands an input stream to the injected AvatarSource's loadAvatar and returns its Single, which
 * holds either a bitmap or an exception, unchanged.
 */
package app.counters;

import android.graphics.Bitmap;

import app.avatar.AvatarSource;
import app.util.result.Result;

import java.io.InputStream;

import io.reactivex.Single;

public class BitmapDecoder {

  public AvatarSource decoder;

  public BitmapDecoder(AvatarSource decoder) {
    this.decoder = decoder;
  }

  public Single<Result<Bitmap, Exception>> decode(InputStream stream) {
    return decoder.loadAvatar(stream);
  }
}
