package h.h.f0.g5.annotation;

import app.pdf.forms.FormElement;
import app.sdk.ui.modes.annotation.FormManager;

/**
 * Shared logic to filter whether we should allow selection for a particular editing session.
 */
public final class EditingSelectionFilter {

  /**
   * Default check for {@link FormManager.EditingListener}; allows every form element.
   */
  public static boolean canSelectForEditing(FormManager.EditingListener formGraph,
      FormElement formElement) {
    // Both arguments are ignored, so every element, even null, passes for any session.
    return true;
  }
}
