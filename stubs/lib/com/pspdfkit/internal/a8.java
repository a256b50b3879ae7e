/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

/**
 * A quadrilateral given by its four corners (a,b), (c,d), (e,f), (g,h).
 */
public class a8 {

    public final float a, b, c, d, e, f, g, h;

    public a8(float a, float b, float c, float d, float e, float f, float g, float h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
