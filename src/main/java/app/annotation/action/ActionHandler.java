package app.annotation.action;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.document.ActionListener;

/**
 * Interface for classes that can execute actions.
 */

public interface ActionHandler {

  /**
   * Execute the given action without specifying a target.
   *
   * @param action the action to perform
   */
  void executeAction(@NonNull Action action);

  /**
   * Execute the given action.
   *
   * @param action the action to perform
   * @param target the target of the action, may be null
   */
  void executeAction(@NonNull Action action, @Nullable ActionTarget target);

  /**
   * Adds a document action listener.
   *
   * @param listener The listener to add
   */
  void addDocumentActionListener(@NonNull ActionListener listener);

  /**
   * Removes a previously added listener.
   *
   * @param listener The listener to remove
   */
  void removeDocumentActionListener(@NonNull ActionListener listener);
}
