/*
 * Request model with two endpoint parameters, folder id under "id" and member id under
 * "member_id", plus the version header, every one with EQ; the endpoint fill override binds both
 * endpoint keys.
 */
package com.garrito.eapi.models.requests.delete;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * API delete a folder member request.
 */
public final class KWFolderMemberDeleteRequest extends KWBaseRequestModel<KWFolderMemberDeleteRequest> {

    public KWFolderMemberDeleteRequest setFolderId(String folderId) {
        return addEndPointParam("id", FilterOperator.EQ, folderId);
    }

    /**
     * The member id has its own key, so it sits beside the folder id rather than sharing "id".
     */
    public KWFolderMemberDeleteRequest setMemberId(String memberId) {
        return addEndPointParam("member_id", FilterOperator.EQ, memberId);
    }

    public KWFolderMemberDeleteRequest setApiVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> param) {
        // One bindExtensions call per endpoint key; a further endpoint setter needs a matching
        // call.
        bindExtensions(param, "member_id", FilterOperator.EQ);
        bindExtensions(param, "id", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> param) {
        bindExtensions(param, "X-Garrito-Version", FilterOperator.EQ);
    }
}
