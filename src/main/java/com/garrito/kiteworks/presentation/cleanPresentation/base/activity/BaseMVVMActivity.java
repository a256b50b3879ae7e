/*
 * Adds the shared MVVM plumbing on top of BaseActivity. View models are kept in a
 * ViewModelRegistry, and their errors, results and progress messages are observed. A permission
 * flow reports through onPermissionsGranted and onPermissionsDenied with numeric reason codes, the
 * network type is tracked for offline messages, and snackbars and notification, progress and
 * rate-app dialogs are shown. Dialog buttons come back through onPositive and onNegative, keyed by
 * request code. onCreate injects the factory and then creates the rate-app view model.
 * onPostCreate observes every registered model, including those a subclass creates in its own
 * onCreate.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.base.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import javax.inject.Inject;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;
import com.garrito.kiteworks.presentation.android.App;

import app.logging.AppLogger;
import app.platform.NetworkMonitor.NetworkListener;
import app.platform.NetworkMonitor.NetworkType;
import app.menu.callback.ErrorCallback;
import app.menu.callback.MenuEvents;
import app.menu.callback.MenuHostMarker;
import app.ui.livedata.Callback;
import app.ui.livedata.ObserverWrapper;
import app.rateapp.BaseViewModel;
import app.rateapp.RateAppViewModel;
import app.rateapp.RateAppViewModelFactory;
import app.permission.PermissionChecker;
import app.permission.PermissionHelper;
import app.dialog.ConfirmationDialog;
import app.dialog.ProgressMessageDialog;
import app.folder.action.viewmodel.ActionMessage;
import app.ui.snackbar.SnackbarHelper;
import app.ui.snackbar.SnackbarMessage;
import app.lifecycle.TextOption;
import app.viewmodel2.ViewModelRegistry;

public abstract class BaseMVVMActivity extends BaseActivity implements ErrorCallback,
  MenuEvents, NetworkListener, ConfirmationDialog.OnPositiveListener,
  ConfirmationDialog.OnNegativeListener, ConfirmationDialog.OnNeutralListener {

  @Override public void onMenuDismissed() {
    // dismissAllowingStateLoss does not throw after state is saved; clearing the field lets the
    // next showProgressDialog create a new dialog.
    if(progressDialog != null) {
      progressDialog.dismissAllowingStateLoss();
      progressDialog = null;
    }
  }

  @Override public void onMenuSelected(String message) {
    // A null message is replaced by the "processing" string in showProgressDialog.
    showProgressDialog(message, true);
  }

  public void checkAndRequestPermissions(String... permissions) {
    String[] missingPermissions = permissionHelper.getUngrantedPermissions(permissions);
    // If every permission is already granted, onPermissionsGranted(0) is reported without a
    // prompt.
    if(missingPermissions.length == 0) {
      onPermissionsGranted(0);
    } else {
      // 257 is the request code handled in onRequestPermissionsResult
      permissionHelper.requestPermissions(257, missingPermissions);
    }
  }

  @SuppressWarnings("WeakerAccess")
  public void showPermissionRationale(String title, String message, String... permissions) {
    FragmentManager manager = getSupportFragmentManager();
    // Request code 4097 routes the settings button to onPositive and the cancel button to
    // onNegative.
    ConfirmationDialog.ConfirmationDialogBuilder builder =
      new ConfirmationDialog.ConfirmationDialogBuilder(4097, title,
        message, getString(R.string.rationale_settings));
    builder.setNegativeText(getString(R.string.rationale_cancel));
    ConfirmationDialog dialog = builder.build();
    dialog.show(manager, null);
  }

  public @CallSuper void onPermissionsGranted(int requestCode) {
  }

  public @CallSuper void onPermissionsDenied(int requestCode, String[] missingPermissions) {
  }

  @Override public @CallSuper void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Code 77 is the app-settings screen opened from the rationale dialog; on return, reason 6 is
    // reported whatever resultCode is.
    if (requestCode == 77)
      onPermissionsDenied(6, null);
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come before observeDialogEvents, which uses viewModelFactory.
    App.getInstance().getCoreComponent().getBaseActivityInjector().inject(this);
    this.networkState = App.getInstance().getCoreComponent().getNetworkMonitor().currentType();
    permissionHelper = new PermissionHelper(this);
    // A progress dialog that survived recreation is found again by its class-name tag, so
    // onMenuDismissed can close it and showProgressDialog does not add a second one.
    progressDialog =
      (ProgressMessageDialog) getSupportFragmentManager().findFragmentByTag(ProgressMessageDialog.class.getName());
    App.getInstance().markRestart();
    observeDialogEvents();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // unbinder is set only in setContentView for MenuHostMarker activities, so it may be null
    // here.
    if (unbinder != null) unbinder.unbind();
  }

  @SuppressWarnings("unchecked")
  @CallSuper
  @Override public void onPostCreate(@Nullable Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    for (BaseViewModel viewModel : viewModelRegistry.getViewModels()) {
      observeViewModel(viewModel);
    }
  }

  @CallSuper
  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                   @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only 257, the code used by checkAndRequestPermissions, is handled here.
    if (requestCode == 257)
      handlePermissionResult(permissions, grantResults);
  }

  @CallSuper
  @Override public void onResume() {
    super.onResume();
    // The network listener is registered only between onStart and onStop, so the type is read
    // again on resume to catch changes missed while stopped.
    this.networkState = App.getInstance().getCoreComponent().getNetworkMonitor().currentType();
  }

  @Override public @CallSuper void onStart() {
    super.onStart();
    App.getInstance().getCoreComponent().getNetworkMonitor().addListener(this);
  }

  @Override public @CallSuper void onStop() {
    super.onStop();
    App.getInstance().getCoreComponent().getNetworkMonitor().removeListener(this);
  }

  @CallSuper
  @Override public void onError3(Throwable throwable) {
    AppLogger.logException(throwable);
    if(throwable instanceof ApiExceptionEntity) {
      ApiExceptionEntity error = (ApiExceptionEntity) throwable;
      // Order matters: offline wins first and shows the type-1 offline dialog, ERR_CANCELED stays
      // silent, and other codes show the server message. Non-API throwables are only logged.
      if (networkState == NetworkType.OFFLINE) {
        showMessage(new SnackbarMessage(R.string.notification_action_could_not_performed_in_offline, 1));
      } else if(error.hasCode("ERR_CONNECTION_ERROR")) {
        showMessage(new SnackbarMessage(R.string.notification_check_your_internet_connection, 2));
      } else if(error.hasCode("ERR_SERVER_ERROR")) {
        showMessage(new SnackbarMessage(R.string.notification_server_error, 2));
      } else if(error.hasCode("ERR_INTERNAL_MAINTENANCE_MODE")) {
        showMessage(new SnackbarMessage(R.string.notification_server_maintenance_mode, 2));
      } else if(!error.hasCode("ERR_CANCELED")) {
        showMessage(new SnackbarMessage(error.getMessage(), 2));
      }
    }
  }

  @Override public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Views are bound only after the layout is inflated, and only for MenuHostMarker activities
    // such as AuthorizedActivity.
    if (this instanceof MenuHostMarker) unbinder = ButterKnife.bind(this);
  }

  @CallSuper
  @Override public void onPositive(int requestCode, Bundle data) {
    if(requestCode == 4097) {
      // This opens this app's details page in system settings; its return arrives in
      // onActivityResult as request 77.
      Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      Uri uri = Uri.fromParts("package", getPackageName(), null);
      intent.setData(uri);
      startActivityForResult(intent, 77);
    } else if (requestCode == 60001) {
      openAppStore();

    }
  }

  @CallSuper
  @Override public void onNegative(int requestCode, @Nullable Bundle data) {
    // Cancelling the rationale dialog reports denial with reason 5.
    if(requestCode == 4097)
      onPermissionsDenied(5, null);
  }

  @CallSuper
  @Override
  public void onNeutral(int requestCode, Bundle data) {

  }

  public void showActionMessage(@NonNull ActionMessage action, @NonNull View.OnClickListener proceedListener) {
    if (action.isNeedToShowGoToFolder()) {
      showSnackbar(action.getMessage(), proceedListener, getString(R.string.copymove_action));
    } else {
      showMessage(action.getMessage());
    }
  }

  public void showDefaultProgress() {
    onMenuSelected(null);
  }

  public final String resolveButtonText(@NonNull SnackbarMessage message) {
    // Example: with resId -1 and null text, the button reads OK; otherwise text takes precedence
    // over the resource id.
    if (message.getActionResId() == -1 && message.getActionText() == null) {
      return getString(R.string.simple_dialog_button_ok);
    }
    return message.getActionText() != null ?
        message.getActionText() :
        getString(message.getActionResId());
  }

  public final void showNotificationDialog(@Nullable String title, @Nullable String message,
                                      @NonNull String buttonText) {
    FragmentManager manager = getSupportFragmentManager();
    if(manager == null) return;
    String tag = "notification_dialog_tag";
    // Only one notification dialog exists at a time; a call while one is showing is ignored.
    if(manager.findFragmentByTag(tag) != null) return;
    ConfirmationDialog.ConfirmationDialogBuilder builder
      = new ConfirmationDialog.ConfirmationDialogBuilder(33, title, message, buttonText);
    builder.build().show(manager, tag);
  }

  public void showProgressDialog(String message, boolean isCancelable) {
    if(message == null) message = getString(R.string.processing);
    // If a dialog is already showing, the new message and cancelable flag are ignored.
    if(progressDialog == null) {
      progressDialog = ProgressMessageDialog.newInstance(message);
      progressDialog.setCancelable(isCancelable);
      progressDialog.show(getSupportFragmentManager(), ProgressMessageDialog.class.getName());
    }

  }

  /**
   * Asks the rate-app view model to check the eligibility again.
   */
  public void clearDialogState() {
    getViewModel(RateAppViewModel.class).checkRateAppEligibility();
  }

  /********************************************************************************/

  public static final int START_UP_REQUEST_CODE = 90;
  public NetworkType networkState;
  public PermissionChecker permissionHelper;
  public Unbinder unbinder;
  public ProgressMessageDialog progressDialog;

  @Inject public RateAppViewModelFactory viewModelFactory;

  /**
   * Holds the view models created for this activity.
   */
  public ViewModelRegistry viewModelRegistry = new ViewModelRegistry();

  public <T extends BaseViewModel> T getViewModel(@NonNull Class<T> clazz) {
    return viewModelRegistry.findViewModel(clazz);
  }

  public <T extends BaseViewModel> T createViewModel(ViewModelProvider.Factory factory,
                                                        @NonNull Class<T> viewModelClass) {
    // The provider is scoped to this activity, and the model is added to the registry so
    // onPostCreate observes it.
    return viewModelRegistry.addViewModel(ViewModelProviders.of(this, factory), viewModelClass);
  }

  public <T> void observeLiveData(@NonNull LiveData<T> liveData, @NonNull
    final Callback<T> callback) {
    observeLiveDataWithOptions(liveData, callback, false);
  }

  public <T> void observeLiveDataWithOptions(@NonNull LiveData<T> liveData,
                                           @NonNull final Callback<T> callback,
                                           boolean observeForever) {
    // remove previously attached observers so callbacks bound earlier are not triggered again
    liveData.removeObservers(this);
    // The flag chooses between passing the callback directly and wrapping it in ObserverWrapper;
    // both observers are bound to this activity's lifecycle.
    liveData.observe(this, observeForever ? callback::accept : new ObserverWrapper<>(callback));
  }

  public final void observeViewModel(BaseViewModel viewModel) {
    // Errors go to onError3, results to showMessage, and text options show or hide the progress
    // dialog.
    observeLiveData(viewModel.getErrors2(), this::onError3);
    observeLiveData(viewModel.getResults(), this::showMessage);
    observeLiveDataWithOptions(viewModel.getMessages(), textOption -> {
      handleNetworkResult(textOption);
    }, true);
  }

  public void showSnackbar(@NonNull SnackbarMessage message, View.OnClickListener onClickListener, String actionText) {
    // Literal text takes precedence over the message resource id.
    String text = message.getText() == null ? getString(message.getMessageResId()) : message.getText();
    SnackbarHelper.showSnackbar(getSnackbarParent(), text, message.getType(), onClickListener, actionText);
  }

  public final View getSnackbarParent() {
    // A view with id coordinatorLayout inside the content is preferred; otherwise the content view
    // itself is the parent.
    View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
    View coordinatorLayout = contentView.findViewById(R.id.coordinatorLayout);
    return coordinatorLayout != null ? coordinatorLayout : contentView;
  }

  public final void handlePermissionResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
    // Nothing is reported unless areGranted() is true; in that case an empty permissions array
    // reports denial with reason 2, and otherwise the per-permission results are checked.
    if(permissionHelper.areGranted()) {
      if(permissions.length == 0) {
        onPermissionsDenied(2, permissions);
      } else {
        handleMissingPermissions(permissions, grantResults);
      }
    }
  }

  public final void handleMissingPermissions(@NonNull String[] permissions, @NonNull int[] grantResults) {
    // Example: two permissions requested and one denied gives a one-element array, which goes to
    // requestMissingPermissions.
    String[] missingPermissions = permissionHelper.getDeniedPermissions(permissions, grantResults);
    if(missingPermissions.length == 0) {
      onPermissionsGranted(1);
    } else {
      requestMissingPermissions(missingPermissions);
    }
  }

  public final void requestMissingPermissions(@NonNull String[] missingPermissions) {
    String[] toShowPermission = permissionHelper.getPermissionsWithoutRationale(missingPermissions);
    // Permissions without rationale are reported with reason 4 and only that subset; otherwise all
    // missing permissions are reported with reason 3.
    if(toShowPermission.length > 0) {
      onPermissionsDenied(4, toShowPermission);
    } else {
      onPermissionsDenied(3, missingPermissions);
    }
  }

  /**
   * networkState is read by onError3 to choose the offline dialog.
   */
  @Override public void onNetworkChanged(NetworkType networkType) {
    this.networkState = networkType;
  }

  // type 1 shows the offline dialog, type 5 a notification dialog, any other type a snackbar
  public void showMessage(@NonNull SnackbarMessage message) {
    if (message.getType() == 1) {
      showNotificationDialog(
        getString(R.string.dialog_youre_offline_title),
        getString(R.string.mailDetails_offlineMessage),
        resolveButtonText(message));
    }  else if (message.getType() == 5) {
      String title = null;
      // A literal title is preferred; a resource id of -1 means there is none, and the title stays
      // null. The body text is chosen the same way.
      if (message.getTitle() != null) {
        title = message.getTitle();
      } else {
        if (message.getTitleResId() != -1)
          title = getString(message.getTitleResId());
      }
      String info = null;
      if (message.getText() != null) {
        info = message.getText();
      } else {
        if (message.getMessageResId() != -1)
          info = getString(message.getMessageResId());
      }
      showNotificationDialog(title, info, resolveButtonText(message));
    } else {
      showSnackbarFor(message);
    }
  }

  // the RouterHost form (routers and fragments call it showMessage2)
  public void showMessage2(@NonNull SnackbarMessage message) {
    showMessage(message);
  }

  public final void showSnackbarFor(SnackbarMessage message) {
    SnackbarHelper.showMessage(getSnackbarParent(), message);
  }

  private void handleNetworkResult(TextOption option) {
    // A null or disabled option hides the progress dialog; an enabled one shows it with the
    // option's text.
    if (option != null && option.isEnabled()) {
      onMenuSelected(option.getText());
    } else {
      onMenuDismissed();
    }
  }

  public final void openAppStore() {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
    // The store page opens as its own document entry and is not kept in history.
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

    try {
      startActivity(intent);
    } catch (ActivityNotFoundException e) {
      startActivity(new Intent(Intent.ACTION_VIEW,
              Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
    }
  }

  public final void observeDialogEvents() {
    final RateAppViewModel viewModel = createViewModel(viewModelFactory, RateAppViewModel.class);
    // The observer is bound to this lifecycle, and each emitted view state shows the dialog again.
    viewModel.getViewState().observe(this, viewState -> showRateAppDialog(viewState));
  }

  private void showRateAppDialog(RateAppViewModel.ViewState viewState) {
    final String title = getString(R.string.dialog_rate_app_title);
    final String message = getString(R.string.dialog_rate_app_message);
    final String positiveButtonTitle = getString(R.string.dialog_rate_app_positive_button_title);
    // Request code 60001 sends the positive button to onPositive, which opens the app store.
    ConfirmationDialog.ConfirmationDialogBuilder dialogBuilder =
            new ConfirmationDialog.ConfirmationDialogBuilder(60001,
                    title, message, positiveButtonTitle);
    dialogBuilder.setNegativeText(getString(R.string.dialog_rate_app_negative_button_title));
    dialogBuilder.setNeutralText(getString(R.string.dialog_rate_app_neutral_button_title));
    dialogBuilder.build().showDialog(getSupportFragmentManager());
  }
}
