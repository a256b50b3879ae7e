package h.h.f0.g5.annotation;

import app.pdf.forms.FormElement;
import app.sdk.ui.modes.annotation.FormManager;

/**
 * Shared logic to filter whether we should select a particular form element.
 */
public final class SelectionFilter {

  /**
   * Default check for {@link FormManager.SelectionListener}; allows every form element.
   */
  public static boolean canSelect(FormManager.SelectionListener formGraph,
      FormElement formElement) {
    // Both arguments are ignored, so even null inputs yield true.
    return true;
  }
}
