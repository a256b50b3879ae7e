/*
 * Binds the mail row views of a MailViewHolder onto its public fields and clears them again. The
 * constructor first lets the swipe binding superclass fill the swipe views, then looks up the
 * eight mail views in the same source view. Unbind works in the reverse order: it clears the mail
 * fields first and then lets the superclass clear the swipe fields.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.main.mail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.customui.views.CustomEndEllipsisTextView;

import butterknife.internal.Utils;

public class MailViewHolder_ViewBinding extends SwipeItemViewHolder_ViewBinding {
  /**
   * Hides the superclass's own target field, so each level checks and nulls its own copy.
   */
  public MailViewHolder target;

  @UiThread
  public MailViewHolder_ViewBinding(MailViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the layout lacks the id or holds a view of another class.
    target.tvSenderEmail = Utils.findRequiredViewAsType(source, R.id.tv_sender_name, "field 'tvSenderEmail'", CustomEndEllipsisTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_mail_subject, "field 'tvSubject'", TextView.class);
    target.tvBody = Utils.findRequiredViewAsType(source, R.id.tv_mail_body, "field 'tvBody'", TextView.class);
    target.tvExpirationDate = Utils.findRequiredViewAsType(source, R.id.tv_expiration_date, "field 'tvExpirationDate'", TextView.class);
    target.tvFiles = Utils.findRequiredViewAsType(source, R.id.tv_files, "field 'tvFiles'", TextView.class);
    target.tvMailBoxType = Utils.findRequiredViewAsType(source, R.id.tv_mail_box_type, "field 'tvMailBoxType'", TextView.class);
    target.ivUnreadIndicator = Utils.findRequiredViewAsType(source, R.id.iv_unread_indicator, "field 'ivUnreadIndicator'", ImageView.class);
  }

  @Override public void unbind() {
    MailViewHolder target = this.target;
    // A second unbind call fails here, before the superclass is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSenderEmail = null;
    target.tvDate = null;
    target.tvSubject = null;
    target.tvBody = null;
    target.tvExpirationDate = null;
    target.tvFiles = null;
    target.tvMailBoxType = null;

    target.ivUnreadIndicator = null;

    super.unbind();
  }
}
