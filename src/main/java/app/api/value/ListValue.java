/*
 * Value that holds several items, with the varargs array wrapped as a fixed-size list. describe
 * joins the items with ", ", so 1, 2, 3 gives "1, 2, 3".
 */
package app.api.value;

import api.model.Strings;

import java.util.Arrays;
import java.util.List;

public class ListValue<T> extends Value<T> {

    public List<T> values;

    @SafeVarargs
    public ListValue(T... property) {
        values = Arrays.asList(property);
    }

    @Override
    public Object getValue() {
        return values;
    }

    @Override
    public String describe() {
        return Strings.join(", ", values);
    }

}
