/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

import com.pspdfkit.internal.jni.NativeAnnotationType;

import app.annotation.AnnotationType;

/**
 * Maps reader annotation types to annotation types.
 */
public final class y7 {

    private y7() {
    }

    public static AnnotationType a(NativeAnnotationType type) {
        return AnnotationType.valueOf(type.name());
    }
}
