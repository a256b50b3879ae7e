/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.annotation.Annotation;
import app.annotation.AnnotationProvider;
import app.annotation.AnnotationType;
import app.annotation.ZOrderOperation;
import app.review.state.ReviewAuthorState;
import app.review.state.ReviewStateSummary;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * The annotations of an open stand-in document, held in memory per page in z-order (last on top).
 */
final class DocumentAnnotations implements AnnotationProvider {

    private final sb document;
    /**
     * Annotations live only in this map, so they last only as long as this object. The SDK stores
     * annotations in the document itself.
     */
    private final Map<Integer, List<Annotation>> pages = new HashMap<>();
    private final List<AnnotationListener> listeners = new CopyOnWriteArrayList<>();
    private int nextObjectNumber = 1;
    private boolean changed;

    DocumentAnnotations(sb document) {
        this.document = document;
    }

    private synchronized List<Annotation> page(int pageIndex) {
        List<Annotation> list = pages.get(pageIndex);
        if (list == null) {
            list = new ArrayList<>();
            pages.put(pageIndex, list);
        }
        return list;
    }

    @Override
    public synchronized List<Annotation> getAnnotations(int pageIndex) {
        return new ArrayList<>(page(pageIndex));
    }

    @Override
    public synchronized List<Annotation> getAnnotations(Collection<Integer> pageIndexes) {
        List<Annotation> result = new ArrayList<>();
        for (int pageIndex : pageIndexes) {
            result.addAll(page(pageIndex));
        }
        return result;
    }

    @Override
    public synchronized Annotation getAnnotation(int pageIndex, int annotationUuid) {
        for (Annotation annotation : page(pageIndex)) {
            if (annotation.getObjectNumber() == annotationUuid) {
                return annotation;
            }
        }
        return null;
    }

    @Override
    public Maybe<Annotation> getAnnotationAsync(int pageIndex, int annotationUuid) {
        return Maybe.fromCallable(() -> getAnnotation(pageIndex, annotationUuid));
    }

    @Override
    public Observable<List<Annotation>> getAnnotationsAsync(int pageIndex) {
        return Observable.fromCallable(() -> getAnnotations(pageIndex));
    }

    @Override
    public Observable<List<Annotation>> getAnnotationsAsync(Collection<Integer> pageIndexes) {
        return Observable.fromCallable(() -> getAnnotations(pageIndexes));
    }

    @Override
    public Observable<Annotation> getAllAnnotationsOfTypeAsync(EnumSet<AnnotationType> types) {
        return getAllAnnotationsOfTypeAsync(types, 0, document.getPageCount());
    }

    @Override
    public Observable<Annotation> getAllAnnotationsOfTypeAsync(EnumSet<AnnotationType> types, int fromIndex, int toIndex) {
        return Observable.fromCallable(() -> {
            List<Annotation> result = new ArrayList<>();
            for (int pageIndex = fromIndex; pageIndex < toIndex; pageIndex++) {
                for (Annotation annotation : getAnnotations(pageIndex)) {
                    if (types.contains(annotation.getType())) {
                        result.add(annotation);
                    }
                }
            }
            return result;
        }).flatMapIterable(list -> list);
    }

    @Override
    public Completable addAnnotationToPageAsync(Annotation annotation) {
        return Completable.fromAction(() -> addAnnotationToPage(annotation));
    }

    @Override
    public void addAnnotationToPage(Annotation annotation) {
        synchronized (this) {
            annotation.document = document;
            annotation.objectNumber = nextObjectNumber++;
            page(annotation.getPageIndex()).add(annotation);
            changed = true;
        }
        for (AnnotationListener listener : listeners) {
            listener.onAnnotationCreated(annotation);
        }
    }

    @Override
    public Completable removeAnnotationFromPageAsync(Annotation annotation) {
        return Completable.fromAction(() -> removeAnnotationFromPage(annotation));
    }

    @Override
    public void removeAnnotationFromPage(Annotation annotation) {
        synchronized (this) {
            if (!page(annotation.getPageIndex()).remove(annotation)) {
                return;
            }
            annotation.document = null;
            changed = true;
        }
        for (AnnotationListener listener : listeners) {
            listener.onAnnotationRemoved(annotation);
        }
    }

    @Override
    public Completable moveAnnotationAsync(Annotation annotation, int index) {
        return Completable.fromAction(() -> moveAnnotation(getZIndex(annotation), index, annotation.getPageIndex()));
    }

    @Override
    public void moveAnnotation(int fromIndex, int toIndex, int pageIndex) {
        List<Annotation> oldOrder;
        List<Annotation> newOrder;
        synchronized (this) {
            List<Annotation> list = page(pageIndex);
            oldOrder = new ArrayList<>(list);
            list.add(toIndex, list.remove(fromIndex));
            newOrder = new ArrayList<>(list);
            changed = true;
        }
        for (AnnotationListener listener : listeners) {
            listener.onAnnotationZOrderChanged(pageIndex, oldOrder, newOrder);
        }
    }

    @Override
    public Completable moveAnnotationAsync(Annotation annotation, ZOrderOperation operation) {
        return Completable.fromAction(() -> {
            int from = getZIndex(annotation);
            int last = page(annotation.getPageIndex()).size() - 1;
            int to;
            switch (operation) {
                case MOVE_TO_FRONT: to = last; break;
                case MOVE_FORWARD: to = Math.min(from + 1, last); break;
                case MOVE_BACKWARD: to = Math.max(from - 1, 0); break;
                default: to = 0; break;
            }
            moveAnnotation(from, to, annotation.getPageIndex());
        });
    }

    @Override
    public void addOnAnnotationUpdatedListener(AnnotationListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeOnAnnotationUpdatedListener(AnnotationListener listener) {
        listeners.remove(listener);
    }

    @Override
    public Single<Integer> getZIndexAsync(Annotation annotation) {
        return Single.fromCallable(() -> getZIndex(annotation));
    }

    @Override
    public synchronized int getZIndex(Annotation annotation) {
        int index = page(annotation.getPageIndex()).indexOf(annotation);
        if (index < 0) {
            throw new IllegalArgumentException("The annotation is not on its page.");
        }
        return index;
    }

    @Override
    public synchronized boolean hasUnsavedChanges() {
        // Once any add, remove or move sets this flag, nothing here clears it. In the SDK, saving
        // the document clears the unsaved state.
        return changed;
    }

    /**
     * The stand-in keeps no review states.
     */
    @Override
    public void appendAnnotationState(Annotation annotation, ReviewAuthorState destination) {
    }

    @Override
    public ReviewStateSummary getReviewSummary(Annotation annotation, String username) {
        return null;
    }

    /**
     * Replies are not kept apart from other annotations, so there are none.
     */
    @Override
    public Single<List<Annotation>> getFlattenedAnnotationRepliesAsync(Annotation parentAnnotation) {
        return Single.just(Collections.<Annotation>emptyList());
    }
}
