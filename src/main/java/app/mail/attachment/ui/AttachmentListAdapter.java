/*
 * Shows a mail's attachments as a selectable list that ends in a footer spacer. The constructor
 * registers an attachment row factory and a footer factory, and setAttachments loads the given
 * items, appends one FooterItem sized from the footer_height dimension, and refreshes the whole
 * list.
 */
package app.mail.attachment.ui;

import android.content.Context;

import com.garrito.kiteworks.R;

import adapter.footer.items.FooterItem;
import adapter.footer.items.FooterItemFactory;
import adapter.list.SelectableAdapter;
import app.model.MailAttachment;
import app.selection.item.SelectableItem;

import java.util.List;

public class AttachmentListAdapter extends SelectableAdapter {
    public final Context context;

    public interface RemoveListener {
        void onRemove(MailAttachment item);
    }

    public interface ItemClickListener {
        void onClick(MailAttachment attachment);
    }

    public AttachmentListAdapter(Context context, RemoveListener removeListener, ItemClickListener itemClickListener) {
        super();
        this.context = context;
        registerFactory(new AttachmentAdapter(1017, removeListener, itemClickListener));
        registerFactory(new FooterItemFactory(1002));
    }

    public void setAttachments(List<? extends SelectableItem> items) {
        setItems(items);
        // getDimensionPixelOffset truncates the dimension to whole pixels, so the spacer height is
        // an int.
        addItem(new FooterItem(context.getResources().getDimensionPixelOffset(R.dimen.footer_height)));
        notifyDataSetChanged();
    }
}
