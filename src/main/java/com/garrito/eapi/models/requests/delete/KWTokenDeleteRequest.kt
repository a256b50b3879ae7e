/*
 * Describes a delete call keyed by a registration token in the endpoint path, with the API version
 * sent as a header.
 */
package com.garrito.eapi.models.requests.delete

import com.garrito.eapi.models.base.KWBaseRequestModel
import api.core.request.params.ApiVersion
import api.core.request.params.FilterOperator as ParamExtension
import java.util.EnumSet

class KWTokenDeleteRequest : KWBaseRequestModel<KWTokenDeleteRequest>() {
  override fun fillAvailableEndPointParamExtensions(fieldParamMap: MutableMap<String, EnumSet<ParamExtension>>) {
    bindExtensions(fieldParamMap, "registrationToken", ParamExtension.EQ)
  }

  override fun fillAvailableHeaderParamExtensions(fieldParamMap: MutableMap<String, EnumSet<ParamExtension>>) {
    bindExtensions(fieldParamMap, "X-Garrito-Version", ParamExtension.EQ)
  }

  /**
   * Uses the same "registrationToken" key and EQ operator that the endpoint fill override binds,
   * so renaming one means renaming both; returns this request so calls chain.
   */
  fun setRegistrationToken(value: String): KWTokenDeleteRequest {
    return addEndPointParam("registrationToken", ParamExtension.EQ, value)
  }

  fun setApiVersion(apiVersion: ApiVersion): KWTokenDeleteRequest {
    return addHeaderParam("X-Garrito-Version", ParamExtension.EQ, apiVersion.versionName)
  }
}
