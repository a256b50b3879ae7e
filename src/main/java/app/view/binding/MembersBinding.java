/*
 * Binds a ConstraintLayout-rooted members section, requiring an invite button, a divider, a Group,
 * a RecyclerView and a title by id. The button, the group and the list are exposed as fields. bind
 * either builds the binding or throws with the resource name of the first missing id.
 */
package app.view.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrito.kiteworks.R;

public final class MembersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * From btn_invite_people, the first id checked.
   */
  @NonNull
  public final Button inviteButton;

  @NonNull
  public final Group membersGroup;

  /**
   * From the id recyclerView; bind attaches no adapter or layout manager to it.
   */
  @NonNull
  public final RecyclerView membersList;

  public MembersBinding(@NonNull ConstraintLayout rootView, @NonNull Button inviteButton,
      @NonNull View dividerTopLink, @NonNull Group membersGroup,
      @NonNull RecyclerView membersList, @NonNull TextView membersTitle) {
    this.rootView = rootView;
    this.inviteButton = inviteButton;
    this.membersGroup = membersGroup;
    this.membersList = membersList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MembersBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_invite_people;
      Button inviteButton = rootView.findViewById(id);
      if (inviteButton == null) {
        break missingId;
      }

      // Looks up divider_top_link, the same id LinkBinding checks; findViewById returns the first
      // match found under this root.
      id = R.id.divider_top_link;
      View dividerTopLink = rootView.findViewById(id);
      if (dividerTopLink == null) {
        break missingId;
      }

      id = R.id.group_members;
      Group membersGroup = rootView.findViewById(id);
      if (membersGroup == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView membersList = rootView.findViewById(id);
      if (membersList == null) {
        break missingId;
      }

      id = R.id.tv_title_members;
      TextView membersTitle = rootView.findViewById(id);
      if (membersTitle == null) {
        break missingId;
      }

      // All five ids resolved; the root must be a ConstraintLayout for this cast.
      return new MembersBinding((ConstraintLayout) rootView, inviteButton, dividerTopLink,
          membersGroup, membersList, membersTitle);
    }
    // The message ends with the failing entry, for example id/tv_title_members when the title is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
