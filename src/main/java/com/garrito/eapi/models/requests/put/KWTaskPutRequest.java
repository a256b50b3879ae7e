/*
 * Collects the parameters of a task update call. The task is selected by the end point key "id",
 * and status, contents, due and assigneeId are body keys, with the version in a header, all with
 * EQ only. Each setter writes one key and returns this type, so calls chain in any order.
 */
package com.garrito.eapi.models.requests.put;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * This class represents parameters accepted by the task update api:
 * the task id as end point parameter, status, contents, due and assigneeId as body parameters.
 */
public final class KWTaskPutRequest extends KWBaseRequestModel<KWTaskPutRequest> {
    @Override
    public void fillAvailableBodyParamExtensions(Map<String,EnumSet<FilterOperator>> bodyParams){
        // All four body keys take Strings, including status and due, so this class applies no
        // format or value check before addBodyParam.
        bindExtensions(bodyParams, "status", FilterOperator.EQ);
        bindExtensions(bodyParams, "contents", FilterOperator.EQ);
        bindExtensions(bodyParams, "due", FilterOperator.EQ);
        bindExtensions(bodyParams, "assigneeId", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String,EnumSet<FilterOperator>> endPointParams){
        bindExtensions(endPointParams, "id", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String,EnumSet<FilterOperator>> headerParams){
        bindExtensions(headerParams, "X-Garrito-Version", FilterOperator.EQ);
    }

    public KWTaskPutRequest setApiVersion(ApiVersion apiVersion) {
        // getHeaderValue is called on the argument directly, so null throws NullPointerException
        // before the header is stored.
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getHeaderValue());
    }

    public KWTaskPutRequest setAssigneeId(String assigneeId) {
        return addBodyParam("assigneeId", FilterOperator.EQ, assigneeId);
    }

    public KWTaskPutRequest setContents(String contents) {
        return addBodyParam("contents", FilterOperator.EQ, contents);
    }

    public KWTaskPutRequest setDue(String due) {
        return addBodyParam("due", FilterOperator.EQ, due);
    }

    public KWTaskPutRequest setStatus(String status) {
        return addBodyParam("status", FilterOperator.EQ, status);
    }

    public KWTaskPutRequest setTaskId(String taskId) {
        // Named for taskId but writes the end point key "id", which must match the key bound in
        // fillAvailableEndPointParamExtensions.
        return addEndPointParam("id", FilterOperator.EQ, taskId);
    }
}
