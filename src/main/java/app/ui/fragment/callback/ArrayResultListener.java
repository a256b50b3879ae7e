/*
 * Callback receiving an array of Parcelable entries with an integer code.
 */
package app.ui.fragment.callback;

import android.os.Parcelable;

public interface ArrayResultListener<Entry extends Parcelable> {

    void onItemsReceived(int code, Entry[] entries);
}
