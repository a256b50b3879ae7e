package app.sharing;

import android.content.Context;
import android.os.Parcelable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.pspdfkit.internal.ih;
import com.pspdfkit.internal.th;

import app.core.StringIds;
import app.document.Document;
import app.document.sharing.SharingAction;

/**
 * Configuration settings for sharing dialog actions.
 */
@AutoValue
public abstract class SharingConfiguration implements Parcelable {

    /**
     * Sharing dialog title.
     */
    @NonNull
    public abstract String getDialogTitle();

    @NonNull
    public abstract String getPositiveButtonText();

    @IntRange(from = 0)
    public abstract int getDocumentPages();

    @IntRange(from = 0)
    public abstract int getCurrentPage();

    @NonNull
    public abstract String getInitialDocumentName();

    public abstract boolean isInitialPagesSpinnerAllPages();

    public abstract boolean isSavingFlow();

    /**
     * Delegates to newInstance, so every built configuration is a
     * ParcelableSharingDialogConfiguration and survives a parcel round trip as that class.
     */
    public static SharingConfiguration create(String dialogTitle,
                                              String positiveButtonText,
                                              int currentPage,
                                              int documentPages,
                                              String initialDocumentName,
                                              boolean initialPagesSpinnerAllPages,
                                              boolean savingFlow) {
        return newInstance(dialogTitle, positiveButtonText, currentPage, documentPages, initialDocumentName, initialPagesSpinnerAllPages, savingFlow);
    }

    /**
     * The IntRange annotations are lint hints only: negative pages pass through unchecked. Null
     * strings throw NullPointerException in the superclass constructor.
     */
    @NonNull
    public static SharingConfiguration newInstance(@NonNull final String dialogTitle,
                                                   @NonNull final String positiveButtonText,
                                                   @IntRange(from = 0) final int currentPage,
                                                   @IntRange(from = 0) final int documentPages,
                                                   @NonNull final String initialDocumentName,
                                                   boolean initialPagesSpinnerAllPages,
                                                   boolean savingFlow) {
        return new ParcelableSharingDialogConfiguration(dialogTitle,
                positiveButtonText,
                currentPage,
                documentPages,
                initialDocumentName,
                initialPagesSpinnerAllPages,
                savingFlow);
    }

    /**
     * Configuration builder that can be used for configuring and obtaining {@link SharingConfiguration} instance.
     */
    public static class SharingConfigurationBuilder {

        @NonNull
        public String dialogTitle;

        @NonNull
        public String positiveButtonText;

        @IntRange(from = 0)
        public int documentPages;

        @IntRange(from = 0)
        public int currentPage;
        @NonNull
        public String initialDocumentName;
        public boolean initialPagesSpinnerAllPages;
        public boolean savingFlow;

        /**
         * Builder constructor.
         *
         * @param context the operating {@link Context} for determining resources.
         */
        public SharingConfigurationBuilder(@NonNull final Context context) {
            // Context is checked first, because every default label below is resolved from its
            // resources.
            com.pspdfkit.internal.d.a(context, "context");

            // By default the title and the button use the same share label.
            dialogTitle = ih.d(context, StringIds.pspdf__share);
            positiveButtonText = ih.d(context, StringIds.pspdf__share);
            currentPage = 0;
            documentPages = 0;
            // With no document known, the name starts empty and page counts start at 0.
            initialDocumentName = "";
            initialPagesSpinnerAllPages = true;
            savingFlow = false;
        }

        /**
         * Configuration builder constructor with some initial values from parameters.
         *
         * @param context           the operating {@link Context} for determining resources.
         * @param shareAction       sharing action with document.
         * @param document          Document is being shared, usually a {@link Document} object.
         * @param displayedPage     first displayed page of the document.
         */
        public SharingConfigurationBuilder(@NonNull final Context context,
                                           @NonNull final SharingAction shareAction,
                                           @NonNull final Document document,
                                           @IntRange(from = 0) final int displayedPage) {
            com.pspdfkit.internal.d.a(context, "context");
            com.pspdfkit.internal.d.a(shareAction, "shareAction");

            // This runs before savingFlow is assigned, so the field still holds its default false
            // and the open or share label is chosen. The title gets an ellipsis; the button text
            // does not.
            dialogTitle = resolveActionLabelWithEllipsis(context, shareAction);
            positiveButtonText = resolveActionLabel(context, shareAction);
            this.currentPage = displayedPage;
            // displayedPage is not checked against this count.
            documentPages = document.getPageCount();
            initialDocumentName = th.a(context, document);
            initialPagesSpinnerAllPages = true;
            savingFlow = false;
        }

        /**
         * Builds final configuration after all parameters have been set.
         *
         * @return {@link SharingConfiguration} SharingConfiguration that can be used by sharing dialog.
         */
        @NonNull
        public SharingConfiguration build() {
            // Each call builds a new configuration from the current field values, so build may be
            // called repeatedly after further setter calls.
            return create(dialogTitle,
                    positiveButtonText,
                    currentPage,
                    documentPages,
                    initialDocumentName,
                    initialPagesSpinnerAllPages,
                    savingFlow);
        }

        /**
         * Sets currently displayed page.
         *
         * @param displayedPage current page.
         * @return {@link SharingConfigurationBuilder}
         */
        public SharingConfigurationBuilder setCurrentPage(@IntRange(from = 0) final int displayedPage) {
            // No range check; negative values are stored as given.
            currentPage = displayedPage;
            return this;
        }

        /**
         * Sets sharing dialog title.
         *
         * @param dialogTitle titles that should be used.
         * @return {@link SharingConfigurationBuilder}
         */
        public SharingConfigurationBuilder setDialogTitle(@NonNull final String dialogTitle) {
            com.pspdfkit.internal.d.a((Object) dialogTitle, "dialogTitle", (String) null);
            this.dialogTitle = dialogTitle;
            return this;
        }

        /**
         * Sets number of document pages.
         *
         * @param documentPages number of pages.
         * @return {@link SharingConfigurationBuilder}
         */
        public SharingConfigurationBuilder setDocumentPages(@IntRange(from = 0) final int documentPages) {
            this.documentPages = documentPages;
            return this;
        }

        public final String resolveActionLabel(@NonNull final Context context, @NonNull final SharingAction shareAction) {
            // Saving labels take precedence over whatever action is passed.
            if (savingFlow) {
                return ih.a(context, StringIds.pspdf__save, null);
            }
            // Only VIEW maps to the open label; every other action uses share.
            return ih.a(context, shareAction == SharingAction.VIEW ? StringIds.pspdf__open : StringIds.pspdf__share, null);
        }

        public final String resolveActionLabelWithEllipsis(@NonNull final Context context, @NonNull final SharingAction shareAction) {
            if (savingFlow) {
                return ih.a(context, StringIds.pspdf__save_as, null);
            }
            // Appends a single ellipsis character to the open or share label.
            return ih.a(context, shareAction == SharingAction.VIEW ? StringIds.pspdf__open : StringIds.pspdf__share, null).concat("…");
        }

        /**
         * Sets the original document filename displayed in the filename field.
         *
         * @param documentName filename.
         * @return {@link SharingConfigurationBuilder}
         */
        public SharingConfigurationBuilder setInitialDocumentName(final @NonNull String documentName) {
            com.pspdfkit.internal.d.a((Object) documentName, "initialDocumentName", (String) null);
            initialDocumentName = documentName;
            return this;
        }

        /**
         * Sets action positive button title.
         *
         * @param positiveButtonText text that should be used for positive button.
         * @return {@link SharingConfigurationBuilder}
         */
        public SharingConfigurationBuilder setPositiveButtonText(@NonNull final String positiveButtonText) {
            com.pspdfkit.internal.d.a((Object) positiveButtonText, "positiveButtonText", (String) null);
            this.positiveButtonText = positiveButtonText;
            return this;
        }

        /**
         * Marks that spinner when choosing a page range should display "All Pages" option.
         *
         * @param areAllPages whether or not the "All Pages" option should be displayed in pages spinner.
         * @return {@link SharingConfigurationBuilder}
         */
        public SharingConfigurationBuilder setInitialPagesSpinnerAllPages(boolean areAllPages) {
            initialPagesSpinnerAllPages = areAllPages;
            return this;
        }

        /**
         * Marks that sharing dialog should be adjusted for the saving flow or not.
         *
         * @param savingFlow whether or not saving specific strings should be used for sharing dialog.
         * @param   context  the operating {@link Context} for determining resources.
         * @return {@link SharingConfigurationBuilder}
         */
        public SharingConfigurationBuilder setSavingFlow(boolean savingFlow, @NonNull final Context context) {
            // When savingFlow is true, both the title and the button text are overwritten with the save labels. Call
            // setDialogTitle or setPositiveButtonText after this to keep custom text.
            com.pspdfkit.internal.d.a(context, "context", null);
            this.savingFlow = savingFlow;
            if (savingFlow) {
                dialogTitle = ih.a(context, StringIds.pspdf__save_as, null);
                positiveButtonText = ih.a(context, StringIds.pspdf__save, null);
            }
            return this;
        }
    }
}
