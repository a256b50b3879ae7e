package app.swipe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.service.mail.BoxType;
import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.adapter.MailViewHolder;

import app.selection.adapter.BaseItemAdapter;
import app.model.MailMessage;
import app.selection.item.SelectableItem;

import java.util.List;

/**
 * Mail list rows, all bound with the adapter's box type rather than each message's own box.
 */
public class MailListAdapter extends BaseItemAdapter<MailMessage, MailViewHolder> {

    public final BoxType boxType;
    public final MailClickListener clickListener;
    public final SwipeBackgroundItem options;

    public MailListAdapter(int viewType, BoxType boxType, @NonNull MailClickListener clickListener, SwipeBackgroundItem options) {
        super(viewType);

        this.boxType = boxType;
        this.clickListener = clickListener;
        this.options = options;
    }

    @Override
    public void bind(@NonNull MailMessage item, @NonNull MailViewHolder holder, @NonNull List<SelectableItem> items) {
        holder.bind(item, boxType);
    }

    @NonNull
    @Override
    public MailViewHolder createViewHolder(@NonNull ViewGroup parent, final List<SelectableItem> items) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mail, parent, false);
        // Every row holder receives the same options instance.
        MailViewHolder vh = new MailViewHolder(view, options);
        vh.itemView.setOnClickListener(v -> onRowClick(vh, items, v));


        return vh;
    }

    /**
     * Called when an {@link MailMessage} is clicked
     *
     * @param holder viewHolder corresponding to the clicked item, used to retrieve the adapter position
     * @param items  item groups to retrieve the clicked item
     * @param v      model {@link View} of the clicked item
     */
    @SuppressWarnings("unused")
    private void onRowClick(MailViewHolder holder, final List<SelectableItem> items, View v) {
        // The position is read at click time. isOutOfRange decides whether positions such as
        // NO_POSITION (-1) are dropped.
        final int position = holder.getAdapterPosition();
        if (isOutOfRange(position, items)) return;

        // Assumes every item in this list is a MailMessage.
        clickListener.onItemClick((MailMessage) items.get(position));
    }
}
