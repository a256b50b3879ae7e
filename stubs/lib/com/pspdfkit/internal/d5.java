/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

import app.annotation.Annotation;

/**
 * Shape annotation metrics.
 */
public final class d5 {

    private d5() {
    }

    /**
     * Space the border takes on each side of the shape: half its line width (property 101).
     */
    public static float a(Annotation annotation) {
        return annotation.properties.a(101, 0f) / 2f;
    }
}
