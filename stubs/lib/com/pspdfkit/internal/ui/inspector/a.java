/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal.ui.inspector;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.pspdfkit.ui.inspector.PropertyInspector;

import h.h.f0.inspector.PropertyView;

/**
 * Spaces the property views of an inspector apart.
 */
public class a extends PropertyInspector.c {

    private final int spacing;

    public a(Context context, AttributeSet attrs) {
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, PropertyView view, PropertyInspector inspector) {
        outRect.set(0, spacing / 2, 0, spacing / 2);
    }
}
