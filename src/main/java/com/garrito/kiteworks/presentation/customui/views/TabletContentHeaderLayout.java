/*
 * Shows a sortable file-list header in which one arrow marks the current column and direction, and
 * column clicks ask a listener for a new sort. The view is built in code with an initial
 * FileSortOrder, which sets the arrows right after binding. The current order changes only through
 * updateArrowIndicators, and each click sends one of two integer codes chosen by comparing the
 * clicked column with that order.
 */
package com.garrito.kiteworks.presentation.customui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrito.kiteworks.R;

import app.events.FileSortOrder;

import java.util.List;

/**
 * The lint check is suppressed because the only constructor takes a sort order, so the view cannot
 * be inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class TabletContentHeaderLayout extends ConstraintLayout {
    /**
     * Arrows are bound in the order name, updated, size, matching the indices 0, 1 and 2 used
     * below.
     */
    @BindViews({R.id.item_arrow_name, R.id.item_arrow_updated, R.id.item_arrow_size})
    public List<ImageView> arrowIndicatorList;
    public SortRequestListener clickListener;
    public FileSortOrder sortOrder;

    public TabletContentHeaderLayout(Context context, FileSortOrder initialOrder) {
        super(context);
        // sortOrder is assigned here and whenever the arrows are updated, and the column clicks
        // compare against it.
        sortOrder = initialOrder;
        initLayout(initialOrder);
    }

    private void setupViewByOrder(FileSortOrder order) {
        updateArrowIndicators(order);
    }

    public final void showArrow(ImageView view, @DrawableRes int iconId) {
        // Hiding every arrow first keeps at most one visible.
        hideArrows();
        view.setVisibility(View.VISIBLE);
        view.setImageResource(iconId);
    }

    public final void hideArrows() {
        for (ImageView arrow : arrowIndicatorList) {
            arrow.setVisibility(View.INVISIBLE);
        }
    }

    public void updateArrowIndicators(FileSortOrder order) {
        // An order not named in the switch still updates sortOrder but leaves the arrows as they
        // were.
        sortOrder = order;
        switch (order) {
            case NAME_ASC:
                showArrow(arrowIndicatorList.get(0), R.drawable.ic_arrow_up);
                break;
            case MODIFIED_ASC:
                showArrow(arrowIndicatorList.get(1), R.drawable.ic_arrow_up);
                break;
            case SIZE_ASC:
                showArrow(arrowIndicatorList.get(2), R.drawable.ic_arrow_up);
                break;
            case NAME_DESC:
                showArrow(arrowIndicatorList.get(0), R.drawable.ic_arrow_down);
                break;
            case MODIFIED_DESC:
                showArrow(arrowIndicatorList.get(1), R.drawable.ic_arrow_down);
                break;
            case SIZE_DESC:
                showArrow(arrowIndicatorList.get(2), R.drawable.ic_arrow_down);
                break;
        }
    }

    public final void initLayout(FileSortOrder initialOrder) {
        inflate(getContext(), R.layout.item_files_folder_header, this);
        ButterKnife.bind(this);
        setupViewByOrder(initialOrder);
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public TabletContentHeaderLayout setOnColumnClickListener(SortRequestListener listener) {
        clickListener = listener;
        return this;
    }

    @OnClick
    public void onClickListener(View v) {
        if (clickListener == null) {
            return;
        }
        // Each column sends one code when the current order is that column's ascending order and
        // another otherwise, e.g. the name column sends 33554434 under NAME_ASC and 33554433 under
        // any other order; sortOrder itself is not changed here.
        switch (v.getId()) {
            case R.id.column_title_name:
                clickListener.onSortRequested(
                        sortOrder == FileSortOrder.NAME_ASC ? 33554434 : 33554433
                );
                break;
            case R.id.column_title_updated:
                clickListener.onSortRequested(
                        sortOrder == FileSortOrder.MODIFIED_ASC ? 33554437 : 33554438
                );
                break;
            case R.id.column_title_size:
                clickListener.onSortRequested(
                        sortOrder == FileSortOrder.SIZE_ASC ? 33554436 : 33554435
                );
                break;
        }
    }

    public interface SortRequestListener {
        void onSortRequested(int action);
    }
}
