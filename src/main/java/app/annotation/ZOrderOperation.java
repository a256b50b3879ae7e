package app.annotation;

/**
 * Passed to AnnotationProvider.moveAnnotationAsync to change an annotation's z order on its page.
 */
public enum ZOrderOperation {

    /**
     * Move to the front of the current z order.
     */
    MOVE_TO_FRONT,
    /**
     * Move forward on the z order, once.
     */
    MOVE_FORWARD,
    /**
     * Move backward on the z order, once.
     */
    MOVE_BACKWARD,
    /**
     * Move to the back of the current z order.
     */
    MOVE_TO_BACK
}
