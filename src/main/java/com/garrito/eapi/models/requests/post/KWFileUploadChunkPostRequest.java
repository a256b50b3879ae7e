/*
 * Builds the request that sends one chunk of a file upload. The upload path goes into the
 * endpoint, and the chunk data with its size, compression and position fields go into the body.
 * The API version goes into a header. Each fill method binds its parameter names with the EQ
 * operator, and each setter adds a value under one of those same literal names, so a caller builds
 * the request by chaining setters.
 */
package com.garrito.eapi.models.requests.post;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

import static api.core.request.params.FilterOperator.EQ;

/**
 * Uploads one chunk of a file.
 */
public final class KWFileUploadChunkPostRequest extends KWBaseRequestModel<KWFileUploadChunkPostRequest> {

    /**
     * Binds the six body names that the setters below fill; both sides use the same literals, so
     * renaming one means renaming the other.
     */
    @Override
    public void fillAvailableBodyParamExtensions(Map<String, EnumSet<FilterOperator>> bindExtensions) {
        bindExtensions(bindExtensions, "lastChunk", EQ);
        bindExtensions(bindExtensions, "content", EQ);
        bindExtensions(bindExtensions, "originalSize", EQ);
        bindExtensions(bindExtensions, "compressionSize", EQ);
        bindExtensions(bindExtensions, "compressionMode", EQ);
        bindExtensions(bindExtensions, "index", EQ);
    }

    /**
     * The only endpoint parameter is "path", and setUploadPath is what fills it.
     */
    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> bindExtensions) {
        bindExtensions(bindExtensions, "path", EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> bindExtensions) {
        bindExtensions(bindExtensions, "X-Garrito-Version", EQ);
    }

    /**
     * Takes an Integer, so the value is passed on as a number; no true/false conversion happens
     * here.
     */
    public KWFileUploadChunkPostRequest setLastChunk(final Integer lastChunk) {
        return addBodyParam("lastChunk", EQ, lastChunk);
    }

    /**
     * Calls version.value() before adding the header, so a null version throws
     * NullPointerException at this call.
     */
    public KWFileUploadChunkPostRequest setApiVersion(final ApiVersion version) {
        return addHeaderParam("X-Garrito-Version", EQ, version.value());
    }

    public KWFileUploadChunkPostRequest setContent(final String content) {
        return addBodyParam("content", EQ, content);
    }

    /**
     * Both sizes are Long, so byte counts above Integer.MAX_VALUE (2147483647) still fit.
     */
    public KWFileUploadChunkPostRequest setOriginalSize(final Long sizeInBytes) {
        return addBodyParam("originalSize", EQ, sizeInBytes);
    }

    public KWFileUploadChunkPostRequest setCompressionSize(final Long compressedDataSize) {
        return addBodyParam("compressionSize", EQ, compressedDataSize);
    }

    public KWFileUploadChunkPostRequest setCompressionMode(final String compressionMode) {
        return addBodyParam("compressionMode", EQ, compressionMode);
    }

    /**
     * The index is passed on unchecked; a negative or null value is not rejected here.
     */
    public KWFileUploadChunkPostRequest setIndex(final Integer index) {
        return addBodyParam("index", EQ, index);
    }

    public KWFileUploadChunkPostRequest setUploadPath(final String uploadPath) {
        return addEndPointParam("path", EQ, uploadPath);
    }
}
