/*
 * Creates and binds the group header rows of the member list, each backed by a MemberGroupItem. A
 * header shows its group name, and it shows its info text only when the item's showInfo flag is
 * set. A tap on that text goes to the header listener, so setHeaderListener must be called before
 * such a tap can happen.
 */
package app.selnera.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.selnera.adapter.MemberGroupHeaderHolder;

import app.selection.adapter.BaseItemAdapter;
import app.selection.item.SelectableItem;

import java.util.List;

public class GroupHeaderFactory extends BaseItemAdapter<MemberGroupItem, MemberGroupHeaderHolder> {

    /**
     * onHeaderClick calls this directly for any showInfo header. It stays null until
     * setHeaderListener assigns it.
     */
    public OnHeaderInfoClickListener headerListener;

    public GroupHeaderFactory(int viewType) {
        super(viewType);
    }

    @Override
    public void bind(@NonNull MemberGroupItem item, @NonNull MemberGroupHeaderHolder holder, @NonNull List<SelectableItem> allItems) {
        holder.groupName.setText(item.getGroupName());
        if (item.isShowInfo()) {
            holder.userInfoText.setVisibility(View.VISIBLE);
        } else {
            holder.userInfoText.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public MemberGroupHeaderHolder createViewHolder(@NonNull ViewGroup parent, List<SelectableItem> allItems) {
        MemberGroupHeaderHolder holder = new MemberGroupHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_text, parent, false));
        // The position is read when the tap happens, not here, because RecyclerView rebinds one
        // holder to different rows as the list scrolls.
        holder.userInfoText.setOnClickListener(v -> this.onHeaderClick(holder, allItems, v));
        return holder;
    }

    private void onHeaderClick(MemberGroupHeaderHolder holder, List<SelectableItem> allItems, View view) {
        int adapterPosition = holder.getAdapterPosition();
        // A holder that is no longer at a valid index of allItems ignores the tap. This check must
        // come before the lookup and the cast to MemberGroupItem.
        if (!isOutOfRange(adapterPosition, allItems)) {
            MemberGroupItem item = (MemberGroupItem) allItems.get(adapterPosition);
            // Only headers whose info text bind made visible report the tap.
            if (item.isShowInfo()) {
                headerListener.onInfoClick();
            }
        }
    }

    public void setHeaderListener(@NonNull OnHeaderInfoClickListener listener) {
        this.headerListener = listener;
    }
}
