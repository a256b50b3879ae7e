/*
 * Interface pairing a getter for a string pair with a progress setter.
 */
package app.analytics.tracker;

import android.util.Pair;

public interface ProgressListener {

    Pair<String, String> loadPair();

    void setProgress(int progress);

}
