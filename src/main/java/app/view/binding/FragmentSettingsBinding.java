/*
 * Binds the settings layout: a CoordinatorLayout root containing a NestedScrollView, an inner
 * LinearLayout, an included toolbar and three includes bound by SettingsAccountBinding,
 * SettingsSecurityBinding and SettingsDownloadBinding. inflate builds the tree and calls bind,
 * which checks each ID in order and wraps every include in its own binding class. A missing ID
 * stops the sequence and is reported by resource name in a NullPointerException; otherwise the
 * root, the toolbar and the three section bindings become fields.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.garrito.kiteworks.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final SettingsAccountBinding activeAccount;

  /**
   * Built from the include with ID R.id.general_settings, bound as a SettingsSecurityBinding.
   */
  @NonNull
  public final SettingsSecurityBinding generalSettings;

  /**
   * Comes from R.id.include_toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Built from R.id.offline_files and bound as a SettingsDownloadBinding.
   */
  @NonNull
  public final SettingsDownloadBinding offlineFiles;

  public FragmentSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SettingsAccountBinding activeAccount, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull SettingsSecurityBinding generalSettings, @NonNull ToolbarBinding toolbar,
      @NonNull LinearLayout layout, @NonNull NestedScrollView nestedScroll,
      @NonNull SettingsDownloadBinding offlineFiles) {
    this.rootView = rootView;
    this.activeAccount = activeAccount;
    this.generalSettings = generalSettings;
    this.toolbar = toolbar;
    this.offlineFiles = offlineFiles;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so that its resource name can be reported.
    int id;
    missingId: {
      id = R.id.active_account;
      View activeAccount = rootView.findViewById(id);
      if (activeAccount == null) {
        break missingId;
      }
      SettingsAccountBinding binding_activeAccount = SettingsAccountBinding.bind(activeAccount);

      // The coordinator layout argument is the root itself, so a root of another type fails with
      // ClassCastException here, after active_account was already found.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.general_settings;
      View generalSettings = rootView.findViewById(id);
      if (generalSettings == null) {
        break missingId;
      }
      SettingsSecurityBinding binding_generalSettings = SettingsSecurityBinding.bind(generalSettings);

      id = R.id.include_toolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      // layout and nestedScroll are required too, so removing either from the layout makes bind
      // throw.
      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = rootView.findViewById(id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.offline_files;
      View offlineFiles = rootView.findViewById(id);
      if (offlineFiles == null) {
        break missingId;
      }
      SettingsDownloadBinding binding_offlineFiles = SettingsDownloadBinding.bind(offlineFiles);

      // The root is cast a second time for the rootView argument; both refer to the same object.
      return new FragmentSettingsBinding((CoordinatorLayout) rootView, binding_activeAccount,
          coordinatorLayout, binding_generalSettings, binding_includeToolbar, layout, nestedScroll,
          binding_offlineFiles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
