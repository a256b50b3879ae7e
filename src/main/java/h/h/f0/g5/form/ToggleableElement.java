package h.h.f0.g5.form;

/**
 * An element with a concept of whether it's active. The specifics of what "active" means are not
 * constrained here.
 */
public interface ToggleableElement {
  /**
   * Sets or clears this element as active.
   */
  void setActive(boolean active);

  /**
   * @return whether this element is active.
   */
  boolean isActive();
}
