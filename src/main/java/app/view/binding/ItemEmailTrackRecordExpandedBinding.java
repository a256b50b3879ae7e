/*
 * Binds an expanded track record row: a ConstraintLayout root that includes the base track record
 * row and adds a file-name text. inflate builds the row and calls bind, which finds the include,
 * binds it through ItemEmailTrackRecordBaseBinding, then finds the file-name text, throwing a
 * NullPointerException naming the first missing resource.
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

public final class ItemEmailTrackRecordExpandedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Gives access to the base row's data and user texts through the nested binding.
   */
  @NonNull
  public final ItemEmailTrackRecordBaseBinding layoutBase;

  @NonNull
  public final TextView fileName;

  public ItemEmailTrackRecordExpandedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemEmailTrackRecordBaseBinding layoutBase, @NonNull TextView fileName) {
    this.rootView = rootView;
    this.layoutBase = layoutBase;
    this.fileName = fileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmailTrackRecordExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_email_track_record_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmailTrackRecordExpandedBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so that its resource name can be reported.
    int id;
    missingId: {
      id = R.id.layout_base;
      View layoutBase = rootView.findViewById(id);
      if (layoutBase == null) {
        break missingId;
      }
      // The base bind searches from the included view, so its two texts must sit inside the
      // include, whose root it casts to ConstraintLayout.
      ItemEmailTrackRecordBaseBinding binding_layoutBase = ItemEmailTrackRecordBaseBinding.bind(layoutBase);

      id = R.id.text_file_name;
      TextView textFileName = rootView.findViewById(id);
      if (textFileName == null) {
        break missingId;
      }

      // The outer root is cast only after both lookups pass.
      return new ItemEmailTrackRecordExpandedBinding((ConstraintLayout) rootView, binding_layoutBase,
          textFileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
