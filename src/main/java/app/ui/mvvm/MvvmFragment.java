/*
 * Base fragment that connects view models to UI reactions and hands menu, error, progress and
 * action-message work to its host activity. View models fetched through getViewModelFromActivity
 * or getViewModelFromFragment are recorded in a ViewModelRegistry. onActivityCreated then observes
 * each recorded model's error, result and message streams, with this fragment as lifecycle owner.
 * Each method that delegates to the activity requires it to implement the matching type and throws
 * RuntimeException otherwise.
 */
package app.ui.mvvm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.base.activity.BaseMVVMActivity;

import app.menu.callback.ErrorCallback;
import app.menu.callback.MenuEvents;
import app.menu.callback.MenuHostMarker;
import app.rateapp.BaseViewModel;
import app.lifecycle.TextOption;
import app.viewmodel2.ViewModelRegistry;
import app.dialog.ConfirmationDialog;
import app.ui.fragment.base.ToolbarHostFragment;
import app.folder.action.viewmodel.ActionMessage;
import app.ui.snackbar.SnackbarMessage;
import app.ui.snackbar.SnackbarHelper;
import app.ui.livedata.Callback;
import app.ui.livedata.ObserverWrapper;

public class MvvmFragment extends ToolbarHostFragment
    implements ErrorCallback, MenuEvents {

  /**
   * Assigned only in onViewCreated, and only for MenuHostMarker fragments; in all other cases it
   * stays null, which is why onDestroyView checks it.
   */
  @Nullable public Unbinder unbinder;
  /**
   * onActivityCreated iterates this registry, so a view model must be added before then to be
   * observed automatically.
   */
  public ViewModelRegistry viewModelManager = new ViewModelRegistry();

  /**
   * Shows the option's text as a menu only when the fragment is visible to the user and the option
   * is non-null and enabled. Every other case, including a null status, dismisses the menu. Null
   * can arrive here because the messages stream is observed without null filtering.
   */
  private void handleConnectionStatus(TextOption status) {
    if (visibilityHelper.isVisibleToUser() && status != null && status.isEnabled()) {
      onMenuSelected(status.getText());
    } else {
      onMenuDismissed();
    }
  }

  @Override
  public void onMenuDismissed() {
    Activity activity = getActivity();
    if (activity instanceof MenuEvents) {
      ((MenuEvents)activity).onMenuDismissed();
    } else {
      throw new RuntimeException("Can't support this activity class " + activity.getPackageName());
    }
  }

  @Override
  public void onMenuSelected(String menu) {
    Activity activity = getActivity();
    if (activity instanceof MenuEvents) {
      ((MenuEvents)activity).onMenuSelected(menu);
    } else {
      throw new RuntimeException("Can't support this activity class " + activity.getPackageName());
    }
  }

  public <T> void detachObservers(@NonNull LiveData<T> liveData) {
    liveData.removeObservers(this);
  }

  /**
   * Must run while the fragment's view exists. If the layout has no view with the
   * coordinatorLayout id, the root view itself is returned.
   */
  public final View getCoordinatorLayout() {
    final View rootView = getView();
    final View coordinatorView = rootView.findViewById(R.id.coordinatorLayout);
    return coordinatorView != null ? coordinatorView : rootView;
  }

  /**
   * Progress dialogs belong to the host activity; clearing them requires a BaseMVVMActivity host.
   */
  public void hideProgress() {
    Activity activity = getActivity();
    if (activity instanceof BaseMVVMActivity) {
      ((BaseMVVMActivity)activity).clearDialogState();
    } else {
      throw new RuntimeException("Can't support this activity class " + activity.getPackageName());
    }
  }

  @Override
  public void onError3(Throwable throwable) {
    Activity activity = getActivity();
    if (activity instanceof ErrorCallback) {
      ((ErrorCallback)activity).onError3(throwable);
    } else {
      throw new RuntimeException("Can't support this activity class " + activity.getPackageName());
    }
  }

  /**
   * Errors and results go through ObserverWrapper, so nulls are skipped. Messages are observed
   * directly, so a null value reaches handleConnectionStatus and dismisses the menu.
   */
  public final void observeViewModel(BaseViewModel baseViewModel) {
    observeLiveData(baseViewModel.getErrors2(), this::onError3);
    observeLiveData(baseViewModel.getResults(), this::showMessage2);
    observeWith(baseViewModel.getMessages(), this::handleConnectionStatus, true);
  }

  public <T> void observeLiveData(@NonNull LiveData<T> liveData, @NonNull Callback<T> callback) {
    observeWith(liveData, callback, false);
  }

  /**
   * First removes every observer this fragment has on the LiveData, so observing the same stream
   * again replaces the callback instead of adding a second one. That removal also drops any other
   * callback this fragment had on that stream. The flag chooses direct delivery, including nulls,
   * over the null-filtering ObserverWrapper.
   */
  public <T> void observeWith(@NonNull LiveData<T> liveData, @NonNull Callback<T> callback,
      boolean connectivityObserve) {
    liveData.removeObservers(this);
    liveData.observe(this, connectivityObserve ? callback::accept : new ObserverWrapper<>(callback));
  }

  /**
   * Returns null when the fragment has no activity. Otherwise the provider is bound to the host
   * activity rather than to this fragment, and the model is recorded in the registry.
   */
  public <T extends BaseViewModel> T getViewModelFromActivity(ViewModelProvider.Factory factory,
      @NonNull Class<T> type) {

    final FragmentActivity activity = getActivity();
    if (activity == null) {
      return null;
    }
    final ViewModelProvider provider = ViewModelProviders.of(activity, factory);
    return viewModelManager.addViewModel(provider, type);
  }

  /**
   * Same as the activity variant, but the provider is bound to this fragment and there is no
   * attachment check.
   */
  public <T extends BaseViewModel> T getViewModelFromFragment(ViewModelProvider.Factory factory,
      @NonNull Class<T> type) {
    final ViewModelProvider provider = ViewModelProviders.of(this, factory);
    return viewModelManager.addViewModel(provider, type);
  }

  public void showSnackbarAction(@NonNull ActionMessage snackbarMessage,
      @NonNull View.OnClickListener onClickListener) {
    Activity activity = getActivity();
    if (activity instanceof BaseMVVMActivity) {
      ((BaseMVVMActivity)activity).showActionMessage(snackbarMessage, onClickListener);
    } else {
      throw new RuntimeException("Can't support this activity class " + activity.getPackageName());
    }
  }

  /**
   * A null button label falls back to the OK string resource. The method returns without showing
   * anything if there is no fragment manager or if a fragment with the dialog tag is already
   * found, which keeps a second offline dialog from being stacked on the first.
   */
  public final void showOfflineDialog(String title, String message, String okButtonText) {

    if (okButtonText == null) {
      okButtonText = requireContext().getString(R.string.simple_dialog_button_ok);
    }

    final String TAG = "offline_dialog_tag";
    final FragmentManager fragmentManager = getFragmentManager();
    if (fragmentManager == null) {
      return;
    }
    if (fragmentManager.findFragmentByTag(TAG) != null) {
      return;
    }
    final ConfirmationDialog dialog = new ConfirmationDialog.ConfirmationDialogBuilder(
        33, title, message, okButtonText)
        .build();
    dialog.show(fragmentManager, TAG);
  }

  /**
   * Passes a null menu text to the host activity's onMenuSelected.
   */
  public void showGenericError() {
    onMenuSelected(null);
  }

  public final void showErrorSnackbar(SnackbarMessage snackbarMessage) {
    SnackbarHelper.showMessage(getCoordinatorLayout(), snackbarMessage);
  }

  public <T extends BaseViewModel> T getViewModel(@NonNull Class<T> type) {
    return viewModelManager.findViewModel(type);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Runs after the activity exists and observes every model registered up to this point.
    for (final BaseViewModel baseViewModel : viewModelManager.getViewModels()) {
      observeViewModel(baseViewModel);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Only MenuHostMarker fragments bind views, and onDestroyView releases that same Unbinder.
    if (this instanceof MenuHostMarker) {
      unbinder = ButterKnife.bind(this, view);
    }
  }

  /**
   * Type 1 shows the fixed offline dialog built from resources. Type 5 builds a dialog whose title
   * and message prefer the literal strings, then the resource ids, where -1 means none and gives
   * null; for example, a null title with titleResId -1 produces a null title. The button text
   * comes only from the action resource, and null there makes showOfflineDialog use the OK label.
   * Every other type becomes a snackbar.
   */
  public void showMessage2(@NonNull SnackbarMessage snackbarMessage) {
    if (snackbarMessage.getType() == 1) {
      showOfflineDialog(requireContext().getString(R.string.dialog_youre_offline_title),
          requireContext().getString(R.string.mailDetails_offlineMessage), null);
    } else if (snackbarMessage.getType() == 5) {
      showOfflineDialog(snackbarMessage.getTitle() != null
              ? snackbarMessage.getTitle()
              : snackbarMessage.getTitleResId() != -1
                  ? requireContext().getString(snackbarMessage.getTitleResId())
                  : null,
          snackbarMessage.getText() != null
              ? snackbarMessage.getText()
              : snackbarMessage.getMessageResId() != -1
                  ? requireContext().getString(snackbarMessage.getMessageResId())
                  : null,
          snackbarMessage.getActionResId() != -1
              ? requireContext().getString(snackbarMessage.getActionResId())
              : null);
    } else {
      showErrorSnackbar(snackbarMessage);
    }
  }
}
