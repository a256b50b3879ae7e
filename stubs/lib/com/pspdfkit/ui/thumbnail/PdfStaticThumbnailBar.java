/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.ui.thumbnail;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A thumbnail bar that shows all pages at once, without scrolling.
 */
public class PdfStaticThumbnailBar extends FrameLayout {

    public PdfStaticThumbnailBar(Context context) {
        super(context);
    }
}
