package app.api.parse;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * Reads a JSON response into one model of the given class.
 */
public class ModelMapper<E> implements Mapper<JsonElement, E> {

    private final Class<E> modelClass;

    public ModelMapper(Class<E> modelClass) {
        this.modelClass = modelClass;
    }

    @Override
    public E map(JsonElement response) {
        return new Gson().fromJson(response, modelClass);
    }
}
