package app.sharing;

import androidx.annotation.NonNull;

/**
 * Factory interface whose one method returns a non-null SharingDialogBaseFragment.
 */
public interface BaseSharingDialogFactory {

    @NonNull
    SharingDialogBaseFragment createBaseSharingDialog();

}
