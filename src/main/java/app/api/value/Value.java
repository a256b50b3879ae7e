/*
 * Base for filter values; toString is final and returns describe, so subclasses change their text
 * only there.
 */
package app.api.value;

public abstract class Value<T> {

    public abstract Object getValue();

    public abstract String describe();

    @Override
    public final String toString() {
        return describe();
    }

}
