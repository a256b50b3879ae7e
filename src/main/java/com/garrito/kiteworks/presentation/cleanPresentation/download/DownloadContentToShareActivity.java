/*
 * Shows a progress screen while a file entry or a mail attachment is loaded through an injected
 * view model, then closes and reports the outcome. The two static factories build the launching
 * intent and mark the mode with a boolean extra. On create, the screen picks the load call from
 * those extras and observes two LiveData streams: the loading state, drawn into the header, size
 * text and progress bar, and the local info, which ends the screen with the file metadata. Cancel,
 * back and reported errors all leave through finishWithError, and success through
 * finishWithResult. Both send to an optional ResultReceiver and also set the activity result.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.android.App;
import com.garrito.kiteworks.presentation.cleanPresentation.base.activity.AuthorizedActivity;

import app.view.binding.DownloadContentBinding;
import app.download.state.FileLoadingState;
import app.platform.NetworkMonitor;
import app.attachment.AttachmentViewModel;
import app.attachment.ItemFactory;
import app.model.FileItem;
import app.model.FileMetaData;
import app.model.MailAttachment;
import app.model.MailMessage;
import app.ui.common.FileUtils;

public class DownloadContentToShareActivity extends AuthorizedActivity {
    public ItemFactory attachmentViewModelFactory;
    public NetworkMonitor downloadComponent;

    public DownloadContentBinding binding;

    /**
     * Only the file intent carries a result receiver, and it may be null; attachment downloads
     * report back only through setResult.
     */
    public static Intent createFileIntent(Context context, FileItem fileItem, @Nullable ResultReceiver resultReceiver) {
        Intent intent = new Intent(context, DownloadContentToShareActivity.class);
        intent.putExtra("result_receiver_key", resultReceiver);
        intent.putExtra("file_key", fileItem);
        intent.putExtra("download_file_mode", true);
        return intent;
    }

    public static Intent createAttachmentIntent(Context context, MailMessage mailMessage, MailAttachment attachmentId) {
        Intent intent = new Intent(context, DownloadContentToShareActivity.class);
        intent.putExtra("mail_key", mailMessage);
        intent.putExtra("attachment_id_key", attachmentId);
        intent.putExtra("download_attachment_mode", true);
        return intent;
    }

    @Override
    public void onError3(Throwable error) {
        super.onError3(error);
        finishWithError(error);
    }

    @Override
    public void onAuthorizedCreate(@Nullable Bundle savedInstanceState) {
        super.onAuthorizedCreate(savedInstanceState);
        // Injection must run before createViewModel reads attachmentViewModelFactory; otherwise
        // the factory is still null.
        App.getInstance().getDataComponent().downloadContentSubcomponent().inject(this);
        binding = DownloadContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Touches outside the dialog do not close it; only the cancel button, back, an error or a
        // result can finish the screen.
        setFinishOnTouchOutside(false);
        AttachmentViewModel viewModel = createViewModel(attachmentViewModelFactory, AttachmentViewModel.class);
        // As soon as local info is delivered, finishWithResult closes the screen, whatever loading
        // state was shown last.
        viewModel.getLocalInfo().observe(this, this::finishWithResult);
        LiveData<FileLoadingState> state;
        // Only the attachment flag is checked, so any intent without it set to true is treated as
        // a file download.
        if (getIntent().getBooleanExtra("download_attachment_mode", false)) {
            state = viewModel.loadMailAttachment(getIntent().getParcelableExtra("mail_key"), getIntent().getParcelableExtra("attachment_id_key"));
        } else {
            state = viewModel.loadFileEntry(getIntent().getParcelableExtra("file_key"));
        }
        state.observe(this, this::renderState);
        setupListeners();
    }

    public final void setupListeners() {
        binding.cancelButton.setOnClickListener(this::onCancelClick);
    }

    private void onCancelClick(View view) {
        finishWithError(null);
    }

    @Override
    public void onBackPressed() {
        finishWithError(null);
    }

    /**
     * A null error means the user cancelled; the bundle then holds null under result_exception.
     * The receiver code 0 equals Activity.RESULT_CANCELED, so the receiver and setResult report
     * the same code.
     */
    public void finishWithError(Throwable error) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("result_exception", error);
        ResultReceiver resultReceiver = getIntent().getParcelableExtra("result_receiver_key");
        if (resultReceiver != null) {
            resultReceiver.send(0, bundle);
        }
        setResult(Activity.RESULT_CANCELED, new Intent().putExtras(bundle));
        finish();
    }

    /**
     * The metadata goes into the same bundle for the receiver and for the result intent, both
     * under result_data with RESULT_OK.
     */
    public void finishWithResult(FileMetaData fileMetaData) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("result_data", fileMetaData);
        ResultReceiver resultReceiver = getIntent().getParcelableExtra("result_receiver_key");
        if (resultReceiver != null) {
            resultReceiver.send(Activity.RESULT_OK, bundle);
        }
        setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }

    /**
     * Statuses not listed here leave the views unchanged. For example, with a count of 512 bytes,
     * a size of 1024 bytes and a percent of 50, the size line shows both localized sizes, the
     * header shows 50 percent and the bar is set to 50.
     */
    public void renderState(FileLoadingState state) {
        switch (state.getLoadingStatus()) {
            case WAITING:
            case PREPARING:
                binding.downloadHeader.setText(R.string.processing_file);
                binding.downloadProgressSize.setVisibility(View.GONE);
                break;
            case PROCESSING:
                binding.downloadProgressSize.setVisibility(View.VISIBLE);
                binding.downloadProgressSize.setText(getString(R.string.fileDetails_DownloadProgressSize,
                        FileUtils.formatBytesLocalized(this, state.getBytesCount()),
                        FileUtils.formatBytesLocalized(this, state.getBytesSize())));
                binding.downloadHeader.setText(getString(R.string.fileDetails_DownloadProgress, state.getPercent()));
                binding.downloadProgress.setProgress(state.getPercent());
                break;
            // Both scan states only change the size line to the scanning text; the header and the
            // bar keep whatever the last processing state set.
            case DLP_SCANNING:
            case AV_SCANNING:
                binding.downloadProgressSize.setVisibility(View.VISIBLE);
                binding.downloadProgressSize.setText(R.string.dlp_scanning);
                break;
        }
    }
}
