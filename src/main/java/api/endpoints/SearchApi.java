package api.endpoints;

import app.api.parse.ModelMapper;
import com.garrito.eapi.models.requests.get.KWSearchGetRequest;
import com.garrito.eapi.models.responsemodel.KWSearch;

public class SearchApi {

    /**
     * Uses jsonGetBuilder(), as the other read calls do, and maps the response into a single KWSearch model.
     */
    public static KWSearch search(KWSearchGetRequest request) throws Exception {
        return ApiFactory.jsonGetBuilder()
                .setApiEndpoint("search").fromModel(request)
                .build().executeWith(new ModelMapper<>(KWSearch.class));
    }
}
