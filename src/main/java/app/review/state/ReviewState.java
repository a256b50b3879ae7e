package app.review.state;

/**
 *
 * Represents the author’s review from an annotation.
 *
 * @see ReviewAuthorState
 */
public enum ReviewState {
    /**
     * The annotation has been marked, for example to be
     * points of interest later on.
     */
    MARKED,

    /**
     * The annotation is no longer marked.
     */
    UNMARKED,

    /**
     * The annotation has been accepted.
     */
    ACCEPTED,

    /**
     * The annotation has been rejected.
     */
    REJECTED,

    /**
     * The review process has been cancelled.
     */
    CANCELLED,

    /**
     * The review process is completed.
     */
    COMPLETED,

    /**
     * Initial representation.
     */
    NONE,

}
