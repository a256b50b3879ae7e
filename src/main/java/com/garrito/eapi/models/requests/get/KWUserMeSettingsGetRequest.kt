/*
 * Describes a get call for the current user's settings. Its only parameter is the API version
 * header, bound with EQ and set through setApiVersion, which sends the enum's versionName and
 * returns this request.
 */
package com.garrito.eapi.models.requests.get

import com.garrito.eapi.models.base.KWBaseRequestModel
import api.core.request.params.ApiVersion
import api.core.request.params.FilterOperator as ParamExtension
import java.util.EnumSet

class KWUserMeSettingsGetRequest : KWBaseRequestModel<KWUserMeSettingsGetRequest>() {
  override fun fillAvailableHeaderParamExtensions(fieldParamMap: MutableMap<String, EnumSet<ParamExtension>>) {
    bindExtensions(fieldParamMap, "X-Garrito-Version", ParamExtension.EQ)
  }

  fun setApiVersion(apiVersion: ApiVersion): KWUserMeSettingsGetRequest {
    return addHeaderParam("X-Garrito-Version", ParamExtension.EQ, apiVersion.versionName)
  }
}
