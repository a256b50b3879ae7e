package app.core;

import com.garrito.kiteworks.R;

/**
 * Layouts of the PDF viewer.
 */
public final class UiResources {
    public static final int pspdf__pdf_activity = R.layout.pspdf__pdf_activity;
}
