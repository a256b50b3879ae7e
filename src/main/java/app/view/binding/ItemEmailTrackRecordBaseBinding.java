/*
 * Binds a small ConstraintLayout row with two TextViews for a track record's data and user.
 * inflate builds the row and calls bind, which finds both texts by ID and throws a
 * NullPointerException naming the first missing resource. ItemEmailTrackRecordExpandedBinding also
 * calls bind on its included base view, so this class serves both as a standalone row and as an
 * include.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrito.kiteworks.R;

public final class ItemEmailTrackRecordBaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.text_item_track_data.
   */
  @NonNull
  public final TextView trackData;

  /**
   * Filled from R.id.text_item_track_user.
   */
  @NonNull
  public final TextView trackUser;

  public ItemEmailTrackRecordBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView trackData, @NonNull TextView trackUser) {
    this.rootView = rootView;
    this.trackData = trackData;
    this.trackUser = trackUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmailTrackRecordBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_email_track_record_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmailTrackRecordBaseBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so that its resource name can be reported.
    int id;
    missingId: {
      id = R.id.text_item_track_data;
      TextView textItemTrackData = rootView.findViewById(id);
      if (textItemTrackData == null) {
        break missingId;
      }

      id = R.id.text_item_track_user;
      TextView textItemTrackUser = rootView.findViewById(id);
      if (textItemTrackUser == null) {
        break missingId;
      }

      // Casting to ConstraintLayout means any layout that includes this row must keep a
      // ConstraintLayout as the include's root.
      return new ItemEmailTrackRecordBaseBinding((ConstraintLayout) rootView, textItemTrackData,
          textItemTrackUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
