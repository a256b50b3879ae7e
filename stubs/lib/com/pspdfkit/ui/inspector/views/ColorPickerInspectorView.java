/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A property view that picks a color.
 */
public class ColorPickerInspectorView extends FrameLayout {

    /**
     * Told when a color was picked.
     */
    public interface b {
    }

    public ColorPickerInspectorView(Context context) {
        super(context);
    }
}
