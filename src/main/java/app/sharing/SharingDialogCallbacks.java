package app.sharing;

/**
 * Callbacks of the sharing dialogs.
 */
public interface SharingDialogCallbacks {

    interface DismissListener {
        void onDismiss();
    }
}
