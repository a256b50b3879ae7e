/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

/**
 * A reference to an annotation, by form field name or by object number.
 */
public class x0 {

    public final String name;
    public final int objectNumber;

    public x0(String name, int objectNumber) {
        this.name = name;
        this.objectNumber = objectNumber;
    }

    public String a() {
        return name;
    }

    public int c() {
        return objectNumber;
    }
}
