/*
 * Holds and fills the views of one mail details page: title line, sender avatar, recipients,
 * dates, an HTML body in a WebView, an attachment list and a folder panel. The constructor looks
 * up the views, attaches a SelectableAttachedFiles adapter to the inner RecyclerView and
 * configures the WebView. bind then runs one method per section, and most of them hide their
 * section when the mail has no data for it. The chevron toggle switches the three recipient views
 * between expanded and collapsed modes, and the body load restores the scroll offset kept in the
 * MailListItem.
 */
package app.mail.details.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.customui.views.RecipientExpandableTextView;

import app.mail.attachment.selection.AttachmentClickListener;
import app.mail.attachment.selection.AttachmentSelectionListener;
import app.mail.attachment.selection.SelectableAttachedFiles;
import app.mail.counters.MailFolderUtils;
import app.mail.slider.list.MailListItem;
import app.model.ItemBase;
import app.model.MailAttachment;
import app.model.MailMessage;
import app.model.MailRecipient;
import app.ui.common.LetterTileBitmapFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MailDetailsViewHolder extends RecyclerView.ViewHolder {

    public final Context context;
    public final LetterTileBitmapFactory avatarLoader;
    public final SelectableAttachedFiles attachmentsAdapter;
    /**
     * These view fields are assigned in bindViews rather than at declaration, and the constructor
     * steps after that call depend on them being set.
     */
    public NestedScrollView scrollView;
    public TextView subjectView;
    public ImageView avatarView;
    public TextView fromView;
    public RecipientExpandableTextView toView;
    public RecipientExpandableTextView ccView;
    public RecipientExpandableTextView bccView;
    public TextView sentDateView;
    public TextView filesCountView;
    public TextView expirationView;
    public WebView bodyWebView;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public View attachmentsPanel;
    public View bodyBlock;
    public View folderPanel;
    public TextView folderNameView;
    public ToggleButton expandToggle;

    /**
     * The pattern comes from the mailDetails_timeFormat string in the default locale, and the sent
     * date and expiration text both use it.
     */
    public final SimpleDateFormat dateFormat;


    public MailDetailsViewHolder(Context context, @NonNull View itemView, AttachmentSelectionListener expandListener,
            AttachmentClickListener linkListener) {
        super(itemView);
        this.context = context;
        avatarLoader = new LetterTileBitmapFactory(context);
        // Must run before the RecyclerView and WebView setup below, which read fields that
        // bindViews assigns.
        bindViews(itemView);
        attachmentsAdapter = new SelectableAttachedFiles(expandListener, linkListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(attachmentsAdapter);
        // The attachment list does not scroll by itself, so its rows scroll with the outer
        // NestedScrollView.
        recyclerView.setNestedScrollingEnabled(false);
        attachmentsPanel.setOnClickListener(this::scrollToAttachments);
        dateFormat = new SimpleDateFormat(context.getResources().getString(R.string.mailDetails_timeFormat), Locale.getDefault());
        setupWebView();
    }

    private void scrollToAttachments(View view) {
        // Smoothly scrolls the page vertically to the attachment list's top offset within its
        // parent, keeping x at 0.
        scrollView.smoothScrollTo(0, recyclerView.getTop());
    }

    /**
     * All three recipient views take the same mode, so one toggle governs To, Cc and Bcc together.
     */
    private void onExpandToggled(CompoundButton v, boolean isChecked) {
        if (isChecked) {
            toView.setExpandedTextMode();
            ccView.setExpandedTextMode();
            bccView.setExpandedTextMode();
        } else {
            toView.setCollapsedTextMode();
            ccView.setCollapsedTextMode();
            bccView.setCollapsedTextMode();
        }
    }

    public void bind(@NonNull MailListItem item) {
        scrollView.setNestedScrollingEnabled(true);
        MailMessage mail = item.getMail();
        List<MailAttachment> attachments = mail.getAttachments();

        progressBar.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);

        bindSentDate(mail);
        bindExpiration(mail, attachments);
        bindBody(item);
        bindSubject(mail);
        bindSender(mail);
        bindRecipients(mail.getToRecipients(), toView);
        bindRecipients(mail.getCcRecipients(), ccView);
        // Bcc is listed only for items in the current folder; otherwise the view is hidden even
        // when the mail has Bcc recipients.
        if (item.isInCurrentFolder()) {
            bindRecipients(mail.getBccRecipients(), bccView);
        } else {
            bccView.setVisibility(View.GONE);
        }
        // Runs after the recipients are bound, so any collapse triggered by resetting the toggle
        // acts on the new recipients.
        bindExpandToggle(mail);
        bindAttachments(attachments);
        bindFolder(mail);
    }

    public final void bindViews(View itemView) {
        scrollView = itemView.findViewById(R.id.scrollView);
        subjectView = itemView.findViewById(R.id.subject);
        avatarView = itemView.findViewById(R.id.imageAvatar);
        fromView = itemView.findViewById(R.id.emails_from);
        toView = itemView.findViewById(R.id.emails_to);
        ccView = itemView.findViewById(R.id.emails_cc);
        bccView = itemView.findViewById(R.id.emails_bcc);
        sentDateView = itemView.findViewById(R.id.sentDate);
        filesCountView = itemView.findViewById(R.id.filesCount);
        expirationView = itemView.findViewById(R.id.expirationDate);
        bodyWebView = itemView.findViewById(R.id.mailBody);
        progressBar = itemView.findViewById(R.id.progress);
        recyclerView = itemView.findViewById(R.id.recyclerView);
        attachmentsPanel = itemView.findViewById(R.id.attachments_panel);
        bodyBlock = itemView.findViewById(R.id.bodyBlock);
        folderPanel = itemView.findViewById(R.id.folder_panel);
        folderNameView = itemView.findViewById(R.id.folderName);
        expandToggle = itemView.findViewById(R.id.expand_collapse_chevron);
    }

    public final void setupWebView() {
        bodyWebView.setVerticalScrollBarEnabled(false);
        bodyWebView.setHorizontalScrollBarEnabled(false);
        WebSettings bodyWebSettings = bodyWebView.getSettings();
        bodyWebSettings.setSupportZoom(true);
        bodyWebSettings.setBuiltInZoomControls(true);
        bodyWebSettings.setDisplayZoomControls(false); // hide controls, but allow to zoom with pinch
        bodyWebSettings.setDefaultTextEncodingName("utf-8");
        // With the wide viewport off, the page lays out at the WebView's own width rather than a
        // desktop-style viewport.
        bodyWebSettings.setUseWideViewPort(false);
    }

    /**
     * This is a plain case-sensitive substring test: a body containing dir="RTL" matches, while
     * dir="rtl" or an unquoted RTL does not.
     */
    public final boolean isRtl(String body) {
        return body.contains("\"RTL\"");
    }

    public final String wrapHtml(String html) {
        // For right-to-left bodies the margin is 10sp converted to pixels with the display's
        // scaled density, so a scaledDensity of 2.0 gives 20.0; other bodies get 0.
        float marginRight = isRtl(html) ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10.0F,
                itemView.getContext().getResources().getDisplayMetrics()) : 0;
        // save line breaks
        html = html.replaceAll("\n", "<br/>");
        // Each \n and each \r becomes its own break, so a \r\n pair yields two <br/> tags.
        html = html.replaceAll("\r", "<br/>");
        // marginRight is a float, so the CSS reads like margin-right: 20.0px or 0.0px; the second
        // word-break wins where break-word is supported, and the first is the fallback.
        return "<html><head><style type=\"text/css\">body {word-break: break-all; word-break: break-word; margin-right: " +
                marginRight + "px}</style></head>" +
                "<body>" + html + "</body></html>";
    }

    public final void bindAttachments(List<MailAttachment> attachments) {
        // A null list and an empty list both hide the panel and pass null to the adapter.
        if (attachments != null && !attachments.isEmpty()) {
            attachmentsAdapter.setSelectedAttachments(attachments);
            // The count selects the plural form and also fills the string's placeholder: 1 picks
            // the singular form and 3 the plural, each formatted with the count.
            filesCountView.setText(context.getResources().getQuantityString(R.plurals.mailDetails_attachedFiles, attachments.size(), attachments.size()));
            attachmentsPanel.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            attachmentsAdapter.setSelectedAttachments(null);
            attachmentsPanel.setVisibility(View.GONE);
        }
    }

    public final void bindExpandToggle(MailMessage mail) {
        // The listener is set before setChecked(false), so a toggle left checked by an earlier
        // bind fires once and collapses the recipient views; an unchecked toggle fires nothing.
        expandToggle.setOnCheckedChangeListener(this::onExpandToggled);
        if (mail.getToRecipients().size() > 1 || mail.getCcRecipients().size() > 1 || mail.getBccRecipients().size() > 1) {
            expandToggle.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the chevron's space in the layout when no list has
            // more than one recipient.
            expandToggle.setVisibility(View.INVISIBLE);
        }
        expandToggle.setChecked(false);
    }

    public final void bindBody(MailListItem item) {
        String subject = item.getMail().getSubject();
        if (!TextUtils.isEmpty(subject)) {
            String html = wrapHtml(subject);
            // This is a one-shot client: when the page finishes, the page scrolls to the offset
            // saved in the item, then the client removes itself so later loads in this WebView do
            // not scroll again.
            bodyWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    if (scrollView != null) scrollView.scrollTo(0, item.getPosition());
                    bodyWebView.setWebViewClient(null);
                }
            });
            // A null base URL with text/html and utf-8 loads the wrapped markup as a data page.
            bodyWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            bodyBlock.setVisibility(View.VISIBLE);
        } else {
            // about:blank clears any body left from a previous bind before the block is hidden.
            bodyWebView.loadUrl("about:blank");
            bodyBlock.setVisibility(View.GONE);
        }
    }

    public final void bindRecipients(List<MailRecipient> recipients, RecipientExpandableTextView to) {
        if (recipients != null && !recipients.isEmpty()) {
            List<RecipientExpandableTextView.Recipient> items = new ArrayList<>();
            for (MailRecipient mailRecipient : recipients) {
                items.add(new RecipientExpandableTextView.Recipient(mailRecipient.getEmail(), mailRecipient.getLabel()));
            }
            to.setRecipients(items);
            to.setVisibility(View.VISIBLE);
        } else {
            to.setVisibility(View.GONE);
        }
    }

    public final void bindExpiration(MailMessage mail, List<MailAttachment> attachments) {
        // The view is hidden when there are no attachments or the timestamp is 0; otherwise the
        // timestamp is treated as the moment the files expire.
        if (attachments == null || attachments.isEmpty() || mail.getTimestamp() == 0) {
            expirationView.setVisibility(View.GONE);
        } else {
            Date expirationDate = new Date(mail.getTimestamp());
            String textDate = dateFormat.format(expirationDate);
            // Only a timestamp strictly later than now counts as pending: one a minute ahead
            // selects the expires text, and one equal to the current millisecond selects expired.
            if (Calendar.getInstance().getTimeInMillis() < expirationDate.getTime()) {
                expirationView.setText(context.getResources().getString(R.string.mailDetails_files_expires, textDate));
            } else {
                expirationView.setText(context.getResources().getString(R.string.mailDetails_files_expired, textDate));
            }
            expirationView.setVisibility(View.VISIBLE);
        }
    }

    public final void bindFolder(MailMessage mail) {
        if (MailFolderUtils.hasFolderIdAndName(mail)) {
            folderPanel.setVisibility(View.VISIBLE);
            folderNameView.setText(MailFolderUtils.getFolderName(mail));
        } else {
            folderPanel.setVisibility(View.GONE);
            // The text is cleared when hidden so a recycled holder shows no stale folder name.
            folderNameView.setText(null);
        }
    }

    public final void bindSubject(MailMessage mail) {
        // The title line shows getSender when it is non-empty and falls back to the
        // mail_no_subject string.
        if (!TextUtils.isEmpty(mail.getSender())) {
            subjectView.setText(mail.getSender());
        } else {
            subjectView.setText(R.string.mail_no_subject);
        }
    }

    /**
     * With a null parent item, the name and avatar are cleared.
     */
    public final void bindSender(MailMessage mail) {
        ItemBase sender = mail.getParentItem();
        if (sender != null) {
            fromView.setText(sender.getTitle());
            avatarView.setImageBitmap(avatarLoader.createLetterBitmap(sender.getTitle()));
        } else {
            fromView.setText(null);
            avatarView.setImageDrawable(null);
        }
    }

    public final void bindSentDate(MailMessage mail) {
        // A null created date hides the view instead of showing empty text.
        if (mail.getCreatedDate() != null) {
            sentDateView.setText(dateFormat.format(mail.getCreatedDate()));
            sentDateView.setVisibility(View.VISIBLE);
        } else {
            sentDateView.setVisibility(View.GONE);
        }
    }

}
