/*
 * Base for dialog fragments that makes them non-cancelable and applies the base alert dialog style
 * without a title. On every resume it sizes the window and dims what lies behind it.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garrito.kiteworks.R;

import app.ui.common.DeviceUtils;

public abstract class BaseDialogFragment extends DialogFragment {

  /**
   * Dims the background behind the dialog
   */
  public void applyDimBackground(Dialog dialog) {
    dialog.getWindow().getAttributes().dimAmount = 0.5f;
    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
  }

  /**
   * Uses a fixed width on tablets and the full screen width otherwise
   */
  public final void applyDialogSize(Dialog dialog) {
    final Window window = dialog.getWindow();
    if (window == null) {
      return;
    }
    // On tablets the width comes from a dimension resource; elsewhere it spans the screen. Height
    // wraps the content in both cases.
    if (DeviceUtils.isTablet(getContext())) {
      window.setLayout(getResources().getDimensionPixelSize(R.dimen.dialog_default_tablet_width),
          ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    else {
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstance) {
    super.onCreate(savedInstance);
    // Back presses and taps outside do not dismiss the dialog; a subclass must dismiss it itself.
    setCancelable(false);
    setStyle(STYLE_NO_TITLE, R.style.BaseAlertDialog);
  }

  @Override
  public void onResume() {
    super.onResume();
    applyDialogSize(getDialog());
    applyDimBackground(getDialog());
  }
}
