/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal.jni;

/**
 * Annotation types as the document reader names them.
 */
public enum NativeAnnotationType {
    NONE, UNDEFINED, LINK, HIGHLIGHT, STRIKEOUT, UNDERLINE, SQUIGGLY, FREETEXT, INK, SQUARE, CIRCLE, LINE, NOTE,
    STAMP, CARET, RICHMEDIA, SCREEN, WIDGET, FILE, SOUND, POLYGON, POLYLINE, POPUP, WATERMARK, TRAPNET, TYPE3D, REDACT
}
