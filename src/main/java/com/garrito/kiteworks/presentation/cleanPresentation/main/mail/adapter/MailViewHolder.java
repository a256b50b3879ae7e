package com.garrito.kiteworks.presentation.cleanPresentation.main.mail.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.service.mail.BoxType;
import com.garrito.kiteworks.presentation.customui.views.CustomEndEllipsisTextView;

import app.model.MailMessage;
import app.model.MailRecipient;
import app.swipe.SwipeBackgroundItem;
import app.ui.common.DateUtils;

import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Row for one mail message. The swipe views come from the superclass, so both bindings run against
 * the same itemView.
 */
public class MailViewHolder extends SwipeItemViewHolder {

  @BindView(R.id.tv_sender_name) public CustomEndEllipsisTextView tvSenderEmail;
  @BindView(R.id.tv_date) public TextView tvDate;
  @BindView(R.id.tv_mail_subject) public TextView tvSubject;
  @BindView(R.id.tv_mail_body) public TextView tvBody;
  @BindView(R.id.tv_expiration_date) public TextView tvExpirationDate;
  @BindView(R.id.tv_files) public TextView tvFiles;
  @BindView(R.id.tv_mail_box_type) public TextView tvMailBoxType;

  @BindView(R.id.iv_unread_indicator) public ImageView ivUnreadIndicator;

  public final Context context;
  public final int colorBlack;
  public final int colorGray;

  public SwipeBackgroundItem swipeActions;

  public MailViewHolder(View itemView) {
    super(itemView);
    context = itemView.getContext();
    // The superclass constructor has already bound the swipe views. This binds only the fields
    // declared here.
    ButterKnife.bind(this, itemView);
    // Colours are resolved once per holder, so each bind only swaps ints.
    colorBlack = ContextCompat.getColor(context, android.R.color.black);
    colorGray = ContextCompat.getColor(context, R.color.text_color_gray);
    // The box type label starts hidden, and nothing in bind shows it again.
    hideMailBoxType();
  }

  public MailViewHolder(View itemView, SwipeBackgroundItem swipeActions) {
    this(itemView);
    this.swipeActions = swipeActions;
  }

  /**
   * Order matters: bindSenderEmail sets the name text before bindUnreadIndicator may recolour it.
   */
  public void bind(@NonNull MailMessage message, BoxType boxType) {
    setItem(message);
    bindSenderEmail(message, boxType);
    // The swipe background is applied only when one was passed at construction. Otherwise the
    // layout's own look stays.
    if (swipeActions != null) applySwipeActions(swipeActions);
    // The date is formatted in UTC as two-digit month, two-digit day and four-digit year,
    // separated by slashes.
    tvDate.setText(DateUtils.formatDateUtc("MM/dd/yyyy", message.getCreatedDate(), Locale.getDefault()));
    bindSubjectAndBody(message);
    bindFiles(message);
    bindExpirationDate(message);
    bindUnreadIndicator(message, boxType);
  }

  public final void bindExpirationDate(@NonNull MailMessage message) {
    long expirationDateLong = message.getTimestamp();
    // The date shows only for a positive timestamp on a message with attachments. Zero or negative
    // hides the field, so a recycled row never keeps an old date.
    if (expirationDateLong > 0 && message.hasAttachments()) {
      tvExpirationDate.setVisibility(View.VISIBLE);
      String expirationDate = DateUtils.formatDateUtc("MM/dd/yyyy", new Date(expirationDateLong), Locale.getDefault());
      tvExpirationDate.setText(expirationDate);
    } else {
      tvExpirationDate.setVisibility(View.GONE);
    }
  }

  public final void bindFiles(@NonNull MailMessage message) {
    if (message.hasAttachments()) {
      tvFiles.setVisibility(View.VISIBLE);
      // Only the bare number is shown, e.g. "3", with no label.
      tvFiles.setText(String.valueOf(message.getAttachmentCount()));
    } else tvFiles.setVisibility(View.GONE);
  }

  public final void bindSubjectAndBody(@NonNull MailMessage message) {
    // The subject line reads getSender. Null or empty falls back to the no-subject string.
    SpannableStringBuilder subject = !TextUtils.isEmpty(message.getSender())
            ? new SpannableStringBuilder(message.getSender())
            : new SpannableStringBuilder(context.getString(R.string.mail_no_subject));

    // Snippet line breaks become spaces. A null or empty snippet shows the no-content string.
    SpannableStringBuilder body = !TextUtils.isEmpty(message.getSnippet()) ? new SpannableStringBuilder(flattenNewlines(message.getSnippet()))
            : new SpannableStringBuilder(context.getString(R.string.mail_no_content));

    tvSubject.setText(subject, TextView.BufferType.SPANNABLE);
    tvBody.setText(body, TextView.BufferType.SPANNABLE);
  }

  public final void bindUnreadIndicator(@NonNull MailMessage message, BoxType boxType) {
    // Inbox non-drafts always show the indicator, and the name colour is left as it was.
    if (boxType == BoxType.INBOX && !message.isDraft()) {
      ivUnreadIndicator.setVisibility(View.VISIBLE);
    } else {
      ivUnreadIndicator.setVisibility(View.INVISIBLE);
      // Otherwise the name is black with at least one To recipient and gray with none.
      // getToRecipients must not return null.
      if (!message.getToRecipients().isEmpty()) tvSenderEmail.setTextColor(colorBlack);
      else tvSenderEmail.setTextColor(colorGray);
    }
  }

  public final void bindSenderEmail(MailMessage message, BoxType boxType) {
    // Clears any suffix left by an earlier bind of this recycled row.
    tvSenderEmail.clearEnding();
    // Inbox and trash show the sender. Other boxes show the first recipient. A null display name
    // leaves empty text.
    if (boxType == BoxType.INBOX || boxType == BoxType.TRASH) {
      tvSenderEmail.setText(getSenderDisplayName(message));
    } else {
      List<MailRecipient> toRecipients = message.getToRecipients();
      if (!toRecipients.isEmpty()) {
        MailRecipient mailRecipient = toRecipients.get(0);
        String emailDisplayName;
        // A non-empty label is preferred over the address.
        if (!TextUtils.isEmpty(mailRecipient.getLabel())) emailDisplayName = mailRecipient.getLabel();
        else emailDisplayName = mailRecipient.getEmail();
        int recipientsSize = toRecipients.size();
        // The extra recipients become a suffix. With 4 recipients the first name is shown plus the
        // string for 3 more.
        if (recipientsSize > 1) {
          String ending = context.getString(R.string.sendMail_recipients_more, recipientsSize - 1);
          tvSenderEmail.setTextWithEnding(emailDisplayName, ending);
        } else {
          tvSenderEmail.setText(emailDisplayName);
        }
      } else {
        tvSenderEmail.setText(R.string.mail_no_recipient);
      }
    }
  }

  @Nullable public final String stripEmailDomain(String email) {
    String result = email;
    if (email == null) {
      result = null;
    } else if (email.contains("@")) {
      result = email.substring(0, email.indexOf("@"));
    }
    return result;
  }

  /**
   * LF and CR are replaced separately, so "a\r\nb" becomes "a  b" with two spaces.
   */
  public final String flattenNewlines(String s) {
    String tmp = s.replace("\n", " ");
    return tmp.replace("\r", " ");
  }

  /**
   * Tries the parent item's label cut at "@", then its email. Returns null without a parent item
   * or when both are empty.
   */
  @Nullable public final String getSenderDisplayName(MailMessage message) {
    String from = null;

    if (message.getParentItem() != null) {
      from = stripEmailDomain(message.getParentItem().getTitle());
      String fromEmail = message.getParentItem().getOwner();
      if (!TextUtils.isEmpty(from)) return from;
      if (!TextUtils.isEmpty(fromEmail)) return fromEmail;
    }
    return null;
  }

  public void hideMailBoxType() {
    tvMailBoxType.setVisibility(View.GONE);
  }
}
