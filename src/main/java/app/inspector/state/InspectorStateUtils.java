/*
 * Static helpers for a color picker inspector's state as a Parcelable; as written,
 * getInspectorState returns null and setInspectorState has no effect.
 */
package app.inspector.state;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView;

public final class InspectorStateUtils {

    @Nullable
    public static Parcelable getInspectorState(ColorPickerInspectorView.b source) {
        return null;
    }

    public static void setInspectorState(ColorPickerInspectorView.b target, Parcelable parcelable) {
    }
}
