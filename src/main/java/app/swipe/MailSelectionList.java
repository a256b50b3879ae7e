/*
 * Mail details list that keeps track of one selected MailListItem across list updates. On each
 * update, setItems copies each old mail item's position into the equal new item, hands the list to
 * the base adapter, then swaps the selection for its equal element in the new list. selectItemAt
 * moves the selection by index.
 */
package app.swipe;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.selection.diff.ItemDiffCallback;
import app.selection.diff.SelectableDiffCallback;
import adapter.list.ItemListAdapter;
import app.mail.attachment.selection.AttachmentClickListener;
import app.mail.attachment.selection.AttachmentSelectionListener;
import app.mail.slider.list.MailListItem;
import app.selection.item.SelectableItem;
import app.mail.details.ui.MailActionListener;
import app.mail.details.ui.MailDetailsAdapter;

import java.util.Collection;

public class MailSelectionList extends ItemListAdapter {

    @Nullable
    public MailListItem selectedItem;

    public MailSelectionList(Context context, AttachmentSelectionListener listener, AttachmentClickListener attachmentClickListener,
                             MailActionListener mailActionListener, ItemCallback<MailListItem> callback) {
        super(context);
        registerFactory(new MailDetailsAdapter(1001, listener, attachmentClickListener, mailActionListener, callback));
    }

    @Override
    public void setItems(Collection<? extends SelectableItem> items, boolean notify) {

        // Done before super.setItems, while getItems() still returns the old items whose positions
        // are copied over.
        if (!getItems().isEmpty()) {
            for (SelectableItem item : getItems()) {
                if (item.getViewType() == 1001)
                    syncItemCount((MailListItem) item, items);
            }
        }

        super.setItems(items, notify);

        if (selectedItem != null) {
            int selectedItemPosition = getItems().indexOf(selectedItem);
            // The selection is matched by equals, so it now points to the new list's object; when
            // no equal item exists, it keeps the old one.
            if (selectedItemPosition != -1)
                selectedItem = (MailListItem) getItems().get(selectedItemPosition);
        }
    }

    public interface ItemCallback<Item extends SelectableItem> {
        void onItemSelected(Item item);
    }

    @Nullable
    public MailListItem getSelectedItem() {
        return selectedItem;
    }

    /**
     * Returns -1 when nothing is selected or when the selected item is no longer in the list.
     */
    public int getSelectedIndex() {
        return getItems().indexOf(selectedItem);
    }

    public void setSelectedItem(@NonNull MailListItem item) {
        selectedItem = item;
    }

    public void selectItemAt(int position) {
        // Does nothing until an item has been selected. A position past the end selects the last
        // item; for example, position 7 in a list of 5 selects index 4.
        if (selectedItem != null && getItems() != null && !getItems().isEmpty()) {

            if (position < getItems().size()) {
                SelectableItem itemAtPosition = getItems().get(position);
                if (itemAtPosition.getViewType() == 1001)
                    selectedItem = (MailListItem) itemAtPosition;
            } else
                selectedItem = (MailListItem) getItems().get(getItems().size() - 1);
        }
    }

    public final void syncItemCount(MailListItem oldItem, Collection<? extends SelectableItem> newItems) {
        // A position of 0 is not copied, and only the first equal new item receives the value.
        if (oldItem.getPosition() != 0) {
            for (SelectableItem newItem : newItems) {
                if (newItem.equals(oldItem)) {
                    ((MailListItem) newItem).setPosition(oldItem.getPosition());
                    break;
                }
            }
        }
    }


    @Override
    public ItemDiffCallback createDiffCallback() {
        return new SelectableDiffCallback();
    }
}
