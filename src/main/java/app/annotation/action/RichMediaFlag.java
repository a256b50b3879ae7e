package app.annotation.action;

/**
 * Flags for rich media content.
 */
public enum RichMediaFlag {

  /**
   * NO_FLAGS is itself a constant, so a set holding it is not an empty set.
   */
  AUTO_PLAY,

  CONTROLS_ENABLED,

  /** No flags. */
  NO_FLAGS
}
