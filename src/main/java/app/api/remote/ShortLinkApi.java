/*
 * Resolves a short-link token and fetches a push message by id; both may throw any checked
 * Exception.
 */
package app.api.remote;

import com.garrito.kiteworks.domain.entity.PushMessageEntity;
import com.garrito.kiteworks.domain.entity.ShortLinkEntity;

public interface ShortLinkApi {
    ShortLinkEntity getShortLink(String token) throws Exception;

    PushMessageEntity getPushMessage(String messageId) throws Exception;
}
