package h.h.f0.g5.form;

/**
 * This interface defines methods to clear the form field that is in an editing mode.
 */

public interface FormFieldClearer {
  /**
   * Reports whether clearFormField can act on the field now being edited.
   */
  boolean canClearFormField();
  boolean clearFormField();
}
