/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

/**
 * The editor of an annotation's note.
 */
public class t3 extends s3 {

    public t3() {
    }
}
