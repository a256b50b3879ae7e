/*
 * Immutable progress value pairing an integer progress count with a completion flag; equality,
 * hashing and the text form all use both fields.
 */
package app.instant.document;

/**
 * Entity representing the progress of annotation syncing.
 */
public final class InstantProgress {

    /**
     * The current progress value.
     */
    public final int currentProgress;

    /**
     * Whether the operation has completed.
     */
    public final boolean completed;

    public InstantProgress(int currentProgress, boolean completed) {
        this.currentProgress = currentProgress;
        this.completed = completed;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof InstantProgress)) return false;

        InstantProgress that = (InstantProgress) o;

        // Two instances are equal only when both fields match, so (50, false) differs from (50,
        // true).
        return currentProgress == that.currentProgress && completed == that.completed;

    }

    @Override
    public int hashCode() {
        // Combines both fields so that equal objects hash alike; for example, (50, true) hashes to
        // 31 * 50 + 1 = 1551.
        return 31 * currentProgress + (completed ? 1 : 0);
    }

    @Override
    public String toString() {
        return "InstantProgress{" +
                "currentProgress=" + currentProgress +
                ", isCompleted=" + completed +
                '}';
    }
}
