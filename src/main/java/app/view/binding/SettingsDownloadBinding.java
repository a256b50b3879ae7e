/*
 * Wraps the download settings section and exposes its Wi-Fi-only switch. bind requires both the
 * switch and the tv_beta_functionality text to exist under the given root, which must itself be a
 * LinearLayout, and throws otherwise.
 */
package app.view.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garrito.kiteworks.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SettingsDownloadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial wifiOnlySwitch;

  public SettingsDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial switchSettingsDownloadingOnlyWiFi,
      @NonNull TextView tvBetaFunctionality) {
    this.rootView = rootView;
    // The switch with id switch_settings_downloading_only_wi_fi is exposed as wifiOnlySwitch; the
    // beta text view is not stored.
    this.wifiOnlySwitch = switchSettingsDownloadingOnlyWiFi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.switch_settings_downloading_only_wi_fi;
      SwitchMaterial switchSettingsDownloadingOnlyWiFi = rootView.findViewById(id);
      if (switchSettingsDownloadingOnlyWiFi == null) {
        break missingId;
      }

      id = R.id.tv_beta_functionality;
      TextView tvBetaFunctionality = rootView.findViewById(id);
      if (tvBetaFunctionality == null) {
        break missingId;
      }

      return new SettingsDownloadBinding((LinearLayout) rootView,
          switchSettingsDownloadingOnlyWiFi, tvBetaFunctionality);
    }
    // Names the id whose lookup failed; for example, a missing beta text yields a message ending
    // in id/tv_beta_functionality.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
