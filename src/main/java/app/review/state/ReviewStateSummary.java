package app.review.state;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

/**
 * <p>A summary of an annotation’s review state across all authors.</p>
 */
public final class ReviewStateSummary {
    @NonNull
    public final Map<ReviewState, List<String>> authorsByState;
    @NonNull
    public final ReviewState state;

    /**
     * The map is kept and returned exactly as passed, with no copy. Later changes the caller makes
     * to it are visible through getAuthorsByState().
     */
    public ReviewStateSummary(@NonNull final Map<ReviewState, List<String>> authorsByState, @NonNull ReviewState state) {
        this.authorsByState = authorsByState;
        this.state = state;
    }

    /**
     * An aggregate of all the individual authors’ states.
     *
     * @return The review state of the annotation.
     */
    @NonNull
    public ReviewState getState() {
        return state;
    }

    /**
     * A map of all the review states that are associated to the annotation, along with the authors
     * that are associated with that state.
     *
     * @return All authors that are associated with the annotation.
     */
    @NonNull
    public Map<ReviewState, List<String>> getAuthorsByState() {
        return authorsByState;
    }
}
