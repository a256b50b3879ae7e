package app.annotation.action;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * An action defining of which data should be imported when triggered.
 */
public final class ImportDataAction extends Action {

  @Override
  @NonNull
  public ActionType getType() {
    return ActionType.IMPORT_DATA;
  }

  /**
   * This holds only sub-actions and keeps Action's identity-based equals and hashCode.
   */
  public ImportDataAction(@Nullable List<Action> subActions) {
    super(subActions);
  }
}
