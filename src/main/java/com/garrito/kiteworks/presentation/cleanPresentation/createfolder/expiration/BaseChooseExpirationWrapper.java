/*
 * Base screen for picking an expiration as a number of days. At bind time it adds one radio button
 * per labels entry, checks the option whose parsed values entry equals selectedValue, and
 * otherwise asks the subclass to show the unmatched value. Picking an option later overwrites
 * selectedValue and clears the custom text. Hosts read selectedValue when saving.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.createfolder.expiration;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import com.garrito.kiteworks.R;

import app.createfolder.expiration.ExpirationView;
import app.lifecycle.ViewWrapper;

/**
 * One screen for choosing an expiration: a preset option per entry of the labels array (its day
 * count is the same entry of the values array) and a custom row that subclasses fill through
 * onCustomExpirationRequested. selectedValue holds the chosen day count, 0 for never.
 */
public abstract class BaseChooseExpirationWrapper extends ViewWrapper<ExpirationView> {
    public final ExpirationView expirationView;
    public final String[] labels;
    public final String[] values;
    /**
     * Starts as the day count passed in. It is replaced whenever an option is picked, and
     * subclasses may set it for a custom choice.
     */
    public int selectedValue;

    public RadioGroup container;
    public TextView customExpirationText;

    public BaseChooseExpirationWrapper(ExpirationView view, int selectedDays, @ArrayRes int labelsRes, @ArrayRes int valuesRes) {
        super(view);
        this.expirationView = view;
        this.selectedValue = selectedDays;
        // Both arrays are read once here. values must have at least as many entries as labels,
        // because bindViews indexes values by label position.
        this.labels = view.getContext().getResources().getStringArray(labelsRes);
        this.values = view.getContext().getResources().getStringArray(valuesRes);
    }

    public abstract void bindOptionView(TextView view, int position);

    /** Shows selectedValue when no preset option has that day count. */
    public abstract void onNoMatchingOption();

    public abstract void onCustomExpirationRequested();

    @StringRes
    public abstract int getTitleRes();

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_expiration;
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(getTitleRes());
        bridge.onToolbarItemSelected(toolbar, 12);

        container = view.findViewById(R.id.expiration_block);
        customExpirationText = view.findViewById(R.id.customExpirationText);
        view.findViewById(R.id.customExpirationDate).setOnClickListener(v -> onCustomExpirationRequested());

        // -1 never collides with a real id, since generateViewId only returns positive ids.
        int checked = -1;
        for (int i = 0; i < labels.length; i++) {
            RadioButton option = new RadioButton(getContext());
            option.setId(View.generateViewId());
            bindOptionView(option, i);
            container.addView(option);
            // If several values equal selectedValue, the last such option wins. For example,
            // values {"0","7","30"} with 30 selected checks the third button, while 14 matches
            // nothing and falls to onNoMatchingOption.
            if (getDaysForIndex(i) == selectedValue) checked = option.getId();
        }
        if (checked != -1) {
            container.check(checked);
        } else {
            onNoMatchingOption();
        }
        // The listener is attached after the initial check, so restoring the selection neither
        // recomputes selectedValue nor clears the custom text.
        container.setOnCheckedChangeListener(this::onOptionChecked);
    }

    private void onOptionChecked(RadioGroup group, int checkedId) {
        // clearCheck reports -1; the custom value chosen just before stays.
        if (checkedId == -1) return;
        // The checked button's child index is used as the values index, which assumes the buttons
        // are the container's children in insertion order.
        selectedValue = getDaysForIndex(group.indexOfChild(group.findViewById(checkedId)));
        customExpirationText.setText(null);
    }

    public final int getDaysForIndex(int position) {
        return parseExpirationDays(values[position]);
    }

    /**
     * Surrounding whitespace is trimmed, so " 7" gives 7. A non-numeric entry throws
     * NumberFormatException.
     */
    public final int parseExpirationDays(String value) {
        return Integer.parseInt(value.trim());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_choose_expiration, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            bridge.close();
            return true;
        }
        // Returning false leaves other items, such as save, to the host activity.
        return false;
    }
}
