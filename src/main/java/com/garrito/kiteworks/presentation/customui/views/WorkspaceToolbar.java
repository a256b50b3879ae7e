/*
 * Toolbar that inflates its own layout and shows its title in a bound TextView instead of the
 * built-in title. Each constructor inflates the layout into the toolbar and binds toolbarTitle.
 * The standard setTitle overloads do nothing, so callers set text through setWorkspaceTitle. The
 * title text survives state saving: it is written into a WorkspaceToolbarState next to the
 * Toolbar's own state and reapplied on restore.
 */
package com.garrito.kiteworks.presentation.customui.views;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.os.ParcelableCompat;
import androidx.core.os.ParcelableCompatCreatorCallbacks;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrito.kiteworks.R;

public class WorkspaceToolbar extends Toolbar {
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;

    public WorkspaceToolbar(Context context) {
        super(context);
        initView();
    }

    public WorkspaceToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WorkspaceToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Final because every constructor calls it, so a subclass cannot change what runs during
     * construction. Binding must follow inflation because toolbarTitle lives in the inflated
     * layout.
     */
    public final void initView() {
        inflate(getContext(), R.layout.partial_toolbar_workspace, this);
        ButterKnife.bind(this);
    }

    @Override
    public void setTitle(int resId) {
        // Disable default method
    }

    @Override
    public void setTitle(CharSequence title) {
        // Disable default method
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // States not made by onSaveInstanceState here go straight to Toolbar, so its own restore
        // still works.
        if (!(state instanceof WorkspaceToolbarState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        WorkspaceToolbarState toolbarState = (WorkspaceToolbarState) state;
        super.onRestoreInstanceState(toolbarState.getSuperState());

        setWorkspaceTitle(toolbarState.workspaceTitle);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        WorkspaceToolbarState savedState = new WorkspaceToolbarState(superState);

        // Stored as a String, so styled spans in the title are not kept across a save.
        savedState.workspaceTitle = toolbarTitle.getText().toString();
        return savedState;
    }

    @Override
    public void setTitleTextAppearance(Context context, int resId) {
        super.setTitleTextAppearance(context, resId);
        // Keeps the bound title's look in step with the built-in title style.
        toolbarTitle.setTextAppearance(context, resId);
    }

    public void setWorkspaceTitle(CharSequence title) {
        toolbarTitle.setText(title);
    }

    public static class WorkspaceToolbarState extends SavedState {
        public static final Creator<WorkspaceToolbarState> CREATOR = ParcelableCompat.newCreator(new ParcelableCompatCreatorCallbacks<WorkspaceToolbarState>() {
            @Override
            public WorkspaceToolbarState createFromParcel(Parcel in, ClassLoader loader) {
                // The given loader is not passed on; WorkspaceToolbar's class loader is used to
                // read the parent state.
                return new WorkspaceToolbarState(in, WorkspaceToolbar.class.getClassLoader());
            }

            @Override
            public WorkspaceToolbarState[] newArray(int size) {
                return new WorkspaceToolbarState[size];
            }
        });

        private String workspaceTitle;

        WorkspaceToolbarState(Parcelable superState) {
            super(superState);
        }

        private WorkspaceToolbarState(Parcel in, ClassLoader loader) {
            super(in, loader);
            workspaceTitle = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The parent state is written first and the title last, the same order the parcel
            // constructor reads them back.
            super.writeToParcel(out, flags);
            out.writeString(workspaceTitle);
        }
    }
}
