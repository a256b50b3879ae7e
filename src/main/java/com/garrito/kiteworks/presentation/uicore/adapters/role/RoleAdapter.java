/*
 * Shows a list of Permission rows in a RecyclerView, each with a radio button and the permission's
 * user email. One role id, kept in selectedPosition, decides which rows appear checked: a row is
 * checked when its role id equals that value. A tap on a row whose role id differs reports that
 * role id to the listener. The adapter never changes selectedPosition on its own, so the owner
 * must call setSelectedPosition, which redraws every row.
 */
package com.garrito.kiteworks.presentation.uicore.adapters.role;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrito.kiteworks.R;

import app.model.Permission;

import java.util.List;

public class RoleAdapter extends RecyclerView.Adapter<RoleAdapter.RoleHolder>
{
    public List<Permission> items;

    public OnRoleSelectedListener listener;

    public Context context;

    /**
     * Compared with Permission role ids, not list indexes; it starts at 0, so rows with role id 0
     * show as checked until it is set.
     */
    public int selectedPosition;

    public RoleAdapter(Context context, @NonNull List<Permission> items, OnRoleSelectedListener listener)
    {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RoleHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(context).inflate(R.layout.item_role, parent, false);
        return new RoleHolder(v);
    }

    @Override
    public void onBindViewHolder(RoleHolder holder, int position)
    {
        Permission item = items.get(position);

        updateCheckedState(holder, item);

        holder.textView.setText(item.getUserEmail());

        // The listener is reattached on every bind so that a recycled row view always reports the
        // item it now shows.
        holder.itemView.setOnClickListener(v -> onItemClicked(item, v));
    }

    private void onItemClicked(Permission item, View v)
    {
        // A tap on the already selected role does nothing, so the listener never hears the current
        // selection again.
        if (item.getRoleId() != selectedPosition)
            listener.onRoleSelected(item.getRoleId());
    }

    public final void updateCheckedState(RoleHolder holder, Permission item)
    {
        if (item.getRoleId() != selectedPosition)
            holder.radioButton.setChecked(false);
        else
            holder.radioButton.setChecked(true);
    }

    @Override
    public int getItemCount()
    {
        return items == null ? 0 : items.size();
    }

    public void setSelectedPosition(int selectedPosition)
    {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public class RoleHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.roleItem_radioButton)
        public RadioButton radioButton;

        @BindView(R.id.roleItem_name)
        public TextView textView;

        public RoleHolder(View itemView)
        {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnRoleSelectedListener
    {
        void onRoleSelected(int roleId);
    }
}
