/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

import android.content.Context;
import android.graphics.Color;

/**
 * Style of the thumbnail grid: border color a, highlight color b, thumbnail width c and height
 * d_4 (pixels).
 */
public class q7 {

    public int a = Color.LTGRAY;
    public int b = Color.BLUE;
    public int c;
    public int d_4;

    public q7(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        c = (int) (120 * density);
        d_4 = (int) (160 * density);
    }
}
