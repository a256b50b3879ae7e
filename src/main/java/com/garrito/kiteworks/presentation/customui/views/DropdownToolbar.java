/*
 * Shows a toolbar whose title is a custom TextView next to a drop-down arrow, inflated from a
 * partial layout and bound by ButterKnife in every constructor. One listener serves clicks on the
 * title and the arrow, and the standard setTitle calls do nothing. The title text survives state
 * save and restore in a SavedState subclass that parcels it after the toolbar's own state.
 */
package com.garrito.kiteworks.presentation.customui.views;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.os.ParcelableCompat;
import androidx.core.os.ParcelableCompatCreatorCallbacks;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrito.kiteworks.R;

public class DropdownToolbar extends Toolbar {

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.dropDown_arrow)
    public View dropDownArrow;

    public DropdownToolbar(Context context) {
        super(context);
        initView();
    }

    public DropdownToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DropdownToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the partial layout into this toolbar and then binds the fields, so toolbarTitle and
     * dropDownArrow are set only after this runs; every setter and the state save below depend on
     * it having run first.
     */
    public final void initView() {
        inflate(getContext(), R.layout.partial_toolbar_drop_down, this);
        ButterKnife.bind(this);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // State of another type, such as plain Toolbar state, goes straight to the superclass and
        // no title is restored.
        if (!(state instanceof DropdownToolbarState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        DropdownToolbarState dropdownToolbarState = (DropdownToolbarState) state;
        // The parent state wrapped inside is restored from getSuperState, not from the wrapper
        // itself.
        super.onRestoreInstanceState(dropdownToolbarState.getSuperState());
        setDropDownTitle(dropdownToolbarState.title);
    }


    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        DropdownToolbarState dropDownToolbarState = new DropdownToolbarState(superState);
        // The title is kept as a plain String, so any spans on the text are lost across a save.
        dropDownToolbarState.title = toolbarTitle.getText().toString();
        return dropDownToolbarState;
    }

    /**
     * Both setTitle overloads are empty, so framework or ActionBar title calls never show the
     * built-in Toolbar title; the visible title comes only from setDropDownTitle.
     */
    @Override
    public void setTitle(int resId) {
        //disable this method
    }


    @Override
    public void setTitle(CharSequence title) {
        // disabled - the title is set through setDropDownTitle instead
    }

    public void setDropDownTitle(String title) {
        toolbarTitle.setText(title);
    }

    /**
     * The same listener goes on the title and the arrow, so tapping either one triggers it.
     */
    public void setOnDropDownClickListener(final OnClickListener listener) {
        toolbarTitle.setOnClickListener(listener);
        dropDownArrow.setOnClickListener(listener);
    }


    /**
     * The title is written after the parent state and read back in that same order; changing one
     * side without the other would misread the parcel.
     */
    public static class DropdownToolbarState extends Toolbar.SavedState {
        // Creator ------------------------------------------------------------------------------------------------------

        public static final Parcelable.Creator<DropdownToolbarState> CREATOR = ParcelableCompat.newCreator(
                new ParcelableCompatCreatorCallbacks<DropdownToolbarState>() {
                    @Override
                    public DropdownToolbarState createFromParcel(
                            Parcel in,
                            ClassLoader loader) {

                        // The loader handed in is ignored, and DropdownToolbar's class loader
                        // reads the parent state instead.
                        return new DropdownToolbarState(in, DropdownToolbar.class.getClassLoader());
                    }

                    @Override
                    public DropdownToolbarState[] newArray(int size) {
                        return new DropdownToolbarState[size];
                    }
                });

        // Fields -------------------------------------------------------------------------------------------------------

        public String title;

        // Constructors -------------------------------------------------------------------------------------------------

        public DropdownToolbarState(Parcelable superState) {
            super(superState);
        }

        public DropdownToolbarState(Parcel in, ClassLoader loader) {
            super(in, loader);

            title = in.readString();
        }

        // Actions ------------------------------------------------------------------------------------------------------

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);

            out.writeString(title);
        }

    }
}
