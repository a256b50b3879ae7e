/*
 * Connects TakeMediaActivity to its layout views. The constructor finds each required view by id
 * in source, assigns it to the matching activity field and attaches debounced click listeners that
 * call the activity's handlers. unbind reverses this: it drops the activity, nulls every bound
 * field and detaches each listener.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.camera.takemedia;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrito.kiteworks.R;

public class TakeMediaActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  public TakeMediaActivity target;

  /**
   * Click-bound views are also kept here so unbind can remove their listeners after the activity
   * fields have been nulled.
   */
  public View viewTakeMedia;

  public View viewSwitchCamera;

  public View viewFlash;

  public View viewRecordProgress;

  public View viewCloseCamera;

  /**
   * The quoted descriptions appear only in the exception that findRequiredView raises when an id
   * is missing from the layout. The ids must therefore exist in the inflated layout, or
   * construction fails.
   */
  @UiThread
  public TakeMediaActivity_ViewBinding(final TakeMediaActivity target, View source) {
    this.target = target;

    View view;
    target.renderingView = Utils.findRequiredViewAsType(source, R.id.camera_media_surface, "field 'renderingView'", TextureView.class);
    view = Utils.findRequiredView(source, R.id.camera_take_media, "field 'btnTakeMedia' and method 'onTakeMediaClick'");
    target.btnTakeMedia = Utils.castView(view, R.id.camera_take_media, "field 'btnTakeMedia'", ImageButton.class);
    viewTakeMedia = view;
    // DebouncingOnClickListener ignores further clicks until its reset is posted to the main
    // thread, so a quick double tap calls onTakeMediaClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakeMediaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_switch_camera, "field 'btnSwitchCamera' and method 'onSwitchCameraClick'");
    target.btnSwitchCamera = Utils.castView(view, R.id.camera_switch_camera, "field 'btnSwitchCamera'", ImageButton.class);
    viewSwitchCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchCameraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_flash, "field 'btnSwitchFlushMode' and method 'onFlashCameraClick'");
    target.btnSwitchFlushMode = Utils.castView(view, R.id.camera_flash, "field 'btnSwitchFlushMode'", ImageButton.class);
    viewFlash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlashCameraClick();
      }
    });
    target.tvCaptureCount = Utils.findRequiredViewAsType(source, R.id.camera_tv_capture_count, "field 'tvCaptureCount'", TextView.class);
    target.llCaptureCount = Utils.findRequiredViewAsType(source, R.id.camera_layout_capture_count, "field 'llCaptureCount'", LinearLayout.class);
    target.rvCameraMode = Utils.findRequiredViewAsType(source, R.id.camera_rv_camera_mode, "field 'rvCameraMode'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", ConstraintLayout.class);
    target.llCameraControls = Utils.findRequiredViewAsType(source, R.id.camera_control_layout, "field 'llCameraControls'", LinearLayout.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.camera_take_media_header, "field 'llHeader'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.camera_record_progress, "field 'progressRecord' and method 'onRecordProgressClick'");
    target.progressRecord = Utils.castView(view, R.id.camera_record_progress, "field 'progressRecord'", VideoRecordingProgress.class);
    viewRecordProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecordProgressClick();
      }
    });
    // The close button is bound only for its click, so the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.camera_btn_close_camera, "method 'onCloseButtonClick'");
    viewCloseCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeMediaActivity target = this.target;
    // A second unbind throws instead of silently repeating the release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views from the released layout.
    target.renderingView = null;
    target.btnTakeMedia = null;
    target.btnSwitchCamera = null;
    target.btnSwitchFlushMode = null;
    target.tvCaptureCount = null;
    target.llCaptureCount = null;
    target.rvCameraMode = null;
    target.rootView = null;
    target.llCameraControls = null;
    target.llHeader = null;
    target.progressRecord = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // callbacks.
    viewTakeMedia.setOnClickListener(null);
    viewTakeMedia = null;
    viewSwitchCamera.setOnClickListener(null);
    viewSwitchCamera = null;
    viewFlash.setOnClickListener(null);
    viewFlash = null;
    viewRecordProgress.setOnClickListener(null);
    viewRecordProgress = null;
    viewCloseCamera.setOnClickListener(null);
    viewCloseCamera = null;
  }
}
