/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

import app.annotation.action.Action;
import app.annotation.action.ActionTarget;

/**
 * Carries out one kind of action; returns whether it did.
 */
public interface y0 {
    boolean executeAction(Action action, ActionTarget target);
}
