/*
 * Shows a full-screen help panel: a shared information layout with a title and close icon, into
 * which the members help content is inflated.
 */
package app.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garrito.kiteworks.R;

public class MembersHelpDialog extends DialogFragment {

  /**
   * Tag built from the class name for use when showing this dialog.
   */
  public static final String TAG = MembersHelpDialog.class.getName();

  private void onCloseClicked(View view) {
    getDialog().dismiss();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.base_information_dialog_layout, container, false);
    root.findViewById(R.id.membersHelp_closeIcon).setOnClickListener(this::onCloseClicked);
    ((TextView) root.findViewById(R.id.membersHelp_title)).setText(R.string.membersHelp_title);
    ViewGroup informationHost = root.findViewById(R.id.membersHelp_container);
    // Inflated without a parent and then added, so the host's default layout params apply to it.
    View information = inflater.inflate(R.layout.members_information_dialog, null);
    informationHost.addView(information);
    return root;
  }

  @Override
  public void onStart() {
    super.onStart();

    // The transparent window background lets the layout's own background show, and MATCH_PARENT on
    // both axes fills the screen.
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

  }
}
