/*
 * Wraps one MailMessage as a selectable list row, adding mutable selection, flag and position
 * state that the list can change. Row identity through equals and hashCode comes only from the
 * wrapped message. contentHash and contentEquals hand change detection to the message itself.
 */
package app.mail.slider.list;

import app.model.MailMessage;
import app.selection.item.SelectableItem;

import java.util.Objects;

public class MailListItem implements SelectableItem {
    public final MailMessage mail;
    public boolean selected;
    public boolean flagged;
    public int position;
    public boolean inCurrentFolder;

    /**
     * The mail must be non-null, because isDraft is called on it at once. The flag starts out
     * equal to the draft state. mailTab is used only in the folder check.
     */
    public MailListItem(String mailTab, MailMessage mail) {
        this.mail = mail;
        flagged = mail.isDraft();
        // This is true only when the parent item and its identifier both exist and equal mailTab.
        // For example, parent id "a" with tab "a" gives true, while a null parent gives false.
        inCurrentFolder = mail.getParentItem() != null && mail.getParentItem().getItemIdentifier() != null && mail.getParentItem().getItemIdentifier().equals(mailTab);
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public int getViewType() {
        // Every row of this type reports the same fixed view type.
        return 1001;
    }

    @Override
    public String getItemId() {
        return mail.getMessageKey();
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public int getPosition() {
        return position;
    }

    public MailMessage getMail() {
        return mail;
    }

    public boolean isInCurrentFolder() {
        return inCurrentFolder;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int contentHash() {
        return mail.contentHash();
    }

    @Override
    public boolean contentEquals(Object item) {
        // Another row is compared through its message; any other object is passed unchanged to the
        // message's own contentEquals.
        return item instanceof MailListItem ? mail.contentEquals(((MailListItem) item).getMail()) : mail.contentEquals(item);
    }


    /**
     * Equality ignores selected, flagged and position, so two rows for the same message are equal
     * even when only one of them is selected.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MailListItem)) return false;
        MailListItem that = (MailListItem) o;
        return Objects.equals(mail, that.mail);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mail);
    }
}
