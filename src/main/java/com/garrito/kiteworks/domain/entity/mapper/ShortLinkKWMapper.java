/*
 * Copies the entity reference fields of a short link and converts its expiry text to epoch
 * milliseconds.
 */
package com.garrito.kiteworks.domain.entity.mapper;

import com.garrito.eapi.models.responsemodel.KWShortLink;
import com.garrito.kiteworks.domain.entity.ShortLinkEntity;

import app.ui.common.DateUtils;

import java.util.Date;

public class ShortLinkKWMapper extends DomainMapper<KWShortLink, ShortLinkEntity> {
    @Override
    public ShortLinkEntity transform(KWShortLink kwShortLink) {
        ShortLinkEntity entity = new ShortLinkEntity();
        entity.setEntityId(kwShortLink.getEntityId());
        entity.setEntityTypeId(kwShortLink.getEntityTypeId());
        entity.setEntityTypeName(kwShortLink.getEntityTypeName());
        Date expire = DateUtils.parseDate(kwShortLink.getExpire());
        // An expiry that DateUtils cannot turn into a Date is stored as 0.
        entity.setExpire(expire == null ? 0 : expire.getTime());
        return entity;
    }
}
