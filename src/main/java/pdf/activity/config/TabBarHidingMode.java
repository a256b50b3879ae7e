package pdf.activity.config;

/** {@link TabBarHidingMode} is used to configure the visibility of the tab bar. */
public enum TabBarHidingMode {
  AUTOMATIC,

  /**
   * Default used by both builder constructors; constants are written to parcels by name.
   */
  AUTOMATIC_HIDE_SINGLE,

  /** The tab bar is always shown. */
  SHOW,

  /** The tab bar is always hidden. */
  HIDE;
}
