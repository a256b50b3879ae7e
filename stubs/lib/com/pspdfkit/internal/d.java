/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

import h.h.e0.signing.SignFormField;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import app.pdf.signatures.SignatureManager;

/**
 * Argument checks and small helpers.
 */
public final class d {

    private d() {
    }

    public static <T> T a(T value, String name) {
        return a(value, name, null);
    }

    public static <T> T a(T value, String name, String message) {
        if (value == null) {
            throw new NullPointerException(message != null ? message : "Argument '" + name + "' may not be null.");
        }
        return value;
    }

    public static void a(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static float a(float[] values) {
        float max = values[0];
        for (float value : values) {
            max = Math.max(max, value);
        }
        return max;
    }

    public static float b(float... values) {
        float min = values[0];
        for (float value : values) {
            min = Math.min(min, value);
        }
        return min;
    }

    public static void a(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * The identifier a signer was registered under with the SignatureManager, or null.
     */
    public static String a(SignFormField signer) {
        for (Map.Entry<String, SignFormField> entry : SignatureManager.getSigners().entrySet()) {
            if (entry.getValue() == signer) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Whether the page stands alone in a two-page spread: the cover page, and the last page when
     * it has no partner.
     */
    public static boolean a(int pageIndex, boolean rightToLeft, int pageCount) {
        return pageIndex == 0 || (pageIndex == pageCount - 1 && pageCount % 2 == 0);
    }

    /**
     * Whether the page sits on the right side of its two-page spread. With the cover alone, even
     * pages are on the right; right-to-left reading or a right-edge binding swaps the sides.
     */
    public static boolean a(int pageIndex, boolean rightToLeft, boolean flipped) {
        return (pageIndex % 2 == 0) != (rightToLeft != flipped);
    }
}
