/*
 * Shows a mail's recipients behind a prefix, either collapsed to the first address plus a count of
 * the rest or expanded to every address joined by commas. Each shown address carries a gray
 * EmailCopySpan whose showPopup opens a menu to copy that address or all of them. setRecipients
 * must come before either mode, since both read the list and return early while it is null or
 * empty.
 */
package com.garrito.kiteworks.presentation.customui.views;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.garrito.kiteworks.R;

import app.ui.textwatcher.LongPressLinkMovementMethod;

import java.util.List;

public class RecipientExpandableTextView extends AppCompatTextView {

    public String prefixText;
    public List<Recipient> recipients;
    public ClipboardManager clipboardManager;

    public RecipientExpandableTextView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RecipientExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RecipientExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * The prefix comes from the first styled attribute, with mailDetails_to_prefix as the fallback
     * when it is absent; the clipboard is looked up once here for the copy actions.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.RecipientExpandableTextView);
        prefixText = styledAttributes.getString(0);
        if (null == prefixText) {
            prefixText = context.getString(R.string.mailDetails_to_prefix);
        }
        styledAttributes.recycle();
    }

    /**
     * Joins addresses with ", ", e.g. a@x and b@y give "a@x, b@y" and a single recipient gives
     * just its address; setExpandedTextMode counts on this two-character separator when placing
     * spans.
     */
    public final String buildRecipientsText() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < recipients.size(); i++) {
            sb.append(recipients.get(i).address);
            if (i < recipients.size() - 1) {
                sb.append(", ");
            }
        }
        return sb.toString();
    }

    public void setCollapsedTextMode() {
        // With no recipients the method returns and the text already shown stays as it was.
        if (recipients == null || recipients.isEmpty()) {
            return;
        }
        int size = recipients.size();
        // iterator().next() takes the first recipient in the list, the one the collapsed text
        // shows.
        String lastRecipient = recipients.iterator().next().getAddress();
        if (size > 1) {
            // The count passed is the number of hidden recipients, e.g. four recipients show the
            // first address and 3.
            String collapseText = getContext().getString(R.string.mailDetails_emails_more,
                    prefixText,
                    lastRecipient,
                    size - 1);
            Spannable spannable = new SpannableString(collapseText);
            // The span runs from one character after the prefix to the end of the address's first
            // match in the formatted text, so it covers the address but not the count.
            int indexEmailEnd = collapseText.indexOf(lastRecipient) + lastRecipient.length();
            spannable.setSpan(new EmailCopySpan(lastRecipient, true), prefixText.length() + 1,
                indexEmailEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(spannable);
            setMovementMethod(LongPressLinkMovementMethod.INSTANCE);
        } else {
            String text = getContext().getString(R.string.mailDetails_email_pattern, prefixText, lastRecipient);
            Spannable spannable = new SpannableString(text);
            // With one recipient the popup hides the copy-all item.
            EmailCopySpan recipientLink = new EmailCopySpan(lastRecipient, false);
            spannable.setSpan(recipientLink, prefixText.length() + 1, prefixText.length() + 1 + lastRecipient.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setMovementMethod(LongPressLinkMovementMethod.INSTANCE);
            setText(spannable);
        }
    }

    public void setExpandedTextMode() {
        if (recipients == null || recipients.isEmpty()) {
            return;
        }
        String text = getContext().getString(R.string.mailDetails_email_pattern, prefixText, buildRecipientsText());
        Spannable spannable = new SpannableString(text);
        // Spans are placed by arithmetic over the joined text: with a three-character prefix the
        // first address starts at 4, an address of length 3 spans 4 to 7, and the next starts at 9
        // after skipping ", ".
        int startIndex = prefixText.length() + 1;
        for (int i = 0; i < recipients.size(); i++) {
            int indexEmailEnd = startIndex + recipients.get(i).address.length();
            EmailCopySpan recipientLink = new EmailCopySpan(recipients.get(i).address, true);
            spannable.setSpan(recipientLink, startIndex, indexEmailEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            startIndex = indexEmailEnd + 2; //for skip comma and space
        }
        setMovementMethod(LongPressLinkMovementMethod.INSTANCE);
        setText(spannable);
    }

    /**
     * Keeps the caller's list by reference and renders it collapsed at once; later changes to that
     * list show only when a mode method runs again.
     */
    public void setRecipients(@NonNull List<Recipient> recipients) {
        this.recipients = recipients;
        setCollapsedTextMode();
    }

    /**
     * A span that reacts by opening a popup at given coordinates; in this class EmailCopySpan is
     * its only implementation.
     */
    public abstract static class PopupClickableSpan extends ClickableSpan {
        public abstract void showPopup(View widget, int x, int y);
    }

    /**
     * Non-static so its copy actions can reach the outer view's clipboardManager and recipients.
     */
    public class EmailCopySpan extends PopupClickableSpan {
        public final String email;
        public final boolean showCopyAll;
        public PopupWindow popupWindow;

        public EmailCopySpan(String email, boolean showCopyAll) {
            super();
            this.email = email;
            this.showCopyAll = showCopyAll;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.GRAY);
        }

        /**
         * A tap does nothing; the copy menu opens only through showPopup.
         */
        @Override
        public void onClick(@NonNull View widget) {
            //do nothing;
        }

        @Override
        public void showPopup(View widget, int x, int y) {
            widget.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            // The popup is built once per span and reused on later calls.
            if (popupWindow == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(widget.getContext());
                View popLayout = layoutInflater.inflate(R.layout.menu_mail_copy_layout, null);
                TextView copyOneEmailMenuItem = popLayout.findViewById(R.id.context_menu_copy_mail);
                copyOneEmailMenuItem.setOnClickListener(this::copyEmail);
                TextView copyAllEmailMenuAll = popLayout.findViewById(R.id.context_menu_copy_all_mail);
                copyAllEmailMenuAll.setOnClickListener(this::copyAllEmails);
                if (!showCopyAll) {
                    copyAllEmailMenuAll.setVisibility(GONE);
                }
                popupWindow = new PopupWindow(popLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                popupWindow.setElevation(20f);
            }
            // Centers the popup on x and lifts it by one menu height: with widths 100 and 120 and
            // copy-all shown the total is 220, so the offset is x - 110.
            int emailCopyMenuWidth = (int) widget.getContext().getResources().getDimension(R.dimen.context_menu_mail_copy_width);
            int emailCopyAllMenuWidth = (int) widget.getContext().getResources().getDimension(R.dimen.context_menu_mail_copy_all_width);
            int emailCopyMenuHeight = (int) widget.getContext().getResources().getDimension(R.dimen.context_menu_mail_height);
            int totalEmailCopyMenuWidth = showCopyAll ? emailCopyMenuWidth + emailCopyAllMenuWidth : emailCopyMenuWidth;
            popupWindow.showAsDropDown(widget, x - totalEmailCopyMenuWidth / 2, y - emailCopyMenuHeight);
        }

        private void copyEmail(View v) {
            ClipData clipData = ClipData.newPlainText("text", email);
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clipData);
            }
            // popupWindow is already set here, because these handlers are attached only inside
            // showPopup, which creates it.
            popupWindow.dismiss();
        }

        private void copyAllEmails(View v) {
            // The list is joined at click time, so it copies the recipients currently set on the
            // view.
            ClipData clipData = ClipData.newPlainText("text", buildRecipientsText());
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clipData);
            }
            popupWindow.dismiss();
        }
    }

    public static class Recipient {
        public final String address;
        public final String displayName;

        public Recipient(String address, String displayName) {
            this.address = address;
            this.displayName = displayName;
        }

        public String getAddress() {
            return address;
        }

        @Override
        public String toString() {
            // Uses the display name when there is one, otherwise the address.
            return displayName != null ? displayName : address;
        }
    }
}
