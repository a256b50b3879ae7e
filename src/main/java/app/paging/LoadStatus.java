/*
 * Immutable holder for an integer load status code; equality and hash depend only on that code, so
 * two instances with the same code are interchangeable.
 */
package app.paging;

import java.util.Objects;

public class LoadStatus {
    public final int code;

    public LoadStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoadStatus)) {
            return false;
        }
        LoadStatus that = (LoadStatus) o;
        return code == that.code;
    }

    @Override
    public int hashCode() {
        return Objects.hash(code);
    }
}
