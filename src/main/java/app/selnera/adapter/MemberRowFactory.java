/*
 * Creates and binds member rows and decides which members the current user may change. When a
 * holder is created, it looks up the current user's role from the rows and caches it in
 * selectedRole. A tap on a row toggles that member's pending flag and reports the member to the
 * menu listener, but only when canEditMember allows it. bind shows the pending flag in the row's
 * radio button.
 */
package app.selnera.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.selnera.adapter.MemberViewHolder;

import app.menu.callback2.MenuOptionListener;
import app.selection.adapter.BaseItemAdapter;
import app.selection.item.SelectableItem;
import app.model.Permission;
import app.model.SharedMember;
import app.ui.common.CollectionUtils;

import java.util.List;

public class MemberRowFactory extends BaseItemAdapter<SharedMember, MemberViewHolder> {

    public final MenuOptionListener listener;
    public final String currentUserId;
    /**
     * This is read only in createViewHolder, so it must be set before holders are created for the
     * radio button to appear.
     */
    public boolean selectable;
    /**
     * -1 means the role is not known yet; matchesCurrentUser replaces it with the current user's
     * getLinkCount() value.
     */
    public int selectedRole = -1;

    public MemberRowFactory(int viewType, MenuOptionListener listener, String currentUserId) {
        super(viewType);
        this.listener = listener;
        this.currentUserId = currentUserId;
    }

    @Override
    public void bind(@NonNull SharedMember member, @NonNull MemberViewHolder holder, @NonNull List<SelectableItem> allItems) {
        Context context = holder.itemView.getContext();
        holder.profileAvatar.setBackground(context.getResources().getDrawable(R.drawable.ic_avatar_circle_gray));
        Bitmap bitmap = CollectionUtils.createAvatarBitmap(context, member.getTitle());
        holder.profileAvatar.setImageBitmap(bitmap);

        holder.profileName.setText(member.getOwner());
        holder.profileRole.setText(
                member.getPermission() == null ? "" : member.getPermission().getUserEmail());

        // Owner rows keep the divider's space but hide it, because INVISIBLE is used rather than
        // GONE.
        if (Permission.Role.OWNER.getRoleId() == member.getLinkCount()) {
            holder.itemDivider.setVisibility(View.INVISIBLE);
        } else {
            holder.itemDivider.setVisibility(View.VISIBLE);
        }

        holder.radioButton.setChecked(member.isPending());
    }

    @NonNull
    @Override
    public MemberViewHolder createViewHolder(@NonNull ViewGroup parent, List<SelectableItem> allItems) {
        MemberViewHolder holder = new MemberViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_member, parent, false));

        if (selectable) {
            holder.radioButton.setVisibility(View.VISIBLE);
        }

        // look up the current user's role once, from the member rows (view type 1018)
        if (selectedRole == -1) {
            // If no member row matches currentUserId, selectedRole stays -1, and the search runs
            // again for the next holder created.
            for (SelectableItem item : allItems) {
                if (item.getViewType() == 1018) {
                    SharedMember sharedMember = (SharedMember) item;
                    // matchesCurrentUser stores the role as a side effect, so the loop stops at
                    // the first match.
                    if (matchesCurrentUser(sharedMember)) {
                        break;
                    }
                }
            }
        }

        holder.itemView.setOnClickListener(view -> this.onItemClick(holder, allItems, view));

        return holder;
    }

    public final boolean matchesCurrentUser(SharedMember sharedMember) {
        if (sharedMember.getItemIdentifier() != null && sharedMember.getItemIdentifier().equals(currentUserId)) {
            selectedRole = sharedMember.getLinkCount();
            return true;
        }
        return false;
    }

    private void onItemClick(MemberViewHolder holder, List<SelectableItem> allItems, View view) {
        int adapterPosition = holder.getAdapterPosition();
        if (isOutOfRange(adapterPosition, allItems)) {
            return;
        }

        SharedMember member = (SharedMember) allItems.get(adapterPosition);

        // Edit rights are judged using selectedRole as it was cached when holders were created.
        if (canEditMember(currentUserId, selectedRole, member)) {
            member.setPending(!member.isPending());
            if (listener != null) {
                listener.onOptionSelected(member);
            }
        }
    }

    /**
     * An edit is allowed only when three checks pass: the member is not the current user, the
     * member lacks the owner role id, and the user's role is declared at or before MANAGER in
     * Permission.Role. Example: a MANAGER tapping another non-owner member passes all three
     * checks, but no one can edit an owner or themselves.
     */
    public final boolean canEditMember(String currentUserId, int userRole, SharedMember memberToEdit) {
        return !memberToEdit.getItemIdentifier().equals(currentUserId)
                && memberToEdit.getLinkCount() != Permission.Role.OWNER.getRoleId()
                && Permission.Role.fromRoleId(userRole).ordinal() <= Permission.Role.MANAGER.ordinal();
    }
}
