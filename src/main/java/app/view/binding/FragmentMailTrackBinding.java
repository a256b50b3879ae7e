/*
 * Binds the mail tracking layout: a ConstraintLayout root with an included app bar, a send-report
 * button, a guideline, a swipe-refresh container, a RecyclerView of track entries and three texts.
 * inflate builds the tree and passes the root to bind, which checks eight IDs in turn and wraps
 * the app bar include in ToolbarBinding. The first missing ID stops the lookup and is reported by
 * resource name in a NullPointerException; otherwise the constructor stores the views kept as
 * public fields.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.garrito.kiteworks.R;

public final class FragmentMailTrackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button sendReportButton;

  /**
   * Filled from R.id.list_track; field and ID names differ here and for subjectText, which comes
   * from R.id.text_subject.
   */
  @NonNull
  public final RecyclerView trackList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView subjectText;

  /**
   * Stores the root, the send-report button, the track list, the swipe-refresh container and the
   * subject text; the other arguments are views that bind has already confirmed exist.
   */
  public FragmentMailTrackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding appBar, @NonNull Button sendReportButton,
      @NonNull Guideline startGuideline, @NonNull RecyclerView trackList,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView subjectText,
      @NonNull TextView subjectTitle, @NonNull TextView trackListTitle) {
    this.rootView = rootView;
    this.sendReportButton = sendReportButton;
    this.trackList = trackList;
    this.swipeRefresh = swipeRefresh;
    this.subjectText = subjectText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMailTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mail_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMailTrackBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so that its resource name can be reported.
    int id;
    missingId: {
      // Every ID in this block is required and checked in this order, so when several are missing,
      // only the first, starting with app_bar, is reported.
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The included app bar is bound through ToolbarBinding, which resolves the include's own
      // children.
      ToolbarBinding binding_appBar = ToolbarBinding.bind(appBar);

      id = R.id.button_send_report;
      Button sendReportButton = rootView.findViewById(id);
      if (sendReportButton == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline startGuideline = rootView.findViewById(id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.list_track;
      RecyclerView listTrack = rootView.findViewById(id);
      if (listTrack == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.text_subject;
      TextView textSubject = rootView.findViewById(id);
      if (textSubject == null) {
        break missingId;
      }

      id = R.id.text_subject_title;
      TextView textSubjectTitle = rootView.findViewById(id);
      if (textSubjectTitle == null) {
        break missingId;
      }

      id = R.id.text_track_list_title;
      TextView textTrackListTitle = rootView.findViewById(id);
      if (textTrackListTitle == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout happens only after all eight lookups pass.
      return new FragmentMailTrackBinding((ConstraintLayout) rootView, binding_appBar,
          sendReportButton, startGuideline, listTrack, swipeRefresh, textSubject, textSubjectTitle,
          textTrackListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
