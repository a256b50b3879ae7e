/*
 * Turns a flat list of SharedMember objects into the rows of a selectable list. Member rows and
 * group header rows are each handled by their own registered factory. setMembers splits the
 * members into an owner group and a members group by comparing getLinkCount() with the owner role
 * id. It adds a header before each non-empty group and shows an empty state when no rows result.
 */
package app.selnera.adapter;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.R;

import app.menu.callback2.MenuOptionListener;
import adapter.list.SelectableAdapter;
import app.selection.item.SelectableItem;
import app.model.Permission;
import app.model.SharedMember;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MemberListAdapter extends SelectableAdapter {

    public final String ownerLabel;
    public final String membersLabel;

    public MemberListAdapter(Context context, String currentUserId, MenuOptionListener menuOptionListener) {
        // 1018: member rows, 1019: group header rows
        registerFactory(new MemberRowFactory(1018, menuOptionListener, currentUserId));
        registerFactory(new GroupHeaderFactory(1019));

        Resources resources = context.getResources();
        ownerLabel = resources.getString(R.string.group_folder_owner);
        membersLabel = resources.getString(R.string.group_members);
    }

    /**
     * An empty group adds nothing, not even its header, so a header never appears without rows
     * below it.
     */
    public final void addGroupIfNotEmpty(MemberGroupItem groupItem, List<SharedMember> members, List<SelectableItem> items) {
        if (!members.isEmpty()) {
            items.add(groupItem);
            items.addAll(members);
        }
    }

    /**
     * Owners come first, and only the owner header has showInfo set. Example: A (owner role id), B
     * and C give [owner header, A, members header, B, C]; an empty input gives an empty list.
     */
    public final List<SelectableItem> buildItems(List<SharedMember> members) {
        List<SelectableItem> items = new ArrayList<>();

        MemberGroupItem ownerGroup = new MemberGroupItem(ownerLabel, true);
        addGroupIfNotEmpty(ownerGroup, filterOwners(members), items);

        MemberGroupItem membersGroup = new MemberGroupItem(membersLabel, false);
        addGroupIfNotEmpty(membersGroup, filterNonOwners(members), items);

        return items;
    }

    /**
     * This is the exact complement of filterOwners, so each member lands in one group, in input
     * order.
     */
    public final List<SharedMember> filterNonOwners(List<SharedMember> members) {
        List<SharedMember> filtered = new ArrayList<>();
        for (SharedMember member : members) {
            if (Permission.Role.OWNER.getRoleId() != member.getLinkCount()) {
                filtered.add(member);
            }
        }
        return filtered;
    }

    public final List<SharedMember> filterOwners(List<SharedMember> members) {
        List<SharedMember> owners = new ArrayList<>();
        for (SharedMember member : members) {
            if (Permission.Role.OWNER.getRoleId() == member.getLinkCount()) {
                owners.add(member);
            }
        }
        return owners;
    }

    public void setMembers(List<SharedMember> members) {
        super.setItems(buildItems(members));
        // The check runs after setItems, so the empty state appears only when both groups were
        // empty.
        if (getItems().isEmpty()) {
            showEmptyState(-1, R.string.emptyState_managePeople_message, -1, -1, -1);
        }
    }

    public void setHeaderListener(@NonNull OnHeaderInfoClickListener listener) {
        // This casts whatever factory is registered under the header view type 1019.
        // requireNonNull throws a NullPointerException with this message if none is registered.
        GroupHeaderFactory factory = (GroupHeaderFactory) getFactories().get(1019);
        Objects.requireNonNull(factory, "Please register MemberGroupHeaderViewHolderFactory");
        factory.setHeaderListener(listener);
    }
}
