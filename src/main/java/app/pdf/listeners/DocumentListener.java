package app.pdf.listeners;

import android.graphics.PointF;
import android.view.MotionEvent;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.annotation.Annotation;
import app.document.Document;
import app.document.EncryptionOptions;

/**
 * Told about loading, paging, clicks and saving of the document shown in a PdfFragment.
 */
public interface DocumentListener {

    void onDocumentLoaded(@NonNull Document document);

    void onDocumentLoadFailed(@NonNull Throwable throwable);

    void onPageChanged(@NonNull Document document, @IntRange(from = 0) int pageIndex);

    /**
     * Returns false to cancel the save.
     */
    boolean onDocumentSave(@NonNull Document document, @NonNull EncryptionOptions encryptionOptions);

    void onPageUpdated(@NonNull Document document, @IntRange(from = 0) int pageIndex);

    void onDocumentZoomed(@NonNull Document document, @IntRange(from = 0) int pageIndex, float scaleFactor);

    /**
     * Returns true when the click was handled.
     */
    boolean onDocumentClick();

    boolean onPageClick(@NonNull Document document, @IntRange(from = 0) int pageIndex, @Nullable MotionEvent motionEvent, @Nullable PointF point, @Nullable Annotation annotation);

    void onDocumentSaved(@NonNull Document document);

    void onDocumentSaveFailed(@NonNull Document document, @NonNull Throwable throwable);

    void onDocumentSaveCancelled(Document document);
}
