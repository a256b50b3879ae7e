/*
 * Builds a request that reads a single push link. setRef fills the endpoint parameter ref and
 * setApiVersion fills the version header, each returning this request so calls chain. The two fill
 * methods bind both names to EQ only, and this request has no query parameters.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWShortLinkPushGetRequest extends KWBaseRequestModel<KWShortLinkPushGetRequest> {
	@Override
	public void fillAvailableEndPointParamExtensions(final Map<String, EnumSet<FilterOperator>> mapToFill) {
		bindExtensions(mapToFill, "ref", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableHeaderParamExtensions(final Map<String, EnumSet<FilterOperator>> mapToFill) {
		// Passing null to setApiVersion fails with NullPointerException, because the setter calls
		// getValue first.
		bindExtensions(mapToFill, "X-Garrito-Version", FilterOperator.EQ);
	}

	/*
	 * API version to be used
	 */
	public KWShortLinkPushGetRequest setApiVersion(final ApiVersion param) { return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, param.getValue()); }
	/*
	 * Id of a push link
	 */
	public KWShortLinkPushGetRequest setRef(final String exactValue) { return addEndPointParam("ref", FilterOperator.EQ, exactValue); }
}
