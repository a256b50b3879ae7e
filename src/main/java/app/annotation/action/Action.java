/*
 * Base type for actions: each one holds an optional list of sub-actions and reports its ActionType
 * through getType.
 */
package app.annotation.action;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * An action associated with an annotation or a bookmark.
 */
public abstract class Action {
  @Nullable public final List<Action> subActions;

  public Action(@Nullable List<Action> subActions) {
    this.subActions = subActions;
  }

  @NonNull
  public abstract ActionType getType();

  @NonNull
  public List<Action> getSubActions() {
    // A null list passed to the first constructor reads back as an empty list, so callers can
    // iterate without a null check.
    return (List)(this.subActions == null ? Collections.emptyList() : this.subActions);
  }

  public Action() {
    this.subActions = Collections.emptyList();
  }
}
