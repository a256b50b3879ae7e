/*
 * Holds plain factory methods for composing mail. One turns an AccessPolicy and session token data
 * into a ComposeMailBuilder. The other fills a new AccessPolicy from settings read off an
 * app.session.prefs UserSession. Neither method keeps state, so each call returns new objects.
 */
package app.di.module;

import app.compose.mail.AccessPolicy;
import app.compose.mail.ComposeMailBuilder;
import app.compose.mail.ComposeMailValidator;
import api.core.request.params.ApiVersion;
import app.mapper.MailAttachmentMapper;
import app.session.prefs.UserSession;
import java.util.ArrayList;

public class ComposeMailModule {
  public ComposeMailBuilder newComposeMailBuilder(AccessPolicy request,
      app.session.UserSession userSession) {
    // getTokenData() is dereferenced directly, so a session without token data throws
    // NullPointerException. The version string is converted by ApiVersion.parse, and one policy
    // object feeds both the builder and the validator.
    return new ComposeMailBuilder(request, ApiVersion.parse(userSession.getTokenData().getApiVersion()),
        new MailAttachmentMapper(), new ComposeMailValidator(request));
  }

  public AccessPolicy newAccessPolicy(UserSession userSession) {
    // Builds a fresh list, so a null ACL set yields an empty recipient list rather than null.
    // Changes to this list never reach the session's own set.
    ArrayList<String> recipients = new ArrayList<>();
    if (userSession.getAclSet() != null) {
      recipients.addAll(userSession.getAclSet());
    }

    String primaryRecipient = userSession.getDefaultAcl();

    AccessPolicy builder = new AccessPolicy();
    builder.setTrackingOn(userSession.isLdapUserSearchEnabled());
    builder.setPasswordRequired(userSession.isLinkExpiryEnabled());
    builder.setExpiryDays(userSession.getDefaultLinkExpiry());
    builder.setSequence(userSession.getMaxLinkExpiry());
    builder.setPrimaryRecipient(primaryRecipient);
    builder.setRecipients(recipients);
    builder.setSubjectLine(userSession.getUserId());
    builder.setMessage(userSession.getCompanyName());
    builder.setAccessLimit(userSession.getReturnReceipt());
    builder.setShareCount(userSession.getReturnReceiptDefault());
    builder.setDownloadLimit(userSession.getIncludeFingerprint());
    builder.setViewLimit(userSession.getIncludeFingerprintDefault());
    builder.setWatermarked(userSession.isMailOnlyUser());
    builder.setRetryCount(userSession.getSecureMessage());
    builder.setDeleteDays(userSession.getSecureMessageDefault());
    builder.setWarnDays(userSession.getSelfCopy());
    builder.setPriority(userSession.getSelfCopyDefault());
    return builder;
  }
}
