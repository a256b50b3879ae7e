package pdf.activity.config;

/**
 * {@link UserInterfaceViewMode} is used to configure the mode of UI visibility.
 *
 * <p>Defaults to <code>USER_INTERFACE_VIEW_MODE_AUTOMATIC</code>.
 */
public enum UserInterfaceViewMode {
  /** UI visibility is handled automatically. */
  USER_INTERFACE_VIEW_MODE_AUTOMATIC,

  /**
   * Constants are written to parcels by name and read with valueOf, so renaming one makes reading
   * throw.
   */
  USER_INTERFACE_VIEW_MODE_AUTOMATIC_BORDER_PAGES,

  /** UI view is always visible. */
  USER_INTERFACE_VIEW_MODE_VISIBLE,

  /** UI view is hidden. */
  USER_INTERFACE_VIEW_MODE_HIDDEN,

  /** UI visibility is controlled manually. */
  USER_INTERFACE_VIEW_MODE_MANUAL;
}
