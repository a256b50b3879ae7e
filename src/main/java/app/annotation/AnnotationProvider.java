package app.annotation;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.review.state.ReviewAuthorState;
import app.review.state.ReviewStateSummary;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

/**
 * Provider of information about annotations on pages.
 */
public interface AnnotationProvider {

    /**
     * Interface definition for a callback invoked when annotations on a page are created, changed or removed.
     */
    interface AnnotationListener {
        /**
         * Called when an annotation is created.
         *
         * @param annotation The annotation that was just created.
         */
        void onAnnotationCreated(@NonNull Annotation annotation);

        /**
         * Called when an annotation is removed from the document.
         *
         * @param annotation The annotation that was just removed.
         */
        void onAnnotationRemoved(@NonNull Annotation annotation);

        /**
         * Called when an annotation is updated.
         *
         * @param annotation The annotation that was just updated.
         */
        void onAnnotationUpdated(@NonNull Annotation annotation);

        /**
         * Called when the z-order of annotations on a page has changed.
         * @param pageIndex The page whose annotations changed order.
         * @param oldOrder The old z order of the previous state.
         * @param newOrder The new z order of the current state.
         */
        void onAnnotationZOrderChanged(int pageIndex, @NonNull List<Annotation> oldOrder, @NonNull List<Annotation> newOrder);
    }

    /**
     * Get all the {@link Annotation} objects for the page with the passed index.
     *
     * @param pageIndex Index of the page to get the annotations from.
     * @return A list of {@link Annotation} objects describing the annotations on this page.
     * @see #getAnnotationsAsync(int)
     */
    @NonNull
    List<Annotation> getAnnotations(@IntRange(from = 0) int pageIndex);

    /**
     * Get a list of annotations from a given list of pages.
     *
     * @return a list of annotations from the given list of page indexes.
     */
    @NonNull
    List<Annotation> getAnnotations(@NonNull Collection<Integer> pageIndexes);

    /**
     * Get a single annotation by its identifier.
     *
     * @param pageIndex      The page index the annotation you need is on.
     * @param annotationUuid The identifier of the annotation you need information about.
     * @return The matching {@link Annotation}, or null if none is found.
     * @see #getAnnotationAsync(int, int)
     */
    @Nullable
    Annotation getAnnotation(@IntRange(from = 0) int pageIndex, int annotationUuid);

    /**
     * Asynchronous variant of {@link #getAnnotation(int, int)}.
     *
     * @param pageIndex      The page index the annotation you need is on.
     * @param annotationUuid The identifier of the annotation you need information about.
     * @return A {@link io.reactivex.Maybe} emitting the matching {@link Annotation}.
     * @see #getAnnotation(int, int)
     */
    @NonNull
    io.reactivex.Maybe<Annotation> getAnnotationAsync(@IntRange(from = 0) int pageIndex, int annotationUuid);

    /**
     * Get all the {@link Annotation} objects for the page with the passed index using an {@link Observable}.
     *
     * @param pageIndex Index of the page to get the annotations from.
     * @return An Observable that will return the annotations to be found on the passed page.
     */
    @NonNull
    Observable<List<Annotation>> getAnnotationsAsync(@IntRange(from = 0) int pageIndex);

    /**
     * Get a list of annotations from a given list of pages using an {@link Observable}.
     *
     * @return a list of annotations from the given list of page indexes as an {@link Observable}.
     */
    @NonNull
    Observable<List<Annotation>> getAnnotationsAsync(@NonNull Collection<Integer> pageIndexes);

    /**
     * Get all of the annotations that match given set of {@link AnnotationType}s.
     *
     * @param types The types of annotations you want to get from the document's pages.
     * @return The matching {@link Annotation}s emitted by an {@link Observable}.
     */
    @NonNull
    Observable<Annotation> getAllAnnotationsOfTypeAsync(@NonNull EnumSet<AnnotationType> types);

    /**
     * Get all of the annotations that match given set of {@link AnnotationType}s.
     *
     * @param types     The types of annotations you want to get from the document's pages.
     * @param fromIndex Index to start fetching from.
     * @param toIndex   Index to fetch to.
     * @return The matching {@link Annotation}s emitted by an {@link Observable}.
     */
    @NonNull
    Observable<Annotation> getAllAnnotationsOfTypeAsync(@NonNull final EnumSet<AnnotationType> types, final int fromIndex, final int toIndex);

    /**
     * Adds an Annotation to the Page it's associated with.
     *
     * @param annotation The annotation to add.
     */
    @NonNull
    io.reactivex.Completable addAnnotationToPageAsync(@NonNull Annotation annotation);

    /**
     * Adds an Annotation to the Page it's associated with.
     *
     * @param annotation The annotation to add.
     */
    void addAnnotationToPage(@NonNull final Annotation annotation);

    /**
     * Removes an Annotation from the Page it's associated with.
     *
     * @param annotation The annotation to remove.
     */
    @NonNull
    io.reactivex.Completable removeAnnotationFromPageAsync(@NonNull final Annotation annotation);

    /**
     * Removes an Annotation from the Page it's associated with.
     *
     * @param annotation The annotation to remove.
     */
    void removeAnnotationFromPage(@NonNull Annotation annotation);

    /**
     * Moves an annotation within a page.
     *
     * @param annotation The annotation to move.
     * @param index The index to move the annotation to
     */
    @NonNull
    io.reactivex.Completable moveAnnotationAsync(@NonNull Annotation annotation, int index);

    /**
     * Moves an annotation within a page.
     *
     * @param fromIndex The index to move the annotation from
     * @param toIndex The index to move the annotation to
     * @param pageIndex The page the annotation is on
     */
    void moveAnnotation(int fromIndex, int toIndex, int pageIndex);

    /**
     * Moves an annotation within a page.
     *
     * @param annotation The annotation to move.
     * @param operation The operation to perform, moving an annotation to front or back
     */
    @NonNull
    io.reactivex.Completable moveAnnotationAsync(@NonNull Annotation annotation, @NonNull ZOrderOperation operation);

    /**
     * Adds an {@link AnnotationListener} to get notified of annotation changes.
     *
     * @param listener Listener which is invoked when either an annotation has been moved within a page,
     *                 added, updated or removed.
     */
    void addOnAnnotationUpdatedListener(@NonNull AnnotationListener listener);

    /**
     * Removes an {@link AnnotationListener}.
     */
    void removeOnAnnotationUpdatedListener(@NonNull AnnotationListener listener);

    /**
     * Returns the z-index of this annotation.
     *
     * @param annotation the annotation to check
     * @return the z index of the annotation
     */
    @NonNull
    io.reactivex.Single<Integer> getZIndexAsync(@NonNull Annotation annotation);

    /**
     * Returns the z-index of this annotation.
     *
     * @param annotation the annotation to check
     * @return the z index of the annotation
     */
    int getZIndex(@NonNull Annotation annotation);

    /**
     * Check if there are unsaved changes for annotations.
     *
     * @return true if there are unsaved annotation changes.
     */
    boolean hasUnsavedChanges();

    /**
     * Populate the {@link ReviewAuthorState} for a given {@link Annotation}.
     *
     * @param annotation  the annotation.
     * @param destination the destination to put the author state in.
     */
    void appendAnnotationState(@NonNull Annotation annotation, @NonNull ReviewAuthorState destination);

    /**
     * Gives you summary state information about the review status of an annotation.
     *
     * @param annotation The annotation to return current status for.
     * @param username   The username to get the review state for. May be null.
     * @return A {@link ReviewStateSummary} with summary information about the current state of the
     * annotation, or null.
     */
    @Nullable
    ReviewStateSummary getReviewSummary(@NonNull Annotation annotation, @Nullable String username);

    /**
     * Returns all flattened replies for the passed in {@link Annotation}.
     *
     * @param parentAnnotation The annotation to return replies for.
     * @return A list of all replies to the parent annotation.
     */
    @NonNull
    io.reactivex.Single<List<Annotation>> getFlattenedAnnotationRepliesAsync(@NonNull Annotation parentAnnotation);

}
