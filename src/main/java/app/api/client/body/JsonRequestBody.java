package app.api.client.body;

import h.f.d.f_2;
import h.f.d.l_2;

public final class JsonRequestBody extends RequestBody {

    public l_2 json;

    public JsonRequestBody(l_2 o) {
        json = o;
    }

    @Override
    public String getContent() {
        return new f_2().s(json);
    }

    @Override
    public String getContentType() {
        return "application/json; charset=utf-8";
    }

}
