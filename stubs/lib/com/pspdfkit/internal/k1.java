/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

import com.pspdfkit.utils.PdfLog;

import io.reactivex.functions.Consumer;

/**
 * Logs an action whose target could not be resolved.
 */
public final class k1 {

    public static final Consumer<Throwable> a = throwable -> PdfLog.e("PSPDFKit.Actions", throwable, "Could not resolve the action's target.");

    private k1() {
    }
}
