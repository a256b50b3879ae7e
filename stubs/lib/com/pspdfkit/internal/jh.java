/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

import android.content.Context;
import android.content.res.Configuration;

import viewer.config.ViewerConfig;

/**
 * Layout decisions that depend on the screen.
 */
public final class jh {

    private jh() {
    }

    /**
     * Two pages side by side: only on a large screen held in landscape, with more than one page.
     */
    public static boolean a(Context context, sb document, ViewerConfig config) {
        Configuration c = context.getResources().getConfiguration();
        return e(context) && c.orientation == Configuration.ORIENTATION_LANDSCAPE && document.getPageCount() > 1;
    }

    /**
     * Whether the screen is at least 600dp wide on its smallest side.
     */
    public static boolean e(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
