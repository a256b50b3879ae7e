/*
 * Asks for a fingerprint and reports the outcome to a caller-supplied ResultReceiver as a
 * FingerprintResult in a bundle. The authenticator is created in onCreate with the session
 * instance id, and it listens only between onStart and onStop. Its callbacks update the icon and
 * status text. An error is shown and then reset to the hint after one second through one shared
 * runnable. Success posts the finish, cancel sends a cancel result and closes only when the intent
 * asked for it, and back presses and outside touches never close the screen.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.fingerprint;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.android.App;
import com.garrito.kiteworks.presentation.cleanPresentation.base.activity.BaseActivity;

import app.session.SessionFlags;
import app.mobile.client.presentation.features.fingerprint.FingerprintAuthenticator;
import app.mobile.client.presentation.features.fingerprint.FingerprintCallback;

public class FingerprintAuthActivity extends BaseActivity implements FingerprintCallback {

    @BindView(R.id.fingerprint_status)
    public TextView fingerprintStatus;

    @BindView(R.id.fingerprint_icon)
    public ImageView fingerprintIcon;

    public FingerprintAuthenticator presenter;
    public boolean closeOnCancelClick;

    /**
     * Set by the cancel button, so that a later error with code 566 does not send a second result,
     * a failure, after the cancel.
     */
    public boolean cancelled;

    // Single instance so a pending status reset can actually be removed.
    private final Runnable resetStatusRunnable = this::resetStatus;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint_auth);
        ButterKnife.bind(this);
        SessionFlags flags = App.getInstance().getCoreComponent().getSessionFlags();
        setFinishOnTouchOutside(false);
        presenter = new FingerprintAuthenticator(this, flags.getInstanceId());
        // Defaults to false, in which case cancelling reports the result but leaves the screen
        // open.
        closeOnCancelClick = getIntent().getBooleanExtra("close_activity_on_cancel_click", false);
        preferenceStore.onBiometricScreen();
    }

    /**
     * The receiver is sent to without a null check in finishWithSuccess and onCancelClicked, so
     * callers must always supply one.
     */
    public static Intent createIntent(@NonNull Context context, @NonNull ResultReceiver resultReceiver, boolean closeOnCancelClick) {
        final Intent intent = new Intent(context, FingerprintAuthActivity.class);
        intent.putExtra("result_receiver", resultReceiver);
        intent.putExtra("close_activity_on_cancel_click", closeOnCancelClick);
        return intent;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listening starts again each time the screen becomes visible, and onStop ends it, so no
        // callbacks arrive while the screen is stopped.
        presenter.startListening(this);
    }

    @Override
    public void onStop() {
        presenter.stopListening();
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back navigation is ignored on this screen.
    }

    private void finishWithSuccess() {
        ResultReceiver resultReceiver = getIntent().getParcelableExtra("result_receiver");
        resultReceiver.send(RESULT_OK, createResultBundle(FingerprintResult.FINGERPRINT_OK));
        finish();
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.CryptoObject result) {
        // Drops any pending reset from an earlier error, so it cannot replace the success icon and
        // text before the screen closes.
        fingerprintStatus.removeCallbacks(resetStatusRunnable);
        fingerprintIcon.setImageResource(R.drawable.ic_fingerprint_success);
        fingerprintStatus.setTextColor(fingerprintStatus.getResources().getColor(R.color.green));
        fingerprintStatus.setText(fingerprintStatus.getResources().getString(R.string.fingerprint_success));
        // Finishing is posted rather than called directly, so the success state is set first and
        // the finish runs in a later message.
        fingerprintIcon.post(this::finishWithSuccess);
    }

    @Override
    public void onAuthenticationError(int errMsgId, String errString) {
        // Code 566 reports a failure (unless the user already cancelled) and leaves the view as
        // is. Code 843 shows the given text, and code 456 replaces it with the cannot-recognize
        // string. Any other code is ignored.
        switch (errMsgId) {
            case 566:
                if (!cancelled) {
                    ((ResultReceiver) getIntent().getParcelableExtra("result_receiver")).send(
                            Activity.RESULT_CANCELED,
                            createResultBundle(FingerprintResult.FINGERPRINT_FAIL));
                }
                return;
            case 843:
                break;
            case 456:
                errString = getString(R.string.fingerprint_cannot_recognize);
                break;
            default:
                return;
        }
        fingerprintIcon.setImageResource(R.drawable.ic_fingerprint_error);
        fingerprintStatus.setText(errString);
        fingerprintStatus.setTextColor(fingerprintStatus.getResources().getColor(R.color.red));
        // Removing before posting keeps at most one reset pending, so each error restarts the
        // one-second window: errors at 0 ms and 600 ms give one reset at 1600 ms.
        fingerprintStatus.removeCallbacks(resetStatusRunnable);
        fingerprintStatus.postDelayed(resetStatusRunnable, 1000);
    }

    @OnClick(R.id.cancel)
    public void onCancelClicked(View view) {
        // The flag is set before sending, so an error callback raised as a result of this cancel
        // sees it.
        cancelled = true;
        ResultReceiver resultReceiver = getIntent().getParcelableExtra("result_receiver");
        resultReceiver.send(Activity.RESULT_CANCELED, createResultBundle(FingerprintResult.FINGERPRINT_CANCEL));
        if (closeOnCancelClick) {
            finish();
        }
    }

    public final void resetStatus() {
        fingerprintStatus.setTextColor(fingerprintStatus.getResources().getColor(R.color.grey));
        fingerprintStatus.setText(fingerprintStatus.getResources().getString(R.string.fingerprint_hint));
        fingerprintIcon.setImageResource(R.drawable.ic_fp_40px);
    }

    /**
     * Callers read the result from the bundle under the key fingerprint_result, as a serialized
     * enum value.
     */
    public final Bundle createResultBundle(FingerprintResult fingerprintResult) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("fingerprint_result", fingerprintResult);
        return bundle;
    }

    public enum FingerprintResult {
        FINGERPRINT_FAIL,
        FINGERPRINT_CANCEL,
        FINGERPRINT_OK
    }
}
