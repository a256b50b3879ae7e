/*
 * UriMatcher for the provider's authority that maps mail-box, mail-id and file and folder paths to
 * integer codes, and that also builds content uris for the same authority. The instance builders
 * pass each uri they build to the UriAccessGranter, which gives read and write permission to every
 * registered package. The static buildContentUri grants nothing. BoxQueryBuilder relies on codes 3
 * to 6 for the four mailboxes.
 */
package app.android.provider;

import android.content.ContentResolver;
import android.content.UriMatcher;
import android.net.Uri;

public class MailUriBuilder extends UriMatcher {
  private static final int MAIL_ID = 1;
  private static final int SENT_MAILS = 3;
  private static final int INBOX_MAILS = 4;
  private static final int TRASH_MAILS = 5;
  private static final int DRAFT_MAILS = 6;
  private static final int KITE_FILES = 7;
  private static final int ALL_KITE_FILES = 8;
  private static final int KITE_FOLDERS = 9;
  private static final int ALL_KITE_FOLDERS = 10;
  private static final int EC_FILES = 11;
  private static final int ALL_EC_FILES = 12;
  private static final int EC_FOLDERS = 13;
  private static final int ALL_EC_FOLDERS = 14;
  public static String AUTHORITY = "com.garrito.kiteworks.db.provider";

  /**
   * Permission granter
   */
  public final UriAccessGranter accessGranter;

  public MailUriBuilder(UriAccessGranter uriAccessGranter) {
    super(UriMatcher.NO_MATCH);
    this.accessGranter = uriAccessGranter;

    // A # segment matches only digits, so mails/42 gives MAIL_ID while mails/sent gives
    // SENT_MAILS.
    addURI(AUTHORITY, "mails/#", MAIL_ID);
    addURI(AUTHORITY, "mails/sent", SENT_MAILS);
    addURI(AUTHORITY, "mails/inbox", INBOX_MAILS);
    addURI(AUTHORITY, "mails/trash", TRASH_MAILS);
    addURI(AUTHORITY, "mails/drafts", DRAFT_MAILS);
    addURI(AUTHORITY, "files/kite/#", KITE_FILES);
    addURI(AUTHORITY, "files/kite", ALL_KITE_FILES);
    addURI(AUTHORITY, "folders/kite/#", KITE_FOLDERS);
    addURI(AUTHORITY, "folders/kite", ALL_KITE_FOLDERS);
    addURI(AUTHORITY, "files/ec/#", EC_FILES);
    addURI(AUTHORITY, "files/ec", ALL_EC_FILES);
    addURI(AUTHORITY, "folders/ec/#", EC_FOLDERS);
    addURI(AUTHORITY, "folders/ec", ALL_EC_FOLDERS);
  }

  public static Uri buildContentUri(String... paths) {
    Uri.Builder builder = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(AUTHORITY);

    for (String path : paths) {
      // Each argument is appended without encoding, so slashes stay as they are;
      // buildContentUri("mails", "sent") and buildContentUri("mails/sent") produce the same uri.
      builder.appendEncodedPath(path);
    }

    return builder.build();
  }

  public Uri buildContentUriFrom(Uri baseUri, String... paths) {
    // Keeps the base uri's path, query and fragment, replaces only the scheme and authority, and
    // appends the paths after the existing path.
    Uri.Builder builder = baseUri.buildUpon().scheme(ContentResolver.SCHEME_CONTENT).authority(AUTHORITY);

    for (String path : paths) {
      builder.appendEncodedPath(path);
    }

    return grantAndBuild(builder);
  }

  public Uri buildEncodedUri(String... paths) {
    Uri.Builder builder = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(AUTHORITY);

    for (String path : paths) {
      builder.appendEncodedPath(path);
    }

    return grantAndBuild(builder);
  }

  public final Uri grantAndBuild(Uri.Builder builder) {
    Uri uri = builder.build();

    // Grants happen once, at build time, so a package registered later gets no access to uris
    // built before it.
    accessGranter.grantToAll(uri);

    return uri;
  }

}
