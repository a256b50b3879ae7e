/*
 * Collects the parameters of a comment update call: the fill methods bind "contents" for the body,
 * "id" for the end point and the version header, each with EQ only. The chained setters write
 * values under exactly those keys and return this type for chaining.
 */
package com.garrito.eapi.models.requests.put;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * This class represents parameters accepted by the comment update api:
 * the comment id as end point parameter and the new contents as body parameter.
 */
public final class KWCommentPutRequest extends KWBaseRequestModel<KWCommentPutRequest> {
	@Override
	public void fillAvailableBodyParamExtensions(Map<String,EnumSet<FilterOperator>> bodyParams){
		bindExtensions(bodyParams, "contents", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableEndPointParamExtensions(Map<String,EnumSet<FilterOperator>> endPointParams){
		bindExtensions(endPointParams, "id", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableHeaderParamExtensions(Map<String,EnumSet<FilterOperator>> headerParams){
		bindExtensions(headerParams, "X-Garrito-Version", FilterOperator.EQ);
	}

	public KWCommentPutRequest setApiVersion(ApiVersion apiVersion) {
		// A null ApiVersion throws NullPointerException when getHeaderValue is called.
		return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getHeaderValue());
	}

	public KWCommentPutRequest setCommentContent(String commentContent) {
		// Named for commentContent, but it writes the body key "contents", which must stay equal
		// to the key bound in fillAvailableBodyParamExtensions.
		return addBodyParam("contents", FilterOperator.EQ, commentContent);
	}

	public KWCommentPutRequest setId(String id) {
		return addEndPointParam("id", FilterOperator.EQ, id);
	}
}
