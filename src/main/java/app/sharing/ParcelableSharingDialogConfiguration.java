/*
 * Makes the document sharing configuration Parcelable so it can be stored in a Bundle and rebuilt
 * later. writeToParcel writes the seven fields in a fixed order, and CREATOR reads them back in
 * that same order into a new instance, whose constructor repeats the null checks on the strings.
 */
package app.sharing;

import android.os.Parcel;

import androidx.annotation.NonNull;

public final class ParcelableSharingDialogConfiguration extends DocumentSharingDialogConfiguration {

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<ParcelableSharingDialogConfiguration> CREATOR = new Creator<ParcelableSharingDialogConfiguration>() {
        @Override
        public ParcelableSharingDialogConfiguration createFromParcel(@NonNull Parcel in) {
            // Java evaluates the arguments from left to right, so the reads follow the write order
            // exactly; a boolean comes back true only when its stored int is exactly 1.
            return new ParcelableSharingDialogConfiguration(in.readString(), in.readString(), in.readInt(), in.readInt(), in.readString(),
                    in.readInt() == 1, in.readInt() == 1);
        }

        @Override
        public ParcelableSharingDialogConfiguration[] newArray(int size) {
            return new ParcelableSharingDialogConfiguration[size];
        }
    };

    public ParcelableSharingDialogConfiguration(String dialogTitle,
                                                String positiveButtonText,
                                                int currentPage,
                                                int documentPages,
                                                String initialDocumentName,
                                                boolean initialPagesSpinnerAllPages,
                                                boolean savingFlow) {
        super(dialogTitle, positiveButtonText, currentPage, documentPages, initialDocumentName,
                initialPagesSpinnerAllPages, savingFlow);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flag) {
        dest.writeString(getDialogTitle());
        dest.writeString(getPositiveButtonText());
        dest.writeInt(getCurrentPage());
        dest.writeInt(getDocumentPages());
        dest.writeString(getInitialDocumentName());
        // Booleans are written as 1 or 0 to match the reader's comparison against 1.
        dest.writeInt(isInitialPagesSpinnerAllPages() ? 1 : 0);
        dest.writeInt(isSavingFlow() ? 1 : 0);
    }
}
