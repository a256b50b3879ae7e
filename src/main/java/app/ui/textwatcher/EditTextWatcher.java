/*
 * Adapts Android's TextWatcher to a one-method listener: each text change reports the watched
 * EditText together with its full current text as a String. The before and after callbacks do
 * nothing.
 */
package app.ui.textwatcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditTextWatcher implements TextWatcher {

    public final EditText editText;
    public final TextChangeListener listener;

    public EditTextWatcher(EditText editText, TextChangeListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Passing editText lets one listener serve several fields; the listener must be non-null
        // because it is called on every change.
        listener.onTextChange(editText, s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public interface TextChangeListener {
        void onTextChange(EditText editText, String text);
    }
}
