/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

import android.content.Context;
import android.text.TextUtils;

import app.annotation.Annotation;
import app.annotation.AnnotationType;
import app.document.Document;

/**
 * Annotation and document naming helpers.
 */
public final class th {

    private th() {
    }

    /**
     * Whether the annotation carries a note: non-empty contents (property 3).
     */
    public static boolean l(Annotation annotation) {
        return !TextUtils.isEmpty(annotation.properties.d(3));
    }

    /**
     * Title of an annotation type, e.g. "Free text" for FREETEXT.
     */
    public static String a(AnnotationType type) {
        String name = type.name().replace('_', ' ').toLowerCase();
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    /**
     * Title of an annotation tool.
     */
    public static String b(AnnotationType tool) {
        return a(tool);
    }

    /**
     * Name a shared copy of the document gets: its title.
     */
    public static String a(Context context, Document document) {
        return document instanceof sb ? ((sb) document).getTitle() : "";
    }
}
