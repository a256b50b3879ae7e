/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

import android.content.Context;
import android.graphics.Color;

/**
 * Style of the link highlight: fill color a, stroke color b, stroke width c, inset d_4, pulse
 * stroke e, height ratio f, minimum and maximum size g and h_4 (pixels).
 */
public class m7 {

    public int a = Color.argb(120, 255, 235, 59);
    public int b = Color.argb(120, 255, 193, 7);
    public float c;
    public int d_4;
    public int e;
    public float f = 0.1f;
    public int g;
    public int h_4;

    public m7(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        c = 2 * density;
        d_4 = (int) (2 * density);
        e = (int) (4 * density);
        g = (int) (4 * density);
        h_4 = (int) (32 * density);
    }
}
