/*
 * View binding for a layout whose LinearLayout root contains a TextView with id auth; bind fails
 * fast when it is absent.
 */
package app.view.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garrito.kiteworks.R;

public final class AuthBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public AuthBinding(@NonNull LinearLayout rootView, @NonNull TextView auth,
      @NonNull LinearLayout main) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a missing view break out to the shared error path with its id
    // recorded.
    missingId: {
      TextView auth = rootView.findViewById(R.id.auth);
      if (auth == null) {
        id = R.id.auth;
        break missingId;
      }
      // The root itself is cast, so a non-LinearLayout root throws ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      return new AuthBinding((LinearLayout) rootView, auth, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
