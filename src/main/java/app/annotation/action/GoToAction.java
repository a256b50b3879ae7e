/*
 * Action of type GOTO that targets a page index. Equality, hashing and toString use only that page
 * index.
 */
package app.annotation.action;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Simple action that goes to a page.
 */
public final class GoToAction extends Action {
  @IntRange(from = 0L)
  public final int pageIndex;

  @Override
  @NonNull
  public ActionType getType() {
    return ActionType.GOTO;
  }

  @IntRange(
    from = 0L
  )
  public int getPageIndex() {
    return this.pageIndex;
  }

  public GoToAction(@IntRange(from = 0L) int pageIndex, @Nullable List<Action> subActions) {
    super(subActions);
    this.pageIndex = pageIndex;
  }

  /**
   * Creates a new action to go to a page.
   *
   * @param pageIndex The page index.
   */
  public GoToAction(@IntRange(from = 0L) int pageIndex) {
    // This constructor calls the no-argument Action constructor, so sub-actions start as an empty
    // list rather than null.
    this.pageIndex = pageIndex;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof GoToAction)) {
      return false;
    }

    GoToAction that = (GoToAction) o;
    return this.pageIndex == that.pageIndex;
  }

  @Override
  public int hashCode() {
    // The page index itself serves as the hash, consistent with equals, which compares nothing
    // else.
    return this.pageIndex;
  }

  @NonNull
  @Override
  public String toString() {
    return "GoToAction{pageIndex=" + this.pageIndex + '}';
  }
}
