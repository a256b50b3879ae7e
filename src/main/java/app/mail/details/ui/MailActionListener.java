/*
 * Callback that hands a mail list item back, as when its folder panel is tapped.
 */
package app.mail.details.ui;

import app.mail.slider.list.MailListItem;

public interface MailActionListener {
    void onAction(MailListItem parent);
}
