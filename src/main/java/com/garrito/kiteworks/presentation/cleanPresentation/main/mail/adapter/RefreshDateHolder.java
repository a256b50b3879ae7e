package com.garrito.kiteworks.presentation.cleanPresentation.main.mail.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrito.kiteworks.R;

/**
 * Holds the text view for the last mail refresh time, bound from the holder's item view.
 */
public class RefreshDateHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.last_mail_refresh_time)
  public TextView refreshTime;

  protected RefreshDateHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
