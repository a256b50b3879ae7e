/*
 * Lets the user pick an integer in a NumberPicker shown under a header inside an AlertDialog.
 * Bounds, starting value and header text travel in the fragment arguments set by newInstance;
 * onCreate reads them, onCreateDialog applies them to the picker, and pressing OK passes the
 * picker's value to the listener. The listener is a plain field, not saved in arguments or state,
 * so a recreated instance has none until setListener is called again.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.garrito.kiteworks.R;

public class NumberPickerDialog extends DialogFragment implements DialogInterface.OnClickListener {
    public static final String TAG = NumberPickerDialog.class.getName();
    private static final String EXTRA_MIN_VALUE = "min_value";
    private static final String EXTRA_MAX_VALUE = "max_value";
    private static final String EXTRA_CURRENT_VALUE = "current_value";
    private static final String EXTRA_HEADER_TEXT = "header_text";
    private static final String EXTRA_TO_SHOW_LIST = "to_show_list";
    public TextView header;
    public NumberPicker picker;

    public String headerText;
    public int minValue;
    public int maxValue;
    public int currentValue;

    public String[] displayedValues;

    public ValueListener listener;

    public interface ValueListener {
        void onValueSelected(int value);
    }

    /**
     * Don't forget to call setListener()
     */
    public static NumberPickerDialog newInstance(String header, int min, int max, int current) {
        final NumberPickerDialog dialog = new NumberPickerDialog();
        final Bundle args = new Bundle();
        args.putInt(EXTRA_MIN_VALUE, min);
        args.putInt(EXTRA_MAX_VALUE, max);
        args.putInt(EXTRA_CURRENT_VALUE, current);
        args.putString(EXTRA_HEADER_TEXT, header);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(ValueListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case Dialog.BUTTON_POSITIVE:
                if (listener != null) {
                    // Only the positive button reports a value; the negative button just closes
                    // the dialog as AlertDialog buttons do.
                    listener.onValueSelected(picker.getValue());
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        setRetainInstance(false);
        if (getArguments() != null) {
            // Defaults apply when a key is missing: 0 for min and current, 500 for max.
            minValue = getArguments().getInt(EXTRA_MIN_VALUE, 0);
            maxValue = getArguments().getInt(EXTRA_MAX_VALUE, 500);
            currentValue = getArguments().getInt(EXTRA_CURRENT_VALUE, 0);
            headerText = getArguments().getString(EXTRA_HEADER_TEXT);
            // Optional labels shown instead of the numbers; read from the arguments only if
            // present.
            displayedValues = getArguments().getStringArray(EXTRA_TO_SHOW_LIST);
        }
        if (state != null) {
            // A saved value from onSaveInstanceState replaces the starting value, so the user's
            // choice survives recreation.
            currentValue = state.getInt("saved_current_value", 0);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.BaseAlertDialog);
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View v = inflater.inflate(R.layout.dialog_number_picker, null);
        header = (TextView) v.findViewById(R.id.header);
        header.setText(headerText);
        picker = (NumberPicker) v.findViewById(R.id.numberPicker);
        // Zero or negative values are not applied, leaving the picker's own setting. For example,
        // min 0, max 10 and current 0 give a range from the picker's default minimum to 10 with
        // its default selection.
        if (maxValue > 0) {
            picker.setMaxValue(maxValue);
        }
        if (minValue > 0) {
            picker.setMinValue(minValue);
        }
        if (currentValue > 0) {
            picker.setValue(currentValue);
        }
        if (displayedValues != null && displayedValues.length > 0) {
            picker.setDisplayedValues(displayedValues);
        }
        builder.setView(v);
        // Both buttons use this fragment as click handler; onClick tells them apart by the which
        // argument.
        builder.setPositiveButton(getString(R.string.okbutton), this);
        builder.setNegativeButton(getString(R.string.cancelbutton), this);
        return builder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // keeps the picked value when the dialog is recreated
        outState.putInt("saved_current_value", picker.getValue());
        super.onSaveInstanceState(outState);
    }
}
