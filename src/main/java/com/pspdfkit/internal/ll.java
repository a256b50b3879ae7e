/*
 * Shows a solid-colored view that covers a given rectangle in an overlay. Each new rectangle
 * becomes new overlay layout params, which set the view's position and size.
 */
package com.pspdfkit.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import app.overlay.OverlayLayoutParams;

@SuppressLint({"ViewConstructor"})
public class ll extends View {

    @NonNull
    public RectF a_4 = new RectF();

    public ll(@NonNull Context context, @ColorInt int color) {
        super(context);
        setBackgroundColor(color);
    }

    public void setHighlightRect(@NonNull RectF highlightRect) {
        // Skipping equal rectangles avoids needless relayout when the same bounds are set again.
        if (this.a_4.equals(highlightRect)) return;
        this.a_4 = highlightRect;
        setLayoutParams(new OverlayLayoutParams(this.a_4, OverlayLayoutParams.Type.LAYOUT));
    }
}
