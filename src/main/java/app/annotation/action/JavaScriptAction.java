/*
 * Action of type JAVASCRIPT holding a script string. Equality and hashing depend only on the
 * script text.
 */
package app.annotation.action;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * An action holding a JavaScript script.
 */
public final class JavaScriptAction extends Action {
  @NonNull public final String script;

  public JavaScriptAction(@Nullable String script, @Nullable List<Action> subActions) {
    super(subActions);
    // A null script is stored as an empty string, so getScript, equals and hashCode never meet
    // null.
    this.script = script == null ? "" : script;
  }

  @Override
  @NonNull
  public ActionType getType() {
    return ActionType.JAVASCRIPT;
  }

  @NonNull
  public String getScript() {
    return this.script;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof JavaScriptAction)) {
      return false;
    }
    JavaScriptAction that = (JavaScriptAction) o;
    return script.equals(that.script);
  }

  @Override
  public int hashCode() {
    return script.hashCode();
  }
}
