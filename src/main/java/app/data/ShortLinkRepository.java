/*
 * Looks up short links, and their push messages, by reference through the remote short-link
 * endpoints; it is built with a UserSession handed to AbstractSessionApi. Each lookup puts the ref
 * into a request, calls the endpoint and maps the response to a domain entity with one of the two
 * mapper fields. Any exception, including one raised while mapping, is converted with
 * toApiException and thrown as ApiExceptionEntity.
 */
package app.data;

import com.garrito.eapi.models.requests.get.KWShortLinkGetRequest;
import com.garrito.eapi.models.requests.get.KWShortLinkPushGetRequest;
import com.garrito.eapi.models.responsemodel.KWShortLink;
import com.garrito.eapi.models.responsemodel.KWShortLinkPush;
import com.garrito.kiteworks.domain.entity.PushMessageEntity;
import com.garrito.kiteworks.domain.entity.ShortLinkEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;
import com.garrito.kiteworks.domain.entity.mapper.ShortLinkKWMapper;
import com.garrito.kiteworks.domain.entity.mapper.ShortLinkPushKWMapper;

import app.account.api.AbstractSessionApi;
import app.api.remote.ShortLinkApi;
import app.session.UserSession;

public class ShortLinkRepository extends AbstractSessionApi implements ShortLinkApi {
    public final ShortLinkKWMapper shortLinkMapper = new ShortLinkKWMapper();
    public final ShortLinkPushKWMapper shortLinkPushMapper = new ShortLinkPushKWMapper();

    public ShortLinkRepository(UserSession session) {
        super(session);
    }

    @Override
    public ShortLinkEntity getShortLink(String ref) throws ApiExceptionEntity {
        KWShortLinkGetRequest request = new KWShortLinkGetRequest();
        request.setRef(ref);
        try {
            KWShortLink link = api.endpoints.ShortLinkApi.getShortLink(request);
            return shortLinkMapper.transform(link);
        }catch (Exception e){
            throw toApiException(e);
        }
    }

    @Override
    @Deprecated
    public PushMessageEntity getPushMessage(String ref) throws ApiExceptionEntity {
        KWShortLinkPushGetRequest request = new KWShortLinkPushGetRequest();
        request.setRef(ref);
        try {
            // Same request, map and convert steps as getShortLink, against the push endpoint and
            // with the push mapper.
            KWShortLinkPush push = api.endpoints.ShortLinkApi.getShortLinkPush(request);
            return shortLinkPushMapper.transform(push);
        }catch (Exception e){
            throw toApiException(e);
        }
    }
}
