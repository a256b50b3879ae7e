package app.api.parse;

/**
 * Hands the result on unchanged.
 */
public class IdentityMapper<T> implements Mapper<T, T> {

    @Override
    public T map(T response) {
        return response;
    }
}
