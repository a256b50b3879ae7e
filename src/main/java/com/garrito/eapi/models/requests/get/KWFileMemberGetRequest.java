/*
 * Builds the parameters for a GET request about one member of a file: the file id and member id
 * fill endpoint slots, with and mode go in the query, and the API version goes in a header. The
 * three fill methods bind each accepted name to its operators, and each setter passes one of those
 * names with EQ to the matching add method of the base model, returning this request type so calls
 * chain.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;
import api.model.DetailLevel;
import api.model.QueryParam;

import java.util.EnumSet;
import java.util.Map;

public final class KWFileMemberGetRequest extends KWBaseRequestModel<KWFileMemberGetRequest> {


    @Override
    public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> availableExtensions) {
        KWBaseRequestModel.bindExtensions(availableExtensions, "with", FilterOperator.EQ);
        KWBaseRequestModel.bindExtensions(availableExtensions, "mode", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> availableExtensions) {
        KWBaseRequestModel.bindExtensions(availableExtensions, "X-Garrito-Version", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> availableExtensions) {
        // Both ids are bound as separate endpoint names, each with EQ only; setMemberId fills
        // member_id and setFileId fills id.
        KWBaseRequestModel.bindExtensions(availableExtensions, "member_id", FilterOperator.EQ);
        KWBaseRequestModel.bindExtensions(availableExtensions, "id", FilterOperator.EQ);
    }


    /**
     * Attribute to specify the set of associated object types to return.
     */
    public KWFileMemberGetRequest setWith(QueryParam param) {
        return addQueryParam("with", FilterOperator.EQ, param);
    }

    public KWFileMemberGetRequest setMode(DetailLevel level) {
        return addQueryParam("mode", FilterOperator.EQ, level);
    }

    public KWFileMemberGetRequest setMemberId(String memberId) {
        return addEndPointParam("member_id", FilterOperator.EQ, memberId);
    }

    public KWFileMemberGetRequest setFileId(String fileId) {
        return addEndPointParam("id", FilterOperator.EQ, fileId);
    }

    /**
     * getValue() is called on apiVersion, so a null argument throws NullPointerException before
     * anything is added, and the header carries the value from getValue() rather than the
     * ApiVersion object itself.
     */
    public KWFileMemberGetRequest setApiVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }

}
