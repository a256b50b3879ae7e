/*
 * Callbacks for the role editing screen: one for when a role is picked and one for when saving
 * succeeds.
 */
package app.selnera.edit;

import app.lifecycle.ViewWrapper;

public interface MemberRoleView extends ViewWrapper.WrapperBridge {
   void onRoleSelected(int userRole);

   void onSaveSucceeded();
}
