/*
 * Collects the parameters of a folder member update call. Two end point keys select the target,
 * "id" for the folder and "member_id" for the member, while notify and roleId are body keys and
 * the version goes in a header. Every key allows EQ only, and each setter returns this type for
 * chaining.
 */
package com.garrito.eapi.models.requests.put;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * This class represents parameters accepted by the folder member update api:
 * folder id and member_id as end point parameters, roleId and notify as body parameters.
 */
public final class KWFolderMemberPutRequest extends KWBaseRequestModel<KWFolderMemberPutRequest> {

    @Override
    public void fillAvailableBodyParamExtensions(Map<String,EnumSet<FilterOperator>> bodyParams){
        bindExtensions(bodyParams, "notify", FilterOperator.EQ);
        bindExtensions(bodyParams, "roleId", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String,EnumSet<FilterOperator>> endPointParams){
        // Both end point keys are bound here; setFolderId fills "id" and setMemberId fills
        // "member_id", so a setter writing the wrong one would address a different resource.
        bindExtensions(endPointParams, "member_id", FilterOperator.EQ);
        bindExtensions(endPointParams, "id", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String,EnumSet<FilterOperator>> headerParams){
        bindExtensions(headerParams, "X-Garrito-Version", FilterOperator.EQ);
    }

    public KWFolderMemberPutRequest setApiVersion(ApiVersion version) {
        // getHeaderValue is called on the argument, so a null version throws NullPointerException.
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, version.getHeaderValue());
    }

    public KWFolderMemberPutRequest setFolderId(String folderId) {
        return addEndPointParam("id", FilterOperator.EQ, folderId);
    }

    public KWFolderMemberPutRequest setMemberId(String memberId) {
        return addEndPointParam("member_id", FilterOperator.EQ, memberId);
    }

    /**
     * notify and roleId take boxed types and hand them to addBodyParam unconverted, so null is
     * passed through as is.
     */
    public KWFolderMemberPutRequest setNotify(Boolean notify) {
        return addBodyParam("notify", FilterOperator.EQ, notify);
    }

    public KWFolderMemberPutRequest setRoleId(Integer roleId) {
        return addBodyParam("roleId", FilterOperator.EQ, roleId);
    }
}
