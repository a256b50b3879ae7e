package app.pdf.viewpager.annotations.events;

/**
 * An annotation selection event, handed to an AnnotationSelectionListener.
 */
public final class AnnotationEvent {
}
