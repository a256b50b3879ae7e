package app.annotation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.annotation.action.RichMediaFlag;

import com.pspdfkit.internal.j0;

import java.util.EnumSet;

/**
 * Base class for rich media annotations.
 */
public abstract class RichMediaAnnotation2 extends MediaAnnotation {
  static {
    RichMediaWindowMode windowMode = RichMediaWindowMode.USE_ANNOTATION_RECTANGLE;
  }

  /**
   * Creates a new annotation instance.
   *
   * @param b        Model for the current annotation.
   * @param isDetachedFromDocument true if the annotation is detached from a document. false otherwise.
   * @param customViewData Additional data passed on to the base annotation.
   */
  public RichMediaAnnotation2(@NonNull j0 b, boolean isDetachedFromDocument,
                              @Nullable String customViewData) {
    super(b, isDetachedFromDocument, customViewData);
  }

  /**
   * The flags with additional instructions for the stream.
   *
   * @return The flags with additional instructions for the stream.
   */
  public EnumSet<RichMediaFlag> getFlags() {
    // Property key 7001 holds the flags, and a missing value reads as an empty set.
    EnumSet<RichMediaFlag> flagSet = properties.a(7001, EnumSet.class);
    if(flagSet == null) {
      flagSet = EnumSet.noneOf(RichMediaFlag.class);
    }

    // This returns a copy, so callers changing the set do not change the stored flags.
    return EnumSet.copyOf(flagSet);
  }
}
