/*
 * Factory interface whose one method returns a non-null SharingDialogFragment.
 */
package app.sharing;

import androidx.annotation.NonNull;

public interface SharingDialogFactory {

    @NonNull
    SharingDialogFragment createSharingDialog();

}
