/*
 * Action of type GOTO_REMOTE naming a page index in a document given by an optional path. The path
 * and page index alone define equality, hashing and the text form.
 */
package app.annotation.action;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

/**
 * Goes to a document / page in a remote PDF document.
 */
public final class GoToRemoteAction extends Action {
  @Nullable public final String pdfPath;
  @IntRange(from = 0) public final int pageIndex;

  @Override
  @NonNull
  public ActionType getType() {
    return ActionType.GOTO_REMOTE;
  }

  @IntRange(from = 0)
  public int getPageIndex() {
    return this.pageIndex;
  }

  @Nullable
  public String getPdfPath() {
    return this.pdfPath;
  }

  public GoToRemoteAction(@Nullable String pdfPath, int pageIndex, @Nullable List<Action> subActions) {
    super(subActions);
    this.pdfPath = pdfPath;
    this.pageIndex = pageIndex;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof GoToRemoteAction)) {
      return false;
    }
    GoToRemoteAction that = (GoToRemoteAction) o;
    // Objects.equals lets two null paths match; sub-actions are not compared.
    return pageIndex == that.pageIndex && Objects.equals(pdfPath, that.pdfPath);
  }

  @Override
  public int hashCode() {
    // Objects.hash over the same two fields keeps the hash consistent with equals.
    return Objects.hash(pdfPath, pageIndex);
  }

  @Override
  public String toString() {
    return "GoToRemoteAction{pdfPath='" + pdfPath + '\'' + ", pageIndex=" + pageIndex + '}';
  }
}
