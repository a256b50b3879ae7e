/*
 * Value that holds one item and describes it with the item's toString, so describe needs a
 * non-null item.
 */
package app.api.value;

public class SingleValue<T> extends Value<T> {

    public T value;

    public SingleValue(T property) {
        this.value = property;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public String describe() {
        return value.toString();
    }
}
