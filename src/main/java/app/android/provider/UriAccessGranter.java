/*
 * Remembers packages that should reach built content uris, and grants each of them read and write
 * permission on a given uri through the Context. Empty or null names are ignored, and a repeated
 * registration neither adds nor logs again. The copy-on-write set lets grantToAll iterate over a
 * snapshot while packages are being added.
 */
package app.android.provider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.logging.AppLogger;

import java.util.concurrent.CopyOnWriteArraySet;

public class UriAccessGranter {
  public final Context context;

  public final CopyOnWriteArraySet<String> grantedPackages;

  public UriAccessGranter(Context context) {
    this.context = context;
    this.grantedPackages = new CopyOnWriteArraySet<>();
  }

  public void grantAccess(String packageName) {
    if (TextUtils.isEmpty(packageName)) {
      return;
    }

    if (grantedPackages.add(packageName)) {
      AppLogger.warn("UriAccessGranter: Granting access for " + packageName);
    }
  }

  public void grantToAll(Uri uri) {
    for (String pkg : grantedPackages) {
      context.grantUriPermission(pkg, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
          | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }
  }
}
