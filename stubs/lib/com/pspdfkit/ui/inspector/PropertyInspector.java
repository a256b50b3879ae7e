/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.ui.inspector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import h.h.f0.inspector.PropertyInspectorLayout;
import h.h.f0.inspector.PropertyView;

/**
 * A panel with a title over a column of property views (an annotation's color, thickness, ...).
 */
public class PropertyInspector extends LinearLayout {

    /**
     * Decorates the property views: adds space around them and draws under and over them.
     */
    public abstract static class c {
        public void getItemOffsets(Rect outRect, PropertyView view, PropertyInspector inspector) {
        }

        public void onDraw(Canvas canvas, PropertyInspector inspector) {
        }

        public void onDrawOver(Canvas canvas, PropertyInspector inspector) {
        }
    }

    private final TextView title;
    private final PropertyInspectorLayout layout;
    private final List<c> decorations = new ArrayList<>();

    public PropertyInspector(Context context) {
        super(context);
        setOrientation(VERTICAL);
        title = new TextView(context);
        layout = new PropertyInspectorLayout(context, this);
        addView(title);
        addView(layout);
    }

    public List<c> getItemDecorations() {
        return decorations;
    }

    public void g(c decoration) {
        if (!decorations.contains(decoration)) {
            decorations.add(decoration);
        }
        layout.invalidate();
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /**
     * Shows these property views in place of the current ones.
     */
    public void setInspectorViews(List<PropertyView> views, boolean animate) {
        x();
        for (PropertyView view : views) {
            layout.addView(view.getView());
        }
    }

    /**
     * Removes all property views.
     */
    public void x() {
        layout.removeAllViews();
    }

    /**
     * The stand-in's panel is no popup, so there is no outside to touch: this changes nothing.
     */
    public void setCancelOnTouchOutside(boolean cancel) {
    }
}
