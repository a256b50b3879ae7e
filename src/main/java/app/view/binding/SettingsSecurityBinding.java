/*
 * Wraps the security section of the settings screen. bind looks up nine views under the given root
 * in a fixed order and throws a NullPointerException naming the first id it cannot find. Besides
 * the root, the constructor keeps only the force sign-in group, the push settings layout, the
 * fingerprint switch and one description text. There is no inflate method, so callers bind a view
 * that is already inflated.
 */
package app.view.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.garrito.kiteworks.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SettingsSecurityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group fingerprintForceGroup;

  @NonNull
  public final LinearLayout pushSettingsLayout;

  @NonNull
  public final SwitchMaterial fingerprintSwitch;

  @NonNull
  public final TextView loginDescription;

  /**
   * Four of these arguments go into fields. The dividers, the push group, and the
   * settings_login_description and beta texts only need to exist for bind to succeed.
   */
  public SettingsSecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull View fingerprintDivider, @NonNull Group fingerprintForceGroup,
      @NonNull Group groupSettingsPush, @NonNull LinearLayout pushSettingsLayout,
      @NonNull View pushDivider, @NonNull TextView settingsLoginDescription,
      @NonNull SwitchMaterial fingerprintSwitch, @NonNull TextView switchSettingsTouchIdDescription,
      @NonNull TextView tvBetaFunctionality) {
    this.rootView = rootView;
    this.fingerprintForceGroup = fingerprintForceGroup;
    this.pushSettingsLayout = pushSettingsLayout;
    this.fingerprintSwitch = fingerprintSwitch;
    // loginDescription is filled from the view with id switch_settings_touch_id_description, not
    // from the view with id settings_login_description.
    this.loginDescription = switchSettingsTouchIdDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsSecurityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fingerprint_divider;
      View fingerprintDivider = rootView.findViewById(id);
      if (fingerprintDivider == null) {
        break missingId;
      }

      // The group with id force_sign_in_group is exposed as fingerprintForceGroup.
      id = R.id.force_sign_in_group;
      Group fingerprintForceGroup = rootView.findViewById(id);
      if (fingerprintForceGroup == null) {
        break missingId;
      }

      id = R.id.group_settings_push;
      Group groupSettingsPush = rootView.findViewById(id);
      if (groupSettingsPush == null) {
        break missingId;
      }

      id = R.id.layout_push_settings;
      LinearLayout pushSettingsLayout = rootView.findViewById(id);
      if (pushSettingsLayout == null) {
        break missingId;
      }

      id = R.id.push_divider;
      View pushDivider = rootView.findViewById(id);
      if (pushDivider == null) {
        break missingId;
      }

      id = R.id.settings_login_description;
      TextView settingsLoginDescription = rootView.findViewById(id);
      if (settingsLoginDescription == null) {
        break missingId;
      }

      id = R.id.switch_settings_fingerprint;
      SwitchMaterial fingerprintSwitch = rootView.findViewById(id);
      if (fingerprintSwitch == null) {
        break missingId;
      }

      id = R.id.switch_settings_touch_id_description;
      TextView switchSettingsTouchIdDescription = rootView.findViewById(id);
      if (switchSettingsTouchIdDescription == null) {
        break missingId;
      }

      id = R.id.tv_beta_functionality;
      TextView tvBetaFunctionality = rootView.findViewById(id);
      if (tvBetaFunctionality == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type throws ClassCastException
      // instead of the missing-view error.
      return new SettingsSecurityBinding((ConstraintLayout) rootView, fingerprintDivider,
          fingerprintForceGroup, groupSettingsPush, pushSettingsLayout, pushDivider,
          settingsLoginDescription, fingerprintSwitch, switchSettingsTouchIdDescription,
          tvBetaFunctionality);
    }
    // The message uses the id set just before the failed lookup; for example, a missing push
    // divider gives a message ending in id/push_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
