package app.pdf.listeners;

import androidx.annotation.NonNull;

import app.pdf.viewpager.annotations.events.AnnotationEvent;

/**
 * Simple interface for subscribing to annotation events.
 */
public interface AnnotationSelectionListener {

    /**
     * Called when an annotation event occurs.
     *
     * @param event {@link AnnotationEvent} of the event. Not null.
     */
    void onAnnotationEvent(@NonNull AnnotationEvent event);

}
