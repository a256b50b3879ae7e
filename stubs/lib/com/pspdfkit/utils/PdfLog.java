/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.utils;

import android.util.Log;

/**
 * Logging of the PDF viewer.
 */
public final class PdfLog {

    public interface Logger {
    }

    private PdfLog() {
    }

    public static void e(String tag, String message, Object... args) {
        Log.e(tag, args.length == 0 ? message : String.format(message, args));
    }

    public static void e(String tag, Throwable throwable, String message, Object... args) {
        Log.e(tag, args.length == 0 ? message : String.format(message, args), throwable);
    }
}
