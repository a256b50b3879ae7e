/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A listener list that may change while it is iterated.
 */
public class ph<T> extends CopyOnWriteArrayList<T> {
}
