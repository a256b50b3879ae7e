/*
 * Final ValueMap subclass that adds no behaviour of its own.
 */
package app.api.value;

public final class DefaultValueMap<T> extends ValueMap<T> {
}
