/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal.ui.dialog.signatures;

import android.content.Context;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Asks for the password of a signing certificate; Done enters it.
 */
public class k_2 extends FrameLayout {

    public interface b {
        void onPasswordEntered(String password);

        void onPasswordCanceled();
    }

    private final EditText password;
    private b listener;

    public k_2(Context context) {
        super(context);
        password = new EditText(context);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        password.setImeOptions(EditorInfo.IME_ACTION_DONE);
        password.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE && listener != null) {
                listener.onPasswordEntered(password.getText().toString());
                return true;
            }
            return false;
        });
        addView(password);
    }

    public void setListener(b listener) {
        this.listener = listener;
    }
}
