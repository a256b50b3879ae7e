/*
 * Screen callbacks for inviting members: loading, empty and error states, entered email text, and
 * showing, selecting and sending invites to contacts.
 */
package app.selnera.invite;

import app.lifecycle.ViewWrapper;
import app.model.MailRecipient;

public interface InviteMemberView extends ViewWrapper.WrapperBridge {
   void showLoading();

   void showEmptyState();

   void hideLoading();

   void showError(int resId);

   void onEmailEntered(String contactInfo);

   void showContact(MailRecipient contact);

   void onSendInvite();

   void onContactSelected(MailRecipient contact);
}
