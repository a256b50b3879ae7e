package com.garrito.kiteworks.presentation.cleanPresentation.main.mail.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garrito.kiteworks.R;

/**
 * Holds the text view for the last mail refresh time. This constructor binds nothing.
 */
public class RefreshDateHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.last_mail_refresh_time)
  public TextView refreshTime;

  protected RefreshDateHolder() {
    super(null);
  }
}
