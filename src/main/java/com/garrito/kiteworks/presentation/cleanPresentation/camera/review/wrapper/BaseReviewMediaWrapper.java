/*
 * Holds the views of the shared review screen and turns taps into calls on the host activity
 * (bridge). Save validates the folder and name, then returns the item in avatar mode or uploads
 * it; Send mails it, Add returns it, and the folder and retake buttons go back to the host.
 * mediaEntry is the same object the host holds: typing a name rewrites its thumbnail path, and the
 * host rewrites its path and mime type after a folder pick. Warnings appear in one message view,
 * and 3000 ms later a WeakTimerTask on a single Timer runs a callback that either hides the
 * message or, when offline, submits anyway. Subclasses supply the media content layout and how
 * messages and content are shown.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.camera.review.wrapper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.customui.views.ClearableTextInputEditText;

import app.platform.NetworkMonitor;
import app.camera.mode.CameraMediaItem;
import app.camera.mode.CameraMode;
import app.camera.review.WeakTimerTask;
import app.camera.review.controls.MediaReviewHost;
import app.lifecycle.ViewWrapper;
import app.ui.common.FileUtils;
import app.ui.common.MailSettings;

import java.util.Timer;

@SuppressWarnings("FieldCanBeLocal") public abstract class BaseReviewMediaWrapper
    extends ViewWrapper<MediaReviewHost> {

  /**
   * One timer per wrapper, made in the constructor; once cancelTimer runs, scheduling on it throws
   * IllegalStateException.
   */
  public final Timer timer;
  @SuppressWarnings("unused") @BindView(R.id.camera_review_media_avdlp_layout) public LinearLayout avdlpLayout;
  @BindView(R.id.btn_camera_review_add) public Button btnAdd;
  @BindView(R.id.btn_camera_review_save) public Button btnSave;
  @BindView(R.id.btn_camera_review_send) public Button btnSend;
  @BindView(R.id.camera_review_media_header_layout) public LinearLayout cameraScreenHeaderLayout;
  @BindView(R.id.camera_screen_review_content) public ConstraintLayout controlsLayout;
  @BindView(R.id.camera_review_media_file_name) public EditText etMediaContentName;
  @BindView(R.id.camera_review_media_footer_layout) public LinearLayout llCameraScreenFooter;
  @BindView(R.id.camera_review_media_folder_name_container) public LinearLayout llDestinationFolderName;
  @BindView(R.id.camera_review_media_content) public FrameLayout mediaContent;
  @BindView(R.id.camera_review_media_retake_btn) public ImageView retakeButton;
  @BindView(R.id.camera_review_media_folder_name) public TextView tvDestinationFolderName;
  @BindView(R.id.camera_screen_review_info_message) public TextView tvOfflineMessage;
  /**
   * Replaced by updateMediaEntry after a folder pick.
   */
  public CameraMediaItem mediaEntry;
  /**
   * Fixed at construction; decides button visibility and whether Save validates and uploads or
   * returns the item.
   */
  public final CameraMode destination;
  /**
   * Latest scheduled message task; a newer message cancels it so only the newest callback runs.
   */
  public WeakTimerTask pendingMessageTask;
  public final MailSettings nameValidator;
  /**
   * Null until the host calls setUploadState; only OFFLINE changes what Save does.
   */
  public NetworkMonitor.NetworkType uploadState;

  public BaseReviewMediaWrapper(@NonNull MediaReviewHost bridge,
                                CameraMediaItem mediaEntryModel,
                                CameraMode mediaDestination,
                                MailSettings nameValidator) {
    super(bridge);
    this.mediaEntry = mediaEntryModel;
    this.destination = mediaDestination;
    this.nameValidator = nameValidator;
    this.timer = new Timer();
  }

  private void refreshOnUiThread() {
    // Timer callbacks run on the Timer's thread, so hiding the message is posted to the UI thread
    // through the host.
    bridge.postToUi(this::hideOfflineMessage);
  }

  public final void submitMedia() {
    // Avatar mode hands the item straight back to the caller; every other destination starts an
    // upload.
    if (CameraMode.MODE_CAMERA_AVATAR == destination) {
      bridge.returnSingleMedia(mediaEntry);
    } else {
      bridge.uploadMedia(mediaEntry);
    }
  }

  private void saveMediaAfterOffline() {
    // Callback for the offline warning: after 3000 ms the message is hidden and the item is
    // submitted.
    hideOfflineMessage();
    submitMedia();
  }

  @SuppressWarnings("SameParameterValue") public final void showOfflineMessage(@NonNull final String info,
                                                                  @ColorRes int textColor,
                                                                  @ColorRes int bgColor,
                                                                  @NonNull final WeakTimerTask.TimerListener listener) {
    tvOfflineMessage.setText(info);
    // A resource id of 0 or less leaves the current color unchanged.
    if (textColor > 0) {
      tvOfflineMessage.setTextColor(ContextCompat.getColor(getContext(), textColor));
    }
    if (bgColor > 0) {
      tvOfflineMessage.setBackgroundColor(ContextCompat.getColor(getContext(), bgColor));
    }
    tvOfflineMessage.setVisibility(View.VISIBLE);
    showMessageView(tvOfflineMessage);
    // A second warning 1 s after the first cancels the first task, so only the new callback runs,
    // 3 s after the second warning.
    if (null != pendingMessageTask) {
      pendingMessageTask.cancel();
    }
    pendingMessageTask = new WeakTimerTask(listener);
    timer.schedule(pendingMessageTask, 3000);
  }

  public abstract void showMessageView(final View messageView);

  public final void hideOfflineMessage() {
    tvOfflineMessage.setVisibility(View.GONE);
    // Followed by refreshContent so the subclass can redraw once the message is gone.
    refreshContent();
  }

  public abstract void refreshContent();

  @Override
  public void bindViews(View view) {
    // Subclass hooks run in this order: content is attached to mediaContent, then initializeViews,
    // then applyModeVisibility sets buttons and labels.
    super.bindViews(view);
    attachMediaContent(mediaContent);
    initializeViews();
    applyModeVisibility();
  }

  @NonNull public final WeakTimerTask.TimerListener createRetryCallback() {
    // Used for validation warnings: it only hides the message, so the user fixes the input and
    // taps Save again.
    return this::refreshOnUiThread;
  }

  public void updateMediaEntry(CameraMediaItem mediaEntryModel) {
    mediaEntry = mediaEntryModel;
    // The host stores the picked folder's name in the mime type field, so this redraws the folder
    // label.
    showDestinationFolderName(mediaEntry.getMimeType());
  }

  public void setUploadState(NetworkMonitor.NetworkType uploadState) {
    this.uploadState = uploadState;
  }

  public View inflateContentView(@NonNull FrameLayout parent) {
    LayoutInflater inflater = LayoutInflater.from(getContext());
    // Inflated without attaching so the returned view is the content root, then added to parent
    // explicitly.
    View contentView = inflater.inflate(getContentLayoutId(), parent, false);
    parent.addView(contentView);
    return contentView;
  }

  public abstract void initializeViews();

  public abstract void attachMediaContent(@NonNull FrameLayout parent);

  @OnClick public void onBtnSaveClicked() {
    if (CameraMode.MODE_CAMERA_AVATAR != destination) {
      // An empty path means no folder was picked; checks stop at the first failure and leave the
      // item unchanged.
      if (TextUtils.isEmpty(mediaEntry.getPath())) {
        showOfflineMessage(getContext().getString(R.string.camera_screen_select_folder),
            R.color.snackbar_warning_text, R.color.snackbar_warning_background,
            createRetryCallback());
        return;
      }
      // The thumbnail path is null when the typed name is blank.
      if (TextUtils.isEmpty(mediaEntry.getThumbnailPath())) {
        showOfflineMessage(getContext().getString(R.string.camera_screen_input_file_name),
            R.color.snackbar_warning_text, R.color.snackbar_warning_background,
            createRetryCallback());
        return;
      }
      // The message includes the rejected name.
      if (!nameValidator.isValidFileName(mediaEntry.getThumbnailPath())) {
        showOfflineMessage(getContext().getString(
            R.string.notification_file_renamed_wrong_symbols_error,
            mediaEntry.getThumbnailPath()), R.color.snackbar_warning_text,
            R.color.snackbar_alert_background, createRetryCallback());
        return;
      }
    }

    // Reached after validation, or directly in avatar mode; Save becomes unclickable before the
    // upload or the offline delay starts.
    btnSave.setClickable(false);
    // Offline: the warning shows and saveMediaAfterOffline submits after 3000 ms instead of right
    // away.
    if (uploadState == NetworkMonitor.NetworkType.OFFLINE) {
      showOfflineMessage(
          getContext().getString(
              R.string.notification_upload_file_action_could_not_performed_in_offline),
          R.color.snackbar_info_text, R.color.snackbar_info_background,
          this::saveMediaAfterOffline);
    } else {
      submitMedia();
    }
  }

  /**
   * Example: input " beach " with caption "IMG_1.jpg" gives "beach.jpg". The buttons are enabled
   * from the trimmed text, so input of only spaces leaves them disabled.
   */
  @OnTextChanged public void onFileNameChanged(CharSequence charSequence) {
    String mediaName = charSequence.toString().trim();
    // A typed extension stays part of the name and the caption's extension is still appended:
    // "a.png" with caption "IMG_1.jpg" becomes "a.png.jpg".
    String mediaExtension = FileUtils.getExtension(mediaEntry.getCaption());
    boolean isEnabled = !android.text.TextUtils.isEmpty(mediaName);
    mediaEntry.setThumbnailPath(isEnabled ? mediaName + "." + mediaExtension : null);
    btnSend.setEnabled(isEnabled);
    btnSave.setEnabled(isEnabled);
    btnAdd.setEnabled(isEnabled);
  }

  @Override
  public int getLayoutId() {
    return R.layout.camera_screen_review_media;
  }

  @OnClick public void onLearnMore() {
    bridge.showLearnMore();
  }

  @OnClick public void onRetakeClicked() {
    bridge.retake();
  }

  @OnClick public void onReviewAddClicked() {
    bridge.addMedia(mediaEntry);
  }

  @OnClick public void onSendClicked() {
    bridge.sendMedia(mediaEntry);
  }

  @Override public void onRestoreState(Bundle savedState) {
    super.onRestoreState(savedState);

    // Only on a real restore: the field shows the typed name without its extension, falling back
    // to the caption, and the folder label is redrawn from the mime type field.
    if (savedState != null) {
      String mediaName = mediaEntry.getCaption();
      String mediaNameWithoutExtension =
          (mediaEntry.getThumbnailPath() == null) ? FileUtils.stripExtension(mediaName)
              : FileUtils.stripExtension(mediaEntry.getThumbnailPath());

      etMediaContentName.setText(mediaNameWithoutExtension);
      String mediaMimeType = mediaEntry.getMimeType();
      showDestinationFolderName(mediaMimeType);
    }
  }

  @Override public void onSaveState(Bundle bundle) {
    super.onSaveState(bundle);
    // The host saves the same item separately under extra_file_name.
    bundle.putParcelable("extra_media_entry_model", mediaEntry);
  }

  @OnClick public void selectFolder() {
    bridge.pickDestinationFolder();
  }

  public abstract int getContentLayoutId();

  public final void setAddButtonVisible(boolean isVisible) {
    btnAdd.setVisibility((isVisible) ? View.VISIBLE : View.GONE);
  }

  public final void setSaveButtonVisible(boolean isVisible) {
    btnSave.setVisibility((isVisible) ? View.VISIBLE : View.GONE);
  }

  public final void setSendButtonVisible(boolean isVisible) {
    btnSend.setVisibility((isVisible) ? View.VISIBLE : View.GONE);
  }

  public void hideMediaNameField() {
    etMediaContentName.setVisibility(View.INVISIBLE);
  }

  public final void applyModeVisibility() {
    // The caption without its extension is the default name; a set thumbnail path is used as it
    // stands, extension included.
    String mediaName = FileUtils.stripExtension(mediaEntry.getCaption());
    if (mediaEntry.getThumbnailPath() != null) {
      mediaName = mediaEntry.getThumbnailPath();
    }

    String mediaMimeType = mediaEntry.getMimeType();

    // Compose mail shows only Add; folder and home show Save and Send with the folder label;
    // avatar shows only Save with name and folder hidden; DEFAULT shows Save only while no folder
    // path is set; other modes keep the layout's defaults.
    switch (destination) {
      case MODE_CAMERA_COMPOSE_MAIL:
        setSaveButtonVisible(false);
        setSendButtonVisible(false);
        setAddButtonVisible(true);
        showMediaContentName(mediaName);
        showDestinationFolderName(null);
        break;
      case MODE_CAMERA_FOLDER:
      case MODE_CAMERA_HOME:
        setSaveButtonVisible(true);
        setSendButtonVisible(true);
        setAddButtonVisible(false);
        showMediaContentName(mediaName);
        showDestinationFolderName(mediaMimeType);
        break;
      case MODE_CAMERA_AVATAR:
        setSaveButtonVisible(true);
        setSendButtonVisible(false);
        setAddButtonVisible(false);
        showMediaContentName(null);
        showDestinationFolderName(null);
        break;
      case DEFAULT:
        setSaveButtonVisible(TextUtils.isEmpty(mediaEntry.getPath()));
        break;
      default:
        break;
    }
  }

  public final void showDestinationFolderName(@Nullable String destinationFolderName) {
    if (TextUtils.isEmpty(destinationFolderName)) {
      // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift.
      llDestinationFolderName.setVisibility(View.INVISIBLE);
    } else {
      llDestinationFolderName.setVisibility(View.VISIBLE);
      tvDestinationFolderName.setText(destinationFolderName);
    }
  }

  public final void showMediaContentName(@Nullable String mediaContentName) {
    if (TextUtils.isEmpty(mediaContentName)) {
      etMediaContentName.setVisibility(View.INVISIBLE);
    } else {
      // The cast requires the layout's name field to be a ClearableTextInputEditText, or a
      // non-empty name throws ClassCastException.
      etMediaContentName.setText(mediaContentName);
      ((ClearableTextInputEditText) etMediaContentName).setIconLocation(
          ClearableTextInputEditText.IconLocation.RIGHT);
    }
  }

  public void cancelTimer() {
    if (timer != null) {
      timer.cancel();
    }
  }
}
