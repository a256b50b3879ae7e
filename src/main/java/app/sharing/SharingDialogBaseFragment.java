/*
 * Base dialog fragment that keeps its sharing configuration across recreation. onSaveInstanceState
 * stores the configuration in the Bundle, onCreate restores it, and onDismiss passes the dismissal
 * to an optional listener.
 */
package app.sharing;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * {@link DialogFragment} that can be used for displaying sharing dialog.
 */
public abstract class SharingDialogBaseFragment extends AppCompatDialogFragment {

    private static final String BUNDLE_DIALOG_CONFIGURATION = "BUNDLE_DIALOG_CONFIGURATION";

    @Nullable
    public SharingDialogCallbacks.DismissListener dismissListener;

    @NonNull
    public SharingConfiguration configuration;

    /**
     * Falls back to a default configuration built from the fragment's context when the Bundle
     * holds none under the key.
     */
    public final void handleInstanceState(@NonNull Bundle savedInstanceState) {
        SharingConfiguration config = savedInstanceState.getParcelable(BUNDLE_DIALOG_CONFIGURATION);

        configuration = (config == null) ?
                new SharingConfiguration.SharingConfigurationBuilder(getContext()).build() : config;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a recreated fragment has saved state; on first creation the configuration stays as
        // the caller set it.
        if (savedInstanceState != null) {
            handleInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable(BUNDLE_DIALOG_CONFIGURATION, configuration);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

}
