/*
 * Builds the POST call that opens a chunked upload. The endpoint key id takes the target; the body
 * carries file name, chunk count, total size, client timestamps and the auto-version switch; the
 * header carries the version. Setters return the request typed as this class so they chain, and
 * the body hook lists the same six body names with EQ that the setters use.
 */
package com.garrito.eapi.models.requests.post;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWFileInitiateChunkUploadPostRequest extends KWBaseRequestModel<KWFileInitiateChunkUploadPostRequest> {

	public KWFileInitiateChunkUploadPostRequest setApiVersion(final ApiVersion apiVersion) {
		return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
	}

	public KWFileInitiateChunkUploadPostRequest setClientCreated(final String value) {
		// clientCreated and clientModified are Strings passed as given; this class does no date
		// formatting or checking.
		return addBodyParam("clientCreated", FilterOperator.EQ, value);
	}

	public KWFileInitiateChunkUploadPostRequest setClientModified(final String value) {
		return addBodyParam("clientModified", FilterOperator.EQ, value);
	}

	public KWFileInitiateChunkUploadPostRequest setDisableAutoVersion(final Boolean value) {
		return addBodyParam("disableAutoVersion", FilterOperator.EQ, value);
	}

	public KWFileInitiateChunkUploadPostRequest setFilename(final String value) {
		return addBodyParam("filename", FilterOperator.EQ, value);
	}

	public KWFileInitiateChunkUploadPostRequest setId(final String value) {
		// setId fills the endpoint key id, not a body field; it is the only endpoint entry and is
		// bound in fillAvailableEndPointParamExtensions.
		return addEndPointParam("id", FilterOperator.EQ, value);
	}

	public KWFileInitiateChunkUploadPostRequest setTotalChunks(final Integer value) {
		// totalChunks is an Integer, and nothing here ties it to totalSize, so keeping the two
		// consistent is left to the caller.
		return addBodyParam("totalChunks", FilterOperator.EQ, value);
	}

	public KWFileInitiateChunkUploadPostRequest setTotalSize(final Long value) {
		// totalSize is a Long, so sizes above Integer.MAX_VALUE (2147483647) still fit; a file of
		// 3000000000 bytes would overflow an int but not a long.
		return addBodyParam("totalSize", FilterOperator.EQ, value);
	}

	@Override
	public void fillAvailableBodyParamExtensions(final Map<String, EnumSet<FilterOperator>> availableBodyParamExtensions) {
		bindExtensions(availableBodyParamExtensions, "disableAutoVersion", FilterOperator.EQ);
		bindExtensions(availableBodyParamExtensions, "clientModified", FilterOperator.EQ);
		bindExtensions(availableBodyParamExtensions, "clientCreated", FilterOperator.EQ);
		bindExtensions(availableBodyParamExtensions, "totalChunks", FilterOperator.EQ);
		bindExtensions(availableBodyParamExtensions, "totalSize", FilterOperator.EQ);
		bindExtensions(availableBodyParamExtensions, "filename", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableEndPointParamExtensions(final Map<String, EnumSet<FilterOperator>> availableEndPointParamExtensions) {
		bindExtensions(availableEndPointParamExtensions, "id", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableHeaderParamExtensions(final Map<String, EnumSet<FilterOperator>> availableHeaderParamExtensions) {
		bindExtensions(availableHeaderParamExtensions, "X-Garrito-Version", FilterOperator.EQ);
	}
}
