package api.endpoints;

import app.api.parse.ModelMapper;
import com.garrito.eapi.models.requests.get.KWShortLinkGetRequest;
import com.garrito.eapi.models.requests.get.KWShortLinkPushGetRequest;
import com.garrito.eapi.models.responsemodel.KWShortLink;
import com.garrito.eapi.models.responsemodel.KWShortLinkPush;

/**
 * Endpoints for short url
 */
public class ShortLinkApi {

    /**
     * Get info about a short link.
     *
     * @param kwShortLinkGetRequest request
     * @return Short link model
     * @throws ApiException
     */
    public static KWShortLink getShortLink(KWShortLinkGetRequest kwShortLinkGetRequest) throws Exception {
        // The request has to supply {ref} for the path.
        return ApiFactory.jsonGetBuilder()
                .setApiEndpoint("shortLinks/{ref}")
                .fromModel(kwShortLinkGetRequest).build().executeWith(new ModelMapper<>(KWShortLink.class));
    }

    /**
     * Get info about a short link for push notif web service.
     *
     * @param kwShortLinkPushGetRequest request
     * @return Short link model
     * @throws ApiException
     */
    public static KWShortLinkPush getShortLinkPush(KWShortLinkPushGetRequest kwShortLinkPushGetRequest) throws Exception {
        // Same {ref} lookup, but on the pushNotifData path, and the response is mapped into
        // KWShortLinkPush rather than KWShortLink.
        return ApiFactory.jsonGetBuilder()
                .setApiEndpoint("shortLinks/pushNotifData/{ref}")
                .fromModel(kwShortLinkPushGetRequest).build().executeWith(new ModelMapper<>(KWShortLinkPush.class));
    }
}
