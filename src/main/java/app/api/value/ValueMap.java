/*
 * Groups filter values by FilterOperator under an id, with one value for each operator; put
 * replaces an earlier value for the same operator. Equality and hash code use only the id and the
 * exact class. So two maps with the same id but different values are equal, and a ValueMap never
 * equals a DefaultValueMap.
 */
package app.api.value;

import api.core.request.params.FilterOperator;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class ValueMap<T> {

    public String id;
    public Map<FilterOperator, Value<T>> values;

    public ValueMap() {
        values = new HashMap<>();
    }

    public Set<FilterOperator> getKeys() {
        return values.keySet();
    }

    public String getId() {
        return id;
    }

    public Map<FilterOperator, Value<T>> getValues() {
        return values;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void put(FilterOperator key, Value<T> value) {
        values.put(key, value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact class comparison keeps equals symmetric between ValueMap and its subclasses.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ValueMap<?> valueMap = (ValueMap<?>) o;
        return Objects.equals(id, valueMap.id);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, matching equals, where two null ids count as equal.
        return id != null ? id.hashCode() : 0;
    }
}
