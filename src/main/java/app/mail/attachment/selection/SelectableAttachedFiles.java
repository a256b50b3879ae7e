/*
 * A list adapter for mail attachments that registers one row factory, for view type 1017, and
 * allows only single selection. Incoming lists are passed through setSelectedAttachments, which
 * marks attachments as selected and then hands the whole list to setItems. A null list clears the
 * items. getSelectableAttachments reads back only the rows of view type 1017.
 */
package app.mail.attachment.selection;

import app.model.MailAttachment;
import app.selection.diff.ItemDiffCallback;
import app.selection.diff.SelectableDiffCallback;
import app.selection.item.SelectableItem;
import adapter.list.SelectableAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class SelectableAttachedFiles extends SelectableAdapter {

    /**
     * Compared against each attachment's getName(). It starts empty, so until entries are added
     * only an attachment's own selected flag counts.
     */
    public final List<String> preselectedIds;

    public SelectableAttachedFiles(AttachmentSelectionListener selectionListener, AttachmentClickListener clickListener) {
        // 1017 is the view type of attachment items
        registerFactory(new SelectableAttachedFileAdapter(1017, selectionListener, clickListener));

        // Only one attachment can be selected at a time.
        setMultiSelectEnabled(false);
        preselectedIds = new ArrayList<>(0);
    }

    public List<MailAttachment> getSelectableAttachments() {
        List<MailAttachment> selectableMailAttachments = new ArrayList<>();
        for (SelectableItem item : getItems()) {
            // Only rows with the view type registered in the constructor are kept, and each is
            // cast to MailAttachment; rows of any other type are skipped.
            if (item.getViewType() == 1017) {
                selectableMailAttachments.add((MailAttachment) item);
            }
        }

        return selectableMailAttachments;
    }

    @SuppressWarnings("unchecked")
    public void setSelectedAttachments(List data) {
        // A null list removes all current items instead of setting an empty one.
        if (data == null) {
            clearItems();
            return;
        }

        // Incoming attachments that are selected or preselected are marked selected before the new items are set
        for (Object item : data) {
            // Entries that are not MailAttachment are left untouched but still passed to setItems.
            if (!(item instanceof MailAttachment)) {
                continue;
            }
            MailAttachment attachment = (MailAttachment) item;
            if (attachment.isSelected() || preselectedIds.contains(attachment.getName())) {
                attachment.setSelected(true);
            }
        }

        setItems(data);
    }

    @Override
    public ItemDiffCallback createDiffCallback() {
        return new SelectableDiffCallback();
    }
}
