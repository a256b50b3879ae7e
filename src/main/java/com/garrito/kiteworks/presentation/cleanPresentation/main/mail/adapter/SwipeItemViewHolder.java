/*
 * Gives a selectable list row a swipeable foreground over a background with an icon and text.
 * applySwipeActions restyles that background using the views bound in the constructor.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.main.mail.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrito.kiteworks.R;

import app.selection.adapter.SelectableViewHolder;
import app.swipe.SwipeBackgroundItem;

public class SwipeItemViewHolder extends SelectableViewHolder {

  @BindView(R.id.view_foreground) public ViewGroup rlSwipeItemForeground;
  @BindView(R.id.rl_swipe_item_background) public RelativeLayout rlSwipeItemBackground;
  @BindView(R.id.iv_swipe_background_icon) public ImageView swipeBackgroundIcon;
  @BindView(R.id.tv_swipe_background_text) public TextView swipeBackgroundText;

  public SwipeItemViewHolder(View itemView) {
    super(itemView);
    // ButterKnife picks the binding by runtime class, so subclass rows get their own binding. The
    // returned unbinder is dropped.
    ButterKnife.bind(this, itemView);
  }

  public void applySwipeActions(@NonNull SwipeBackgroundItem swipeBackground) {
    // The getBackgroundColor value is passed on as a resource id, not as a color value.
    rlSwipeItemBackground.setBackgroundResource(swipeBackground.getBackgroundColor());
    swipeBackgroundIcon.setImageResource(swipeBackground.getIcon());
    swipeBackgroundText.setText(swipeBackground.getSwipeTextRes());
  }

}
