/*
 * Builds or binds the push-notification settings screen. inflate creates fragment_settings_push
 * and then binds it. bind resolves nine required ids, including an included toolbar that is bound
 * in turn through ToolbarBinding. The fields expose the open-settings button, the toolbar binding,
 * two LinearLayouts and three SwitchMaterial switches. A missing id stops the lookups and is
 * reported by resource name.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrito.kiteworks.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SettingsPushBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button openSettingsButton;

  /**
   * A nested binding for the included toolbar, built in bind from the include_toolbar view.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final LinearLayout allowNotificationPromptLayout;

  @NonNull
  public final LinearLayout notificationSettingsLayout;

  @NonNull
  public final SwitchMaterial badgesAlertSwitch;

  @NonNull
  public final SwitchMaterial badgesMailSwitch;

  @NonNull
  public final SwitchMaterial pushNotificationSwitch;

  public SettingsPushBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button openSettingsButton, @NonNull ToolbarBinding toolbarBinding,
      @NonNull LinearLayout allowNotificationPromptLayout,
      @NonNull LinearLayout notificationSettingsLayout,
      @NonNull SwitchMaterial badgesAlertSwitch, @NonNull SwitchMaterial badgesMailSwitch,
      @NonNull SwitchMaterial pushNotificationSwitch, @NonNull TextView badgesTitle,
      @NonNull TextView notificationsTitle) {
    this.rootView = rootView;
    this.openSettingsButton = openSettingsButton;
    this.toolbarBinding = toolbarBinding;
    this.allowNotificationPromptLayout = allowNotificationPromptLayout;
    this.notificationSettingsLayout = notificationSettingsLayout;
    this.badgesAlertSwitch = badgesAlertSwitch;
    this.badgesMailSwitch = badgesMailSwitch;
    this.pushNotificationSwitch = pushNotificationSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attachToRoot false, so the returned View is the layout's own root,
   * which bind needs; with true the inflater would return parent instead. parent still supplies
   * layout parameters during inflation.
   */
  @NonNull
  public static SettingsPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_push, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsPushBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_open_settings;
      Button openSettingsButton = rootView.findViewById(id);
      if (openSettingsButton == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs its own lookup and throws its own message if the toolbar id is
      // missing inside the include; it also requires the include's root to be an AppBarLayout.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(includeToolbar);

      id = R.id.layout_allow_notification_prompt;
      LinearLayout allowNotificationPromptLayout = rootView.findViewById(id);
      if (allowNotificationPromptLayout == null) {
        break missingId;
      }

      id = R.id.layout_notification_settings;
      LinearLayout notificationSettingsLayout = rootView.findViewById(id);
      if (notificationSettingsLayout == null) {
        break missingId;
      }

      id = R.id.switch_settings_badges_alert;
      SwitchMaterial badgesAlertSwitch = rootView.findViewById(id);
      if (badgesAlertSwitch == null) {
        break missingId;
      }

      id = R.id.switch_settings_badges_mail;
      SwitchMaterial badgesMailSwitch = rootView.findViewById(id);
      if (badgesMailSwitch == null) {
        break missingId;
      }

      id = R.id.switch_settings_push_notification;
      SwitchMaterial pushNotificationSwitch = rootView.findViewById(id);
      if (pushNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.title_badges;
      TextView badgesTitle = rootView.findViewById(id);
      if (badgesTitle == null) {
        break missingId;
      }

      id = R.id.title_notifications;
      TextView notificationsTitle = rootView.findViewById(id);
      if (notificationsTitle == null) {
        break missingId;
      }

      // All nine ids resolved; the root must be a ConstraintLayout for the cast.
      return new SettingsPushBinding((ConstraintLayout) rootView, openSettingsButton, toolbarBinding,
          allowNotificationPromptLayout, notificationSettingsLayout, badgesAlertSwitch,
          badgesMailSwitch, pushNotificationSwitch, badgesTitle, notificationsTitle);
    }
    // Reports the id left by the failing step, such as one ending in id/title_notifications.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
