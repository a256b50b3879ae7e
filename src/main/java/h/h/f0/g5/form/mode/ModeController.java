package h.h.f0.g5.form.mode;

/**
 * Controls an active interaction mode.
 */
public interface ModeController {
  /**
   * Exits the active mode.
   */
  public void exitActiveMode();
}
