/*
 * Gives typed access to the account section of the settings screen: the avatar image and the
 * server, edit-avatar, name and mail texts. Only bind is offered, so the caller must already have
 * inflated the layout and pass its root. bind checks six ids in order and throws on the first one
 * that is absent.
 */
package app.view.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrito.kiteworks.R;

public final class SettingsAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView currentServer;

  @NonNull
  public final TextView editAvatar;

  @NonNull
  public final TextView nameSurname;

  @NonNull
  public final TextView userMail;

  /**
   * Parameters with a settings prefix are stored under shorter names; for example,
   * settingsUserMail becomes userMail. tvActiveAccountHeader is required but gets no field.
   */
  public SettingsAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView settingsAvatarImage, @NonNull TextView settingsCurrentServer,
      @NonNull TextView settingsEditAvatar, @NonNull TextView settingsNameSurname,
      @NonNull TextView settingsUserMail, @NonNull TextView tvActiveAccountHeader) {
    this.rootView = rootView;
    this.avatarImage = settingsAvatarImage;
    this.currentServer = settingsCurrentServer;
    this.editAvatar = settingsEditAvatar;
    this.nameSurname = settingsNameSurname;
    this.userMail = settingsUserMail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the error: if both the avatar image and the header are missing,
      // only settings_avatar_image is reported.
      id = R.id.settings_avatar_image;
      ImageView settingsAvatarImage = rootView.findViewById(id);
      if (settingsAvatarImage == null) {
        break missingId;
      }

      id = R.id.settings_current_server;
      TextView settingsCurrentServer = rootView.findViewById(id);
      if (settingsCurrentServer == null) {
        break missingId;
      }

      id = R.id.settings_edit_avatar;
      TextView settingsEditAvatar = rootView.findViewById(id);
      if (settingsEditAvatar == null) {
        break missingId;
      }

      id = R.id.settings_name_surname;
      TextView settingsNameSurname = rootView.findViewById(id);
      if (settingsNameSurname == null) {
        break missingId;
      }

      id = R.id.settings_user_mail;
      TextView settingsUserMail = rootView.findViewById(id);
      if (settingsUserMail == null) {
        break missingId;
      }

      id = R.id.tv_active_account_header;
      TextView tvActiveAccountHeader = rootView.findViewById(id);
      if (tvActiveAccountHeader == null) {
        break missingId;
      }

      // The passed view itself must be a ConstraintLayout; any other type throws
      // ClassCastException here, after all lookups have succeeded.
      return new SettingsAccountBinding((ConstraintLayout) rootView, settingsAvatarImage,
          settingsCurrentServer, settingsEditAvatar, settingsNameSurname, settingsUserMail,
          tvActiveAccountHeader);
    }
    // Resolves the last attempted id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
