package app.swipe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.R;

import app.selection.adapter.BaseItemAdapter;
import app.model.MailMessage;
import app.selection.item.SelectableItem;

import java.util.List;

public class MailSearchAdapter extends BaseItemAdapter<MailMessage, MailSearchViewHolder> {

	public final MailClickListener clickListener;
	public String query;

	public MailSearchAdapter(int viewType, @NonNull MailClickListener clickListener) {
		super(viewType);
		this.clickListener = clickListener;
		// Starts empty so bindMail always gets a non-null query; setQuery should keep it non-null.
		this.query = "";
	}

	@Override
	public void bind(@NonNull MailMessage item, @NonNull MailSearchViewHolder holder, @NonNull List<SelectableItem> items) {
		holder.bindMail(item, query);
	}

	@NonNull
	@Override
	public MailSearchViewHolder createViewHolder(@NonNull ViewGroup parent, final List<SelectableItem> items) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mail, parent, false);
		MailSearchViewHolder vh = new MailSearchViewHolder(view);
		// The listener is set once per holder, so the position is read at click time, not at bind
		// time.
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
	private void onRowClick(MailSearchViewHolder holder, final List<SelectableItem> items, View v) {
		final int position = holder.getAdapterPosition();
		// Drops clicks whose position isOutOfRange rejects, such as NO_POSITION (-1) while the row
		// is being removed.
		if (isOutOfRange(position, items)) return;

		// Assumes every item in this list is a MailMessage.
		clickListener.onItemClick((MailMessage) items.get(position));
	}

	/**
	 * Rows that are already bound keep their old highlights until they are bound again, because
	 * this does not notify the adapter.
	 */
	public void setQuery(String query) {
		this.query = query;
	}

}
