/*
 * Holds direct references to the views of the compose-mail options layout, so screen code can read
 * and set its switches, texts and rows without doing its own ID lookups. inflate builds the view
 * tree from the layout resource, adds it to a parent only on request, and hands the root to bind.
 * bind finds each required child by ID in a fixed order and wraps the two included sub-layouts in
 * AuthBinding and ToolbarBinding. If any lookup comes back null, bind stops at that ID and throws
 * a NullPointerException naming its resource, so a returned object exists only when every lookup
 * succeeded.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrito.kiteworks.R;

public final class FragmentComposeMailOptionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView expireDate;

  @NonNull
  public final LinearLayout expireDateLayout;

  @NonNull
  public final SwitchCompat fingerprintSwitch;

  @NonNull
  public final SwitchCompat notifyMeSwitch;

  @NonNull
  public final SwitchCompat secureAccessSwitch;

  @NonNull
  public final LinearLayout secureBodyLayout;

  /**
   * Binding of the included layout found under R.id.secure_body_off, giving typed access to that
   * include's own children.
   */
  @NonNull
  public final AuthBinding secureBodyOff;

  @NonNull
  public final SwitchCompat secureBodySwitch;

  @NonNull
  public final LinearLayout selectedAclLayout;

  @NonNull
  public final CheckedTextView selectedAclText;

  @NonNull
  public final SwitchCompat sendCopySwitch;

  /**
   * Built from the view with ID R.id.toolbar_layout; the field name does not match the ID, so
   * search by the ID when editing the layout.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Only stores references handed in by bind; it performs no lookups or null checks itself.
   */
  public FragmentComposeMailOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView expireDate, @NonNull LinearLayout expireDateLayout,
      @NonNull SwitchCompat fingerprintSwitch, @NonNull SwitchCompat notifyMeSwitch,
      @NonNull SwitchCompat secureAccessSwitch, @NonNull LinearLayout secureBodyLayout,
      @NonNull AuthBinding secureBodyOff, @NonNull SwitchCompat secureBodySwitch,
      @NonNull TextView secureSwitchText, @NonNull LinearLayout selectedAclLayout,
      @NonNull CheckedTextView selectedAclText, @NonNull SwitchCompat sendCopySwitch,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.expireDate = expireDate;
    this.expireDateLayout = expireDateLayout;
    this.fingerprintSwitch = fingerprintSwitch;
    this.notifyMeSwitch = notifyMeSwitch;
    this.secureAccessSwitch = secureAccessSwitch;
    this.secureBodyLayout = secureBodyLayout;
    this.secureBodyOff = secureBodyOff;
    this.secureBodySwitch = secureBodySwitch;
    this.selectedAclLayout = selectedAclLayout;
    this.selectedAclText = selectedAclText;
    this.sendCopySwitch = sendCopySwitch;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComposeMailOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout parameters for the root,
    // while adding it to parent stays under this method's control.
    View root = inflater.inflate(R.layout.fragment_compose_mail_options, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComposeMailOptionsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so that its resource name can be reported.
    int id;
    // Each step sets id before its lookup, so when a break leaves the block, id still holds the ID
    // that failed. For example, if fingerprint_switch is absent, the first two lookups pass, id
    // equals R.id.fingerprint_switch, and the exception names that resource.
    missingId: {
      id = R.id.expire_date;
      TextView expireDate = rootView.findViewById(id);
      if (expireDate == null) {
        break missingId;
      }

      id = R.id.expireDate_layout;
      LinearLayout expireDateLayout = rootView.findViewById(id);
      if (expireDateLayout == null) {
        break missingId;
      }

      id = R.id.fingerprint_switch;
      SwitchCompat fingerprintSwitch = rootView.findViewById(id);
      if (fingerprintSwitch == null) {
        break missingId;
      }

      id = R.id.notify_me_switch;
      SwitchCompat notifyMeSwitch = rootView.findViewById(id);
      if (notifyMeSwitch == null) {
        break missingId;
      }

      id = R.id.secure_access_switch;
      SwitchCompat secureAccessSwitch = rootView.findViewById(id);
      if (secureAccessSwitch == null) {
        break missingId;
      }

      id = R.id.secure_body_layout;
      LinearLayout secureBodyLayout = rootView.findViewById(id);
      if (secureBodyLayout == null) {
        break missingId;
      }

      id = R.id.secure_body_off;
      // Found as a plain View because it is the root of an included layout; AuthBinding.bind then
      // resolves the include's children.
      View secureBodyOff = rootView.findViewById(id);
      if (secureBodyOff == null) {
        break missingId;
      }
      AuthBinding binding_secureBodyOff = AuthBinding.bind(secureBodyOff);

      id = R.id.secure_body_switch;
      SwitchCompat secureBodySwitch = rootView.findViewById(id);
      if (secureBodySwitch == null) {
        break missingId;
      }

      id = R.id.secure_switch_text;
      TextView secureSwitchText = rootView.findViewById(id);
      if (secureSwitchText == null) {
        break missingId;
      }

      id = R.id.selected_acl_layout;
      LinearLayout selectedAclLayout = rootView.findViewById(id);
      if (selectedAclLayout == null) {
        break missingId;
      }

      id = R.id.selected_acl_text;
      CheckedTextView selectedAclText = rootView.findViewById(id);
      if (selectedAclText == null) {
        break missingId;
      }

      id = R.id.send_copy_switch;
      SwitchCompat sendCopySwitch = rootView.findViewById(id);
      if (sendCopySwitch == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root is cast only after all lookups pass, so a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with the missing-view message.
      return new FragmentComposeMailOptionsBinding((ConstraintLayout) rootView, expireDate,
          expireDateLayout, fingerprintSwitch, notifyMeSwitch, secureAccessSwitch,
          secureBodyLayout, binding_secureBodyOff, secureBodySwitch, secureSwitchText,
          selectedAclLayout, selectedAclText, sendCopySwitch, binding_toolbar);
    }
    // getResourceName turns the numeric ID into its package:type/name form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
