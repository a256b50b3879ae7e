package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.model.DetailLevel;
import api.model.QueryParam;
import api.model.SortSpec;
import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * Request for the attachments of one mail. The mail is named by the "id" endpoint parameter, and
 * the query parameters narrow or page the list. Each setter returns this request so calls can be
 * chained.
 */
public final class KWMailAttachmentListGetRequest
        extends KWBaseRequestModel<KWMailAttachmentListGetRequest> {

    /**
     * "id" goes into the endpoint rather than the query, and only with EQ.
     */
    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> map) {
        bindExtensions(map, "id", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> map) {
        // The version header accepts only EQ, and setApiVersion below is the only setter that
        // writes it.
        bindExtensions(map, "X-Garrito-Version", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> map) {
        // Every query setter below uses a name and operator listed here, so a rename or an added
        // operator has to be made on both sides together.
        bindExtensions(map, "with", FilterOperator.EQ);
        bindExtensions(map, "mode", FilterOperator.EQ);
        bindExtensions(map, "locate_id", FilterOperator.EQ);
        bindExtensions(map, "limit", FilterOperator.EQ);
        bindExtensions(map, "offset", FilterOperator.EQ);
        bindExtensions(map, "orderBy", FilterOperator.EQ);
        // Only the two file-ID filters allow IN, which matches the ...In setters that pass several
        // IDs at once.
        bindExtensions(map, "versionFileId", FilterOperator.EQ, FilterOperator.IN);
        bindExtensions(map, "originalFileId", FilterOperator.EQ, FilterOperator.IN);
    }

    /**
     * param - "id" type:string
     * Mail ID
     *
     * @param id Mail ID
     */
    public KWMailAttachmentListGetRequest setId(String id) {
        return addEndPointParam("id", FilterOperator.EQ, id);
    }

    /**
     * param - "X-Garrito-Version" type:string
     *
     * @param apiVersion API version sent in the header
     */
    public KWMailAttachmentListGetRequest setApiVersion(final ApiVersion apiVersion) {
        // A null apiVersion throws NullPointerException here, because getVersion() is called
        // before anything is added.
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getVersion());
    }

    /**
     * param - "with" type:string
     * get related object information
     *
     * @param with get related object information
     */
    public KWMailAttachmentListGetRequest setWith(final QueryParam with) {
        return addQueryParam("with", FilterOperator.EQ, with);
    }

    /**
     * param - "mode" type:string
     * controls formatting of response
     *
     * @param mode controls formatting of response
     */
    public KWMailAttachmentListGetRequest setMode(final DetailLevel mode) {
        return addQueryParam("mode", FilterOperator.EQ, mode);
    }

    /**
     * param - "locate_id" type:integer
     * pivot for page navigation
     *
     * @param locate_id pivot for page navigation
     */
    public KWMailAttachmentListGetRequest setLocateId(final Integer locate_id) {
        return addQueryParam("locate_id", FilterOperator.EQ, locate_id);
    }

    /**
     * param - "limit" type:integer
     * Sets query row limit
     *
     * @param limit Sets query row limit
     */
    public KWMailAttachmentListGetRequest setLimit(final Integer limit) {
        return addQueryParam("limit", FilterOperator.EQ, limit);
    }

    /**
     * param - "offset" type:integer
     * Sets query row offset
     *
     * @param offset Sets query row offset
     */
    public KWMailAttachmentListGetRequest setOffset(final Integer offset) {
        return addQueryParam("offset", FilterOperator.EQ, offset);
    }

    /**
     * param - "orderBy" type:string
     * sort order of the result
     *
     * @param orderBy sort order of the result
     */
    public KWMailAttachmentListGetRequest setOrderBy(final SortSpec orderBy) {
        return addQueryParam("orderBy", FilterOperator.EQ, orderBy);
    }

    /**
     * param - "versionFileId" type:string
     * File ID of the modified file
     *
     * @param versionFileId File ID of the modified file
     */
    public KWMailAttachmentListGetRequest setVersionFileId(String versionFileId) {
        return addQueryParam("versionFileId", FilterOperator.EQ, versionFileId);
    }

    /**
     * param - "versionFileId" type:string
     * File ID of the modified file
     *
     * @param versionFileIds File ID of the modified file
     */
    public KWMailAttachmentListGetRequest setVersionFileIdIn(String... versionFileIds) {
        // The cast passes the array as the varargs list itself, so each ID becomes one value of
        // the IN filter instead of the whole array being a single value.
        return addQueryParam("versionFileId", FilterOperator.IN, (Object[]) versionFileIds);
    }

    /**
     * param - "originalFileId" type:string
     * File ID of the file that was modified
     *
     * @param originalFileId File ID of the file that was modified
     */
    public KWMailAttachmentListGetRequest setOriginalFileId(String originalFileId) {
        return addQueryParam("originalFileId", FilterOperator.EQ, originalFileId);
    }

    /**
     * param - "originalFileId" type:string
     * File ID of the file that was modified
     *
     * @param originalFileIds File ID of the file that was modified
     * Functionality : This method allows REST API to query several rows by one specific column using IN operator, i.e. originalFileIds  IN [123, 456, 789,...]
     */
    public KWMailAttachmentListGetRequest setOriginalFileIdIn(String... originalFileIds) {
        // This uses the same cast as setVersionFileIdIn. A call with no IDs still adds an IN entry
        // with no values, since nothing here checks the count.
        return addQueryParam("originalFileId", FilterOperator.IN, (Object[]) originalFileIds);
    }
}
