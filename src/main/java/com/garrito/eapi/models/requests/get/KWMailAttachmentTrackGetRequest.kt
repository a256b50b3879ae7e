/*
 * Describes a get call for mail attachment tracking, keyed only by a mail_id endpoint parameter;
 * it binds no header or query names.
 */
package com.garrito.eapi.models.requests.get

import com.garrito.eapi.models.base.KWBaseRequestModel
import api.core.request.params.FilterOperator as ParamExtension
import java.util.EnumSet

class KWMailAttachmentTrackGetRequest : KWBaseRequestModel<KWMailAttachmentTrackGetRequest>() {
  override fun fillAvailableEndPointParamExtensions(map: MutableMap<String, EnumSet<ParamExtension>>?) {
    bindExtensions(map, "mail_id", ParamExtension.EQ)
  }

  /**
   * Stores the id under "mail_id", the sole name bound above.
   */
  fun setMailId(mailId: String): KWMailAttachmentTrackGetRequest {
    return addEndPointParam("mail_id", ParamExtension.EQ, mailId)
  }
}
