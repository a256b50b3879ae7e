package app.api.parse;

/**
 * Turns the raw result of a request into what the caller wants.
 */
public interface Mapper<T, E> {

    E map(T response);
}
