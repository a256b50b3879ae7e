/*
 * Implements DocumentListener with empty bodies so a subclass overrides only the callbacks it
 * needs. Every void callback does nothing. The boolean callbacks return fixed values:
 * onDocumentSave returns true, and both click callbacks return false.
 */
package app.pdf.listeners;

import android.graphics.PointF;
import android.view.MotionEvent;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import app.annotation.Annotation;
import app.document.Document;
import app.document.EncryptionOptions;

/**
 * Default implementation of {@link DocumentListener}.
 */
public class DefaultDocumentListener implements DocumentListener {

    /**
     * The UiThread annotation marks this as a main-thread callback, so an override should expect
     * to run there.
     */
    @Override
    @UiThread
    public void onDocumentLoaded(@NonNull Document document) {
    }

    @Override
    public void onDocumentLoadFailed(@NonNull Throwable throwable) {
    }

    @Override
    public void onPageChanged(@NonNull Document document, @IntRange(from = 0) int pageIndex) {
    }

    /**
     * Answers true for every document and set of encryption options; a subclass that must decide
     * per document overrides this.
     */
    @Override
    public boolean onDocumentSave(@NonNull Document document, @NonNull EncryptionOptions encryptionOptions) {
        return true;
    }

    @Override
    public void onPageUpdated(@NonNull Document document, @IntRange(from = 0) int pageIndex) {
    }

    @Override
    public void onDocumentZoomed(@NonNull Document document, @IntRange(from = 0) int pageIndex, float scaleFactor) {
    }

    /**
     * Returns false for every click, whatever was tapped.
     */
    @Override
    public boolean onDocumentClick() {
        return false;
    }

    /**
     * The event, point and annotation may each be null; all are ignored here and the result is
     * always false.
     */
    @Override
    public boolean onPageClick(@NonNull Document document, @IntRange(from = 0) int pageIndex, @Nullable MotionEvent motionEvent, @Nullable PointF point, @Nullable Annotation annotation) {
        return false;
    }

    @Override
    public void onDocumentSaved(@NonNull Document document) {
    }

    @Override
    public void onDocumentSaveFailed(@NonNull Document document, @NonNull Throwable throwable) {
    }

    /**
     * Unlike the other callbacks, this document parameter has no NonNull annotation, so an
     * override should allow for null.
     */
    @Override
    public void onDocumentSaveCancelled(Document document) {
    }
}
