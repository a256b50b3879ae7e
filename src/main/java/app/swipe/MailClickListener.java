/*
 * Receives the mail message of the row that was clicked in the list.
 */
package app.swipe;

import app.model.MailMessage;

public interface MailClickListener {
	void onItemClick(MailMessage item);
}
