/*
 * Action of type GOTO_EMBEDDED holding an optional path, a page index and a new-window flag. All
 * three fields take part in equals, hashCode and toString, while sub-actions are left out of each.
 */
package app.annotation.action;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Goes to an embedded document in the same file.
 */
public final class GoToEmbeddedAction extends Action {
  @Nullable public final String pdfPath;
  @IntRange(from = 0) public final int pageIndex;
  public final boolean newWindow;

  @Override
  @NonNull public ActionType getType() {
    return ActionType.GOTO_EMBEDDED;
  }

  @IntRange(from = 0) public int getPageIndex() {
    return this.pageIndex;
  }

  @Nullable public String getPdfPath() {
    return this.pdfPath;
  }

  public boolean isNewWindow() {
    return this.newWindow;
  }

  /**
   * pdfPath may be null and is stored as given.
   */
  public GoToEmbeddedAction(@Nullable String pdfPath, int pageIndex, boolean newWindow, @Nullable List<Action> subActions) {
    super(subActions);
    this.pdfPath = pdfPath;
    this.pageIndex = pageIndex;
    this.newWindow = newWindow;
  }

  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof GoToEmbeddedAction)) {
      return false;
    } else {
      GoToEmbeddedAction that = (GoToEmbeddedAction)o;
      if (this.pageIndex != that.pageIndex) {
        return false;
      } else if (this.newWindow != that.newWindow) {
        return false;
      } else {
        // A null path equals only another null path.
        return this.pdfPath != null ? this.pdfPath.equals(that.pdfPath) : that.pdfPath == null;
      }
    }
  }

  @Override public int hashCode() {
    int result = this.pdfPath != null ? this.pdfPath.hashCode() : 0;
    // Combines the path hash, page index and flag with factor 31. For example, a null path, page 2
    // and new window give (0*31+2)*31+1 = 63.
    result = (result * 31 + this.pageIndex) * 31 + (this.newWindow ? 1 : 0);
    return result;
  }

  @Override public String toString() {
    return "GoToEmbeddedAction{pdfPath='" + this.pdfPath + '\'' + ", pageIndex=" + this.pageIndex + ", newWindow=" + this.newWindow + '}';
  }
}
