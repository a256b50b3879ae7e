/*
 * Supplies the shared row rendering for workspace list entries on top of SelectableAdapter.
 * createHolder inflates the row layout and wires its actions-menu button. A subclass's bind calls
 * bindEntry last, so the base fills the holder, sets menu visibility, rebuilds the badge strip and
 * status icon from getBadges and getStatusBadge, and then hands off to the selection binding. The
 * swipe action set has to be in place before holders are created, because each new holder receives
 * it in its constructor.
 */
package app.workspace.entry.badge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.main.files.workspace.base.WorkspaceEntryViewHolder;

import app.folder.listener.FolderContentCallbacks;
import app.model.WorkspaceItem;
import app.selection.adapter.SelectableAdapter;
import app.selection.item.SelectableItem;
import app.swipe.SwipeBackgroundItem;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public abstract class BaseEntryDelegate<T extends WorkspaceItem> extends SelectableAdapter<T, WorkspaceEntryViewHolder> {

    /**
     * May be null, in which case taps on the actions menu do nothing.
     */
    public final FolderContentCallbacks actionListener;
    public final boolean menuVisible;
    /**
     * isPositionSelectable returns this unchanged, so it enables or disables selection for every
     * row alike; subclasses can only narrow it further.
     */
    public final boolean positionsSelectable;
    /**
     * Fixed English pattern: abbreviated month, day, year, then 12-hour time with an AM/PM marker,
     * regardless of the device locale.
     */
    public SimpleDateFormat dateFormat;
    /**
     * Null unless the five-argument constructor is used; createHolder hands the current value to
     * each new holder, so a later change affects only holders created afterward.
     */
    public SwipeBackgroundItem actionSet;

    public BaseEntryDelegate(int idViewType, FolderContentCallbacks actionListener, boolean menuVisible, boolean selectable) {
        super(idViewType);
        this.actionListener = actionListener;
        this.menuVisible = menuVisible;
        this.positionsSelectable = selectable;

        dateFormat = new SimpleDateFormat("MMM dd, yyyy, hh:mm a", Locale.ENGLISH);
    }

    @Nullable
    public abstract List<StatusBadge> getBadges(T entry);

    @Nullable
    public abstract StatusBadge getStatusBadge(T entry);

    private void onActionsClicked(WorkspaceEntryViewHolder holder, List<SelectableItem> items, View v) {
        // The position is read at click time rather than captured at creation, because the holder
        // may since have been rebound to another row; the click is forwarded only when a listener
        // exists and isSelectionBlocked reports false for that position.
        int position = holder.getAdapterPosition();
        if (actionListener != null && !isSelectionBlocked(position, items)) {
            actionListener.onItemsSelected(3223, (WorkspaceItem) items.get(position));
        }
    }

    @SuppressLint("InflateParams")
    public final View createBadgeView(StatusBadge badge, Context context) {
        // loadIcon throws for an unsupported badge type, so a bad type fails here, during binding.
        Drawable badgeIcon = badge.loadIcon(context);
        ImageView barBadgeView = new ImageView(context);
        barBadgeView.setImageDrawable(badgeIcon);
        // Zero width with weight 1 makes all badges share the strip's width equally; for example,
        // three badges each take a third.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        barBadgeView.setLayoutParams(layoutParams);
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.badges_padding);
        barBadgeView.setPadding(padding, padding, padding, padding);
        return barBadgeView;
    }

    @Override
    public WorkspaceEntryViewHolder createHolder(ViewGroup parent, List<? extends SelectableItem> items) {
        // attachToRoot is false, so the inflated root gets the parent's layout parameters without
        // being added to the parent here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workspace, parent, false);
        WorkspaceEntryViewHolder holder = new WorkspaceEntryViewHolder(view, actionSet);

        // The lambda captures the items list passed to createHolder, not a list looked up again at
        // click time.
        holder.entryActionsMenu.setOnClickListener(v -> onActionsClicked(holder, (List<SelectableItem>) items, v));
        return holder;
    }

    public void bindEntry(@NonNull T entry, @NonNull WorkspaceEntryViewHolder holder, @NonNull List<SelectableItem> payloads) {
        // Base binding
        Context context = holder.itemView.getContext();

        holder.bindEntry(entry);
        // INVISIBLE rather than GONE keeps the button's space, so the row does not reflow when
        // selection mode starts or ends.
        holder.entryActionsMenu.setVisibility((menuVisible && !selectionActive) ? View.VISIBLE : View.INVISIBLE);

        List<StatusBadge> statuses = getBadges(entry);
        if (statuses != null && !statuses.isEmpty()) {
            // Clears the badges from a previous binding of this reused holder; without this, icons
            // would pile up across binds. Two badges yield exactly two ImageViews.
            holder.workspaceMetadataIcons.removeAllViews();
            holder.workspaceMetadataIcons.setVisibility(View.VISIBLE);
            for (StatusBadge badge : statuses) {
                holder.workspaceMetadataIcons.addView(createBadgeView(badge, context));
            }
        } else {
            // On an empty or null list, any old badge views stay attached but are hidden with the
            // strip.
            holder.workspaceMetadataIcons.setVisibility(View.GONE);
        }
        StatusBadge status = getStatusBadge(entry);
        if (status != null) {
            holder.iconStatus.setVisibility(View.VISIBLE);
            holder.iconStatus.setImageDrawable(status.loadIcon(context));
        } else {
            holder.iconStatus.setVisibility(View.GONE);
        }
        // Runs after all row content is set, so whatever the selection binding changes is applied
        // on top of the subclass's values.
        super.bind(entry, holder, payloads);
    }

    // SelectableAdapter
    @Override
    public void setItemSelected(boolean selected, WorkspaceEntryViewHolder holder, List<SelectableItem> payloads) {
        // After the base handling, a selected row's entry icon is replaced by a checked box and an
        // unselected one by an unchecked box.
        super.setItemSelected(selected, holder, payloads);
        if (selected) {
            holder.entryIcon.setImageResource(R.drawable.ic_checked_box);
        } else {
            holder.entryIcon.setImageResource(R.drawable.ic_unchecked_box);
        }
    }

    @Override
    public boolean isPositionSelectable(int position, List<SelectableItem> items) {
        // Ignores both position and items.
        return positionsSelectable;
    }

    public BaseEntryDelegate(int idViewType, FolderContentCallbacks actionListener, boolean menuVisible, boolean selectable,
                             SwipeBackgroundItem swipeActionSet) {
        // Chains to the four-argument constructor, then stores the swipe set that createHolder
        // passes to each holder.
        this(idViewType, actionListener, menuVisible, selectable);
        actionSet = swipeActionSet;
    }

}
