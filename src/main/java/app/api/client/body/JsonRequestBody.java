/*
 * Request body that serialises its JSON tree with Gson each time getContent is called and declares
 * itself as UTF-8 JSON. BodyApiClient writes that text and sets the Content-Type header from it.
 */
package app.api.client.body;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public final class JsonRequestBody extends RequestBody {

    public JsonElement json;

    public JsonRequestBody(JsonElement o) {
        json = o;
    }

    @Override
    public String getContent() {
        return new Gson().toJson(json);
    }

    @Override
    public String getContentType() {
        return "application/json; charset=utf-8";
    }

}
