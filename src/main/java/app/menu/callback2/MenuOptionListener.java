/*
 * Callback taking the SharedMember an option was selected for.
 */
package app.menu.callback2;

import app.model.SharedMember;

public interface MenuOptionListener {
    void onOptionSelected(SharedMember member);
}
