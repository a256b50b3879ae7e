/*
 * Finds apps that can open an Intent of a MIME type, or a ViewerResolution explaining why none
 * can.
 */
package app.platform;

import android.content.Intent;

import app.openin.OpenInApp;
import app.util.result.Result;

import java.util.Set;

public interface IntentResolver {

    Result<Set<OpenInApp>, ViewerResolution> resolve(Intent intent, String mimeType);

    enum ViewerResolution {EVERY_APP_TO_VIEW_FILE_IS_DENIED, NO_APP_TO_VIEW_FILE}

}
