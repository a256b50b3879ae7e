/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package h.h.u.f;

/**
 * Screen orientation the viewer is locked to.
 */
public enum a {
    LOCKED_PORTRAIT
}
