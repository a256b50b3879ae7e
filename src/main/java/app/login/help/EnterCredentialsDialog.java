/*
 * Shows a sign-in alert dialog with username and password fields and reports the outcome to its
 * host. onAttach finds a host implementing CredentialsListener and throws if there is none.
 * onCreateDialog inflates the fields through createContentView and wires the two buttons. The
 * positive button forwards both texts only when neither is empty, while the negative button always
 * reports cancellation.
 */
package app.login.help;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import app.dialog.BaseDialogFragment;
import app.ui.common.FragmentUtils;

import com.garrito.kiteworks.R;

public class EnterCredentialsDialog extends  BaseDialogFragment{

   public static final String TAG = EnterCredentialsDialog.class.getName();

    public EditText userNameField;
    public EditText passwordField;

    /**
     * Set in onAttach; both button handlers call it without a null check.
     */
    public CredentialsListener listener;

    public  interface CredentialsListener {
         void onCredentialsEntered(String username, String password);
         void onCancelled();
    }

    public DialogInterface.OnClickListener positiveListener = (dialog, which) -> onSignIn(dialog, which);

    public DialogInterface.OnClickListener negativeListener = (dialog, which) -> onCancel(dialog, which);

    private void onSignIn(DialogInterface dialog, int which) {
        // If either field is empty, nothing is reported, but the dialog still closes because
        // AlertDialog buttons dismiss by default.
        if (!TextUtils.isEmpty(userNameField.getText().toString()) &&
            !TextUtils.isEmpty(passwordField.getText().toString())){
            listener.onCredentialsEntered(userNameField.getText().toString(), passwordField.getText().toString());
        }
    }

    private void onCancel(DialogInterface dialog, int which) {
        listener.onCancelled();

    }

    public static EnterCredentialsDialog newInstance(){
        return new EnterCredentialsDialog();
    }

    public final View createContentView(){
        // onSignIn reads the two fields assigned here, so this must run before either button can
        // be pressed.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_enter_credential, null, false);
        userNameField =  view.findViewById(R.id.et_user_name);
        passwordField = view.findViewById(R.id.et_password);
        return view;
    }

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager,TAG);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A missing host shows up at attach time rather than on the first button press.
        this.listener = FragmentUtils.findHost(this, CredentialsListener.class);
        if (listener == null) {
            throw new IllegalStateException("Parent of " + EnterCredentialsDialog.class.getSimpleName()
                    + " Should implement "  + CredentialsListener.class.getSimpleName());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity(),R.style.BaseAlertDialog);
        b.setTitle(R.string.sign_in_dialog_title);
        b.setMessage(R.string.sign_in_dialog_message);

        // Assigns userNameField and passwordField before the buttons that read them are added.
        b.setView(createContentView());

        b.setPositiveButton(getString(R.string.sign_in_btn), positiveListener);
        b.setNegativeButton(getString(R.string.cancelbutton), negativeListener);

        return b.create();
    }
}
