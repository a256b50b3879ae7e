/*
 * Copies views from an inflated layout into the fields of a BaseReviewMediaWrapper and connects
 * clicks and file-name edits to its handler methods; unbind later undoes both. The constructor
 * looks up every view by id in source, so the layout must contain all of them. Views that get a
 * listener are also kept in this object's own fields, because unbind clears the target's fields
 * first and still needs those views to detach the listeners. A binding can be unbound only once.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.camera.review.wrapper;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.garrito.kiteworks.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseReviewMediaWrapper_ViewBinding implements Unbinder {
  /**
   * Holds the wrapper being bound; unbind sets it to null and uses that null to reject a second
   * call.
   */
  public BaseReviewMediaWrapper target;

  /**
   * Kept only so unbind can remove the click listener; the target's own field is already null by
   * then.
   */
  public View destinationFolderNameView;

  public View retakeButtonView;

  public View fileNameView;

  /**
   * Kept because removeTextChangedListener must be given the same watcher instance that was added.
   */
  public TextWatcher fileNameWatcher;

  public View saveButtonView;

  public View sendButtonView;

  public View addButtonView;
  public View learnMoreView;

  @UiThread
  public BaseReviewMediaWrapper_ViewBinding(final BaseReviewMediaWrapper target,
      View source) { this.target = target;

    // Each required lookup throws if the id is absent or the view is not the given type; the
    // quoted text names the field in that error.
    target.controlsLayout = Utils.findRequiredViewAsType(source, R.id.camera_screen_review_content, "field 'controlsLayout'", ConstraintLayout.class);
    target.mediaContent = Utils.findRequiredViewAsType(source, R.id.camera_review_media_content, "field 'mediaContent'", FrameLayout.class);
    target.cameraScreenHeaderLayout = Utils.findRequiredViewAsType(source, R.id.camera_review_media_header_layout, "field 'cameraScreenHeaderLayout'", LinearLayout.class);
    target.llCameraScreenFooter = Utils.findRequiredViewAsType(source, R.id.camera_review_media_footer_layout, "field 'llCameraScreenFooter'", LinearLayout.class);
    target.avdlpLayout = Utils.findRequiredViewAsType(source, R.id.camera_review_media_avdlp_layout, "field 'avdlpLayout'", LinearLayout.class);
    View view;
    // The view is found once and then cast, because the same view becomes a target field and a
    // click source.
    view = Utils.findRequiredView(source, R.id.camera_review_media_folder_name_container, "field 'llDestinationFolderName' and method 'selectFolder'");
    target.llDestinationFolderName = Utils.castView(view, R.id.camera_review_media_folder_name_container, "field 'llDestinationFolderName'", LinearLayout.class);
    destinationFolderNameView = view;
    // The debouncing listener drops a click that follows the previous one too quickly, so a double
    // tap calls selectFolder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectFolder();
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_review_media_retake_btn, "field 'retakeButton' and method 'onRetakeClicked'");
    target.retakeButton = Utils.castView(view, R.id.camera_review_media_retake_btn, "field 'retakeButton'", ImageView.class);
    retakeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRetakeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_review_media_file_name, "field 'etMediaContentName' and method 'onFileNameChanged'");
    target.etMediaContentName = Utils.castView(view, R.id.camera_review_media_file_name, "field 'etMediaContentName'", EditText.class);
    fileNameView = view;
    // Only onTextChanged is forwarded, passing the whole current text on every change, typed or
    // set in code; the other two callbacks do nothing.
    fileNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onFileNameChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(fileNameWatcher);
    // These two views take no listener, so unlike the buttons they need no extra field here.
    target.tvDestinationFolderName = Utils.findRequiredViewAsType(source, R.id.camera_review_media_folder_name, "field 'tvDestinationFolderName'", TextView.class);
    target.tvOfflineMessage = Utils.findRequiredViewAsType(source, R.id.camera_screen_review_info_message, "field 'tvOfflineMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_camera_review_save, "field 'btnSave' and method 'onBtnSaveClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_camera_review_save, "field 'btnSave'", Button.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBtnSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera_review_send, "field 'btnSend' and method 'onSendClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_camera_review_send, "field 'btnSend'", Button.class);
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSendClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera_review_add, "field 'btnAdd' and method 'onReviewAddClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_camera_review_add, "field 'btnAdd'", Button.class);
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onReviewAddClicked();
      }
    });
    // This view is bound for its click only and has no target field, so unbind just detaches its
    // listener.
    view = Utils.findRequiredView(source, R.id.camera_review_media_learn_more, "method 'onLearnMore'");
    learnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onLearnMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling this.target before any clearing makes a repeated call throw
    // at once rather than clear anything twice.
    BaseReviewMediaWrapper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.controlsLayout = null;
    target.mediaContent = null;
    target.cameraScreenHeaderLayout = null;
    target.llCameraScreenFooter = null;
    target.avdlpLayout = null;
    target.llDestinationFolderName = null;
    target.retakeButton = null;
    target.etMediaContentName = null;
    target.tvDestinationFolderName = null;
    target.tvOfflineMessage = null;
    target.btnSave = null;
    target.btnSend = null;
    target.btnAdd = null;

    // Removing each listener stops the views from keeping the target reachable through the
    // anonymous listener classes.
    destinationFolderNameView.setOnClickListener(null);
    destinationFolderNameView = null;
    retakeButtonView.setOnClickListener(null);
    retakeButtonView = null;
    ((TextView) fileNameView).removeTextChangedListener(fileNameWatcher);
    fileNameWatcher = null;
    fileNameView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    learnMoreView.setOnClickListener(null);
    learnMoreView = null;
  }
}
