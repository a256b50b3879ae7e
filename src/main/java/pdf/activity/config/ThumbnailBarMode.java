package pdf.activity.config;

/**
 * Constants are written to parcels by name, so renaming one breaks reading them back.
 */
public enum ThumbnailBarMode {
  /** Floating thumbnail bar. */
  THUMBNAIL_BAR_MODE_FLOATING,

  /** Pinned thumbnail bar. */
  THUMBNAIL_BAR_MODE_PINNED,

  /** Scrollable thumbnail bar. */
  THUMBNAIL_BAR_MODE_SCROLLABLE,

  /** No thumbnail bar is shown. */
  THUMBNAIL_BAR_MODE_NONE;
}
