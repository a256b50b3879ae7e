/*
 * Immutable holder of one boolean, the base type for pagination task input.
 */
package app.task.pagination;

public class ResultFlag {

    public final boolean value;

    public ResultFlag(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
