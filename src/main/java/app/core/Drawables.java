package app.core;

import com.garrito.kiteworks.R;

/**
 * Drawables of the PDF viewer.
 */
public final class Drawables {
    public static final int pspdf__ic_replies = R.drawable.pspdf__ic_replies;
}
