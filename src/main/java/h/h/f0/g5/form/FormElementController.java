package h.h.f0.g5.form;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.pdf.forms.FormElement;
import app.sdk.ui.modes.annotation.FormManager;
import h.h.f0.g5.form.mode.ModeFragmentHost;

/**
 * This form element controller coordinates the selection, navigation, and editing of form elements.
 * It provides navigation to previous and next form elements, methods for checking whether a form
 * field can be cleared and operations to clear it, and binding of a form element view controller.
 */
public interface FormElementController extends ModeFragmentHost {

  /**
   * Binds the view controller of the form element.
   */
  void bindFormElementViewController(@NonNull FormFieldClearer formElementViewController);

  /**
   * Unbinds the previously bound form element view controller.
   */
  void unbindFormElementViewController();

  /**
   * Finishes editing of form elements.
   */
  boolean finishEditing();

  /**
   * @return Whether the value of the edited {@link FormElement} can be cleared.
   */
  boolean canClearFormField();

  /**
   * Clears the currently selected form element value.
   *
   * @return true if the form element value was cleared.
   */
  boolean clearFormField();

  /**
   * Returns whether the currently selected {@link FormElement} has a next element.
   *
   * @return true if there is a next element.
   */
  boolean hasNextElement();

  /**
   * Returns whether the currently selected {@link FormElement} has a previous element.
   *
   * @return true if there is a previous element.
   */
  boolean hasPreviousElement();

  /**
   * Selects the next form element.
   *
   * @return true if there was a next element, false otherwise.
   */
  boolean selectNextFormElement();

  /**
   * Selects the previous form element.
   *
   * @return true if there was a previous element, false otherwise.
   */
  boolean selectPreviousFormElement();

  /**
   * @return The {@link FormElement} currently being edited, if any.
   */
  @Nullable
  FormElement getCurrentlySelectedFormElement();

  /**
   * @return The {@link FormManager} used by this controller.
   */
  @NonNull
  FormManager getFormManager();
}
