package app.review.state;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.d;

import java.util.Date;
import java.util.Objects;

/**
 *
 * Review state for an author.
 *
 * @see ReviewState
 */
public final class ReviewAuthorState {
    @Nullable
    public final String author;

    @NonNull
    public final ReviewState state;

    @Nullable
    public final Date date;

    public ReviewAuthorState(@Nullable String author,
                             @NonNull ReviewState state,
                             @Nullable Date date) {
        d.a(state, "authorState");
        this.author = author;
        this.state = state;

        if (date != null) {
            // Date is mutable, so a copy is stored and later changes by the caller cannot alter
            // this state.
            this.date = new Date(date.getTime());
        } else {
            this.date = null;
        }
    }

    /**
     * The author of the state change.
     *
     * @return Represents the author title.
     */
    @Nullable
    public String getAuthor() {
        return author;
    }

    /**
     * The author's review state.
     *
     * @return The author's review state.
     */
    @NonNull
    public ReviewState getState() {
        return state;
    }

    /**
     * The point in time when the review state was defined.
     * @return The point in time when the review state was defined, or null if it is undefined.
     */
    @Nullable
    public Date getDate() {
        // A copy is returned so callers cannot mutate the stored date.
        return date != null ? new Date(date.getTime()) : null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReviewAuthorState)) {
            return false;
        }
        ReviewAuthorState that = (ReviewAuthorState) o;
        // Equality is by value. Author and date may be null, and state is an enum, so == is enough
        // for it.
        return Objects.equals(author, that.author) &&
                state == that.state &&
                Objects.equals(date, that.date);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals() compares, keeping the two consistent.
        return Objects.hash(author, state, date);
    }
}
