/*
 * Shows a message dialog with up to three buttons and reports the pressed button to listeners
 * taken from its host. Callers build it through ConfirmationDialogBuilder or the static factories,
 * which pack the id, texts and an optional Bundle into the fragment arguments. onCreate unpacks
 * them into fields, and onCreateDialog builds an AlertDialog from those fields. Listeners are
 * looked up in onAttach and cleared in onDetach, so they follow the host's attachment rather than
 * being passed in. Each button click calls its specific listener first, then the general result
 * listener, both with the dialog id and the caller's Bundle.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.garrito.kiteworks.R;

import app.ui.common.FragmentUtils;

public class ConfirmationDialog extends BaseDialogFragment {
    private static final String EXTRA_DIALOG_ID = "extra_dialog_id";
    private static final String EXTRA_DIALOG_TITLE = "extra_dialog_title";
    private static final String EXTRA_DIALOG_MESSAGE = "extra_dialog_message";
    private static final String EXTRA_DIALOG_POSITIVE = "extra_dialog_positive";
    private static final String EXTRA_DIALOG_NEGATIVE = "extra_dialog_negative";
    private static final String EXTRA_DIALOG_NEUTRAL = "extra_dialog_neutral";
    private static final String EXTRA_DIALOG_ARGS = "extra_dialog_args";

    /**
     * Id chosen by the caller and passed back with every click, so one host can tell several
     * dialogs apart.
     */
    public int dialogId;
    public String title;
    public String message;
    public String positiveText;
    public String negativeText;
    public String neutralText;
    /**
     * Caller's Bundle, returned unchanged to listeners; may be null when none was given.
     */
    public @Nullable
    Bundle args;
    public @Nullable
    OnPositiveListener positiveListener;
    public @Nullable
    OnNegativeListener negativeListener;
    public @Nullable
    OnNeutralListener neutralListener;
    public @Nullable
    OnResultListener resultListener;

    public interface OnPositiveListener {
        void onPositive(int dialogId, Bundle args);
    }

    public interface OnNegativeListener {
        void onNegative(int dialogId, @Nullable Bundle args);
    }

    public interface OnNeutralListener {
        void onNeutral(int dialogId, Bundle args);
    }

    /**
     * actionId: 0 positive, 1 neutral, 2 negative
     */
    public interface OnResultListener {
        void onResult(int dialogId, int actionId, Bundle args);
    }

    /**
     * Reports actionId 0; the specific listener runs before the result listener, and either may be
     * absent.
     */
    private void onPositiveClicked(DialogInterface dialog, int which) {
        if (positiveListener != null) {
            positiveListener.onPositive(dialogId, args);
        }
        if (resultListener != null) {
            resultListener.onResult(dialogId, 0, args);
        }
    }

    private void onNegativeClicked(DialogInterface dialog, int which) {
        if (negativeListener != null) {
            negativeListener.onNegative(dialogId, args);
        }
        if (resultListener != null) {
            resultListener.onResult(dialogId, 2, args);
        }
    }

    private void onNeutralClicked(DialogInterface dialog, int which) {
        if (neutralListener != null) {
            neutralListener.onNeutral(dialogId, args);
        }
        if (resultListener != null) {
            resultListener.onResult(dialogId, 1, args);
        }
    }

    /**
     * Delegates to createInstance unchanged; ConfirmationDialogBuilder.build goes through here.
     */
    public static ConfirmationDialog newInstance(int
                                                         dialogId,
                                                 String title,
                                                 String message,
                                                 String positiveText,
                                                 String negativeText,
                                                 String neutralText,
                                                 Bundle args) {
        return createInstance(dialogId, title, message, positiveText, negativeText, neutralText, args);
    }

    public static ConfirmationDialog createInstance(int dialogId,
                                                    String title,
                                                    String message,
                                                    String positiveText,
                                                    String negativeText,
                                                    String neutralText,
                                                    @Nullable Bundle args) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_DIALOG_ID, dialogId);
        bundle.putString(EXTRA_DIALOG_TITLE, title);
        bundle.putString(EXTRA_DIALOG_MESSAGE, message);
        bundle.putString(EXTRA_DIALOG_POSITIVE, positiveText);
        bundle.putString(EXTRA_DIALOG_NEGATIVE, negativeText);
        bundle.putString(EXTRA_DIALOG_NEUTRAL, neutralText);
        // A null args is stored as null and comes back as null in onCreate, so listeners may
        // receive null.
        bundle.putBundle(EXTRA_DIALOG_ARGS, args);
        final ConfirmationDialog dialog = new ConfirmationDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Drops the button listeners so the fragment no longer refers to its host after detaching.
     */
    public final void clearListeners() {
        this.positiveListener = null;
        this.negativeListener = null;
        this.neutralListener = null;
    }

    public void showDialog(FragmentManager fm) {
        // Uses a fixed tag, so every confirmation dialog shown this way shares the same tag in the
        // FragmentManager.
        show(fm, "SimpleConfirmationDialog");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Each listener field is filled with whatever FragmentUtils.findHost returns for that
        // interface, so a host implements only the callbacks it needs; the click handlers check
        // each field for null.
        positiveListener = FragmentUtils.findHost(this, OnPositiveListener.class);
        negativeListener = FragmentUtils.findHost(this, OnNegativeListener.class);
        neutralListener = FragmentUtils.findHost(this, OnNeutralListener.class);
        resultListener = FragmentUtils.findHost(this, OnResultListener.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Requires the arguments set by createInstance; the fields are restored from them each
        // time the fragment is created, including after recreation.
        dialogId = getArguments().getInt(EXTRA_DIALOG_ID);
        title = getArguments().getString(EXTRA_DIALOG_TITLE);
        message = getArguments().getString(EXTRA_DIALOG_MESSAGE);
        positiveText = getArguments().getString(EXTRA_DIALOG_POSITIVE);
        negativeText = getArguments().getString(EXTRA_DIALOG_NEGATIVE);
        neutralText = getArguments().getString(EXTRA_DIALOG_NEUTRAL);
        args = getArguments().getBundle(EXTRA_DIALOG_ARGS);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.BaseAlertDialog);

        if (title != null) {
            builder.setTitle(title);
        }

        builder.setMessage(message);

        // The positive button is always shown; with no text given it falls back to the OK string
        // resource. For example, new ConfirmationDialogBuilder(3, "Delete?") yields a single OK
        // button and no title.
        if (positiveText == null) {
            positiveText = getString(R.string.simple_dialog_button_ok);
        }
        builder.setPositiveButton(positiveText, this::onPositiveClicked);

        // Negative and neutral buttons appear only when their text is non-null.
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, this::onNegativeClicked);
        }

        if (neutralText != null) {
            builder.setNeutralButton(neutralText, this::onNeutralClicked);
        }

        return builder.create();
    }

    /**
     * Fluent way to assemble a dialog; fields left unset stay null and take the defaults chosen in
     * onCreateDialog.
     */
    public static class ConfirmationDialogBuilder {
        public final int dialogId;
        public String title;
        public String message;
        public String positiveText;
        public String negativeText;
        public String neutralText;
        public Bundle args;

        public ConfirmationDialogBuilder(int dialogId, String title, String message, String positiveText) {
            super();
            this.dialogId = dialogId;
            this.title = title;
            this.message = message;
            this.positiveText = positiveText;
        }

        /**
         * Leaves title null, so the dialog shows no title.
         */
        public ConfirmationDialogBuilder(int dialogId, String message, String positiveText) {
            super();
            this.dialogId = dialogId;
            this.message = message;
            this.positiveText = positiveText;
        }

        /**
         * Leaves title and positiveText null, giving no title and an OK positive button.
         */
        public ConfirmationDialogBuilder(int dialogId, String message) {
            super();
            this.dialogId = dialogId;
            this.message = message;
        }

        public ConfirmationDialog build() {
            return ConfirmationDialog.newInstance(
                    dialogId,
                    title,
                    message,
                    positiveText,
                    negativeText,
                    neutralText,
                    args
            );
        }

        public ConfirmationDialogBuilder setArgs(Bundle args) {
            this.args = args;
            return this;
        }

        public ConfirmationDialogBuilder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public ConfirmationDialogBuilder setNeutralText(String neutralText) {
            this.neutralText = neutralText;
            return this;
        }

        /**
         * Builds and shows in one step and returns the dialog. For example, new
         * ConfirmationDialogBuilder(3, "Delete?").setNegativeText("No").show(fm); pressing No then
         * calls onNegative(3, null) followed by onResult(3, 2, null).
         */
        public ConfirmationDialog show(FragmentManager fm) {
            ConfirmationDialog dialog = build();
            dialog.showDialog(fm);
            return dialog;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears listeners after detach so the fragment holds no references to the former host.
        clearListeners();
    }
}
