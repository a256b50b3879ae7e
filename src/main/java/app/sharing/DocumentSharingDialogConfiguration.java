/*
 * Holds the seven immutable settings a sharing dialog reads: title, button text, current page,
 * page count, starting file name, whether the page spinner starts at all pages, and whether the
 * saving flow applies. The constructor rejects null strings so the getters can honour their
 * non-null contracts, and equals, hashCode and toString each cover all seven values. Equality is
 * checked through the SharingConfiguration getters, so any configuration with matching values
 * compares equal.
 */
package app.sharing;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import java.util.Objects;

public abstract class DocumentSharingDialogConfiguration extends SharingConfiguration {
    public final String dialogTitle;
    public final String positiveButtonText;
    /**
     * Page numbers are stored as given; the non-negative range declared on the getters is not
     * checked in this class.
     */
    public final int currentPage;
    public final int documentPages;
    public final String initialDocumentName;
    public final boolean initialPagesSpinnerAllPages;
    public final boolean savingFlow;

    public DocumentSharingDialogConfiguration(String dialogTitle,
                                              String positiveButtonText,
                                              int currentPage,
                                              int documentPages,
                                              String initialDocumentName,
                                              boolean initialPagesSpinnerAllPages,
                                              boolean savingFlow) {
        // Each string is checked before it is assigned, so a null throws NullPointerException with
        // this message and no object is built.
        Objects.requireNonNull(dialogTitle, "Null dialogTitle");
        this.dialogTitle = dialogTitle;
        Objects.requireNonNull(positiveButtonText, "Null positiveButtonText");
        this.positiveButtonText = positiveButtonText;
        this.currentPage = currentPage;
        this.documentPages = documentPages;
        Objects.requireNonNull(initialDocumentName, "Null initialDocumentName");
        this.initialDocumentName = initialDocumentName;
        this.initialPagesSpinnerAllPages = initialPagesSpinnerAllPages;
        this.savingFlow = savingFlow;
    }

    @Override
    @IntRange(from = 0)
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    @NonNull
    public String getDialogTitle() {
        return dialogTitle;
    }

    @Override
    @IntRange(from = 0)
    public int getDocumentPages() {
        return documentPages;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any SharingConfiguration, not only this class, and reads the other side through
        // its getters, so the values rather than the concrete type decide equality.
        if (o instanceof SharingConfiguration) {
            SharingConfiguration that = (SharingConfiguration) o;
            // Strings are compared with equals, ints and booleans with ==, and all seven must
            // match.
            return dialogTitle.equals(that.getDialogTitle())
                    && positiveButtonText.equals(that.getPositiveButtonText())
                    && currentPage == that.getCurrentPage()
                    && documentPages == that.getDocumentPages()
                    && initialDocumentName.equals(that.getInitialDocumentName())
                    && initialPagesSpinnerAllPages == that.isInitialPagesSpinnerAllPages()
                    && savingFlow == that.isSavingFlow();
        }
        return false;
    }

    @Override
    @NonNull
    public String getInitialDocumentName() {
        return initialDocumentName;
    }

    @Override
    @NonNull
    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    @Override
    public boolean isInitialPagesSpinnerAllPages() {
        return initialPagesSpinnerAllPages;
    }

    @Override
    public int hashCode() {
        // Mixes the fields in the same order equals checks them: each step multiplies by 1000003
        // and then XORs in the next field's hash, so h is already 1000003 when the title's hash is
        // mixed in, and int overflow simply wraps.
        int h = 1;
        h *= 1000003;
        h ^= dialogTitle.hashCode();
        h *= 1000003;
        h ^= positiveButtonText.hashCode();
        h *= 1000003;
        h ^= currentPage;
        h *= 1000003;
        h ^= documentPages;
        h *= 1000003;
        h ^= initialDocumentName.hashCode();
        h *= 1000003;
        // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode
        // uses.
        h ^= initialPagesSpinnerAllPages ? 1231 : 1237;
        h *= 1000003;
        h ^= savingFlow ? 1231 : 1237;
        return h;
    }

    @Override
    public boolean isSavingFlow() {
        return savingFlow;
    }

    @Override
    public String toString() {
        // Names every field; string values appear without quotes.
        return "DocumentSharingDialogConfiguration{dialogTitle=" + dialogTitle
                + ", positiveButtonText=" + positiveButtonText
                + ", currentPage=" + currentPage
                + ", documentPages=" + documentPages
                + ", initialDocumentName=" + initialDocumentName
                + ", initialPagesSpinnerAllPages=" + initialPagesSpinnerAllPages
                + ", savingFlow=" + savingFlow + "}";
    }
}
