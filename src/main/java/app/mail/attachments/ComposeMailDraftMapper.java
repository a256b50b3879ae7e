/*
 * Turns a MailDraft into a ComposeMailDraftEntity inside a Single, so the mapping runs only on
 * subscription and runs again for each subscriber. Scalar values are copied from the draft and its
 * options, the recipient and attachment collections are flattened to string lists, and the body is
 * assembled according to the draft flag. The result is always wrapped as a success, and a runtime
 * exception thrown while mapping, such as one from null options, reaches the subscriber as an
 * error through Single.create.
 */
package app.mail.attachments;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.domain.entity.ComposeMailDraftEntity;

import app.util.result.Result;
import app.model.MailAttachment;
import app.model.MailRecipient;
import app.compose.mail.MailDraft;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Single;

public class ComposeMailDraftMapper {

  public Single<Result<ComposeMailDraftEntity, Void>> toDraftEntity(@NonNull final MailDraft mailDraft) {
    return Single.create(emitter -> {
      final ComposeMailDraftEntity composeMailRequest = new ComposeMailDraftEntity();
      composeMailRequest.setSubject(mailDraft.getSubject());
      // The expiry date is carried only when the tracked option is set; otherwise the entity gets
      // null.
      composeMailRequest.setExpirationDate(mailDraft.getOptions().isTracked()
          ? mailDraft.getOptions().getExpiryDate()
          : null);
      composeMailRequest.setAcl(mailDraft.getOptions().getAuthType());
      composeMailRequest.setSecureBody(mailDraft.getOptions().isNotify());
      composeMailRequest.setMailId(mailDraft.getSender());
      composeMailRequest.setNotifyUserAboutDownload(mailDraft.getOptions().isExpires());
      composeMailRequest.setSelfCopy(mailDraft.getOptions().isReuse());
      composeMailRequest.setFingerprintIncluded(mailDraft.getOptions().isDownload());

      // A null collection yields an empty list, not null, and each recipient contributes its email
      // as is, duplicates included.
      final Iterator<MailRecipient> to = mailDraft.getTo() == null ? null : mailDraft.getTo().iterator();
      final List<String> receivers = new ArrayList<>();
      while (to != null && to.hasNext()) {
        receivers.add(to.next().getEmail());
      }
      composeMailRequest.setTo(receivers);

      final Iterator<MailRecipient> cc = mailDraft.getCc() == null ? null : mailDraft.getCc().iterator();
      final List<String> ccs = new ArrayList<>();
      while (cc != null && cc.hasNext()) {
        ccs.add(cc.next().getEmail());
      }
      composeMailRequest.setCc(ccs);

      final Iterator<MailRecipient> bcc = mailDraft.getBcc() == null ? null : mailDraft.getBcc().iterator();
      final List<String> bccs = new ArrayList<>();
      while (bcc != null && bcc.hasNext()) {
        bccs.add(bcc.next().getEmail());
      }
      composeMailRequest.setBcc(bccs);

      // Attachment names that are null or empty are dropped, so names "a.pdf" and "" send only
      // "a.pdf".
      final Iterator<MailAttachment> files = mailDraft.getRecipients() == null ? null : mailDraft.getRecipients().iterator();
      final List<String> fragments = new ArrayList<>();
      while (files != null && files.hasNext()) {
        final String fragment = files.next().getName();
        if (!TextUtils.isEmpty(fragment)) {
          fragments.add(fragment);
        }
      }
      composeMailRequest.setFiles(fragments);

      if (mailDraft.isDraft()) {
        final String message = mailDraft.getMessage();
        final String title = mailDraft.getTitle();
        // Message and title are joined by three newlines, and a missing part becomes empty text;
        // message "Hi" with no title gives "Hi" followed by three newlines.
        final String format = String.format("%s\n\n\n%s",
            TextUtils.isEmpty(message) ? "" : message,
            TextUtils.isEmpty(title) ? "" : title);
        composeMailRequest.setBody(format);
      } else {
        // Outside the draft case the message is passed through unchanged, even when it is null.
        composeMailRequest.setBody(mailDraft.getMessage());
      }

      composeMailRequest.setMailType(mailDraft.getMailType());
      composeMailRequest.setParentMailId(mailDraft.getTrackingId());

      emitter.onSuccess(Result.success(composeMailRequest));
    });
  }
}
