package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.endpoints.MailApi;
import api.model.DetailLevel;
import api.model.FolderType;
import api.model.QueryParam;
import api.model.SortSpec;
import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * Returns information about mails.
 */
public final class KWMailListGetRequest
        extends KWBaseRequestModel<KWMailListGetRequest> {

    /**
     * There is no endpoint parameter, so the mail list is chosen only by the query filters below.
     */
    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> map) {
        bindExtensions(map, "X-Garrito-Version", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> map) {
        // Each name here must match a setter below in both name and operator. An operator used by
        // a setter but not listed here, or the reverse, leaves the two out of step.
        bindExtensions(map, "bucket", FilterOperator.EQ);
        bindExtensions(map, "mode", FilterOperator.EQ);
        bindExtensions(map, "with", FilterOperator.EQ);
        bindExtensions(map, "locate_id", FilterOperator.EQ);
        bindExtensions(map, "limit", FilterOperator.EQ);
        bindExtensions(map, "offset", FilterOperator.EQ);
        bindExtensions(map, "orderBy", FilterOperator.EQ);
        bindExtensions(map, "isUserSent", FilterOperator.EQ);
        bindExtensions(map, "isPreview", FilterOperator.EQ);
        bindExtensions(map, "status", FilterOperator.EQ);
        // templateId, emailPackageId and senderId take EQ or IN. Each has one setter for a single
        // ID and an ...In setter for several.
        bindExtensions(map, "templateId", FilterOperator.EQ, FilterOperator.IN);
        bindExtensions(map, "emailPackageId", FilterOperator.EQ, FilterOperator.IN);
        bindExtensions(map, "deleted", FilterOperator.EQ);
        // Both date fields take EQ and the four comparisons. There is one setter per operator
        // below, and all of them share the same parameter name.
        bindExtensions(map, "modified_date", FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
        bindExtensions(map, "date", FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
        bindExtensions(map, "read", FilterOperator.EQ);
        bindExtensions(map, "isRecipient", FilterOperator.EQ);
        bindExtensions(map, "senderId", FilterOperator.EQ, FilterOperator.IN);
    }

    /**
     * param - "bucket" type:string
     * get mail content from defined bucket
     *
     * @param bucket get mail content from defined bucket
     */
    public KWMailListGetRequest setBucket(final FolderType bucket) {
        return addQueryParam("bucket", FilterOperator.EQ, bucket);
    }

    /**
     * param - "mode" type:string
     * controls formatting of response
     *
     * @param mode controls formatting of response
     */
    public KWMailListGetRequest setMode(final DetailLevel mode) {
        return addQueryParam("mode", FilterOperator.EQ, mode);
    }

    /**
     * param - "with" type:string
     * get related mail object information
     *
     * @param with get related mail object information
     */
    public KWMailListGetRequest setWith(final QueryParam with) {
        return addQueryParam("with", FilterOperator.EQ, with);
    }

    /**
     * param - "locate_id" type:integer
     * pivot for page navigation
     *
     * @param locate_id pivot for page navigation
     */
    public KWMailListGetRequest setLocateId(final Integer locate_id) {
        return addQueryParam("locate_id", FilterOperator.EQ, locate_id);
    }

    /**
     * param - "limit" type:integer
     * Sets query row limit
     *
     * @param limit Sets query row limit
     */
    public KWMailListGetRequest setLimit(final Integer limit) {
        return addQueryParam("limit", FilterOperator.EQ, limit);
    }

    /**
     * param - "offset" type:integer
     * Sets query row offset
     *
     * @param offset Sets query row offset
     */
    public KWMailListGetRequest setOffset(final Integer offset) {
        return addQueryParam("offset", FilterOperator.EQ, offset);
    }

    /**
     * param - "orderBy" type:string
     * sort order of the result
     *
     * @param orderBy sort order of the result
     */
    public KWMailListGetRequest setOrderBy(final SortSpec orderBy) {
        return addQueryParam("orderBy", FilterOperator.EQ, orderBy);
    }

    /**
     * param - "isUserSent" type:boolean
     * Is mail was sent from this user
     *
     * @param isUserSent Is mail was sent from this user
     */
    public KWMailListGetRequest setIsUserSent(final Boolean isUserSent) {
        return addQueryParam("isUserSent", FilterOperator.EQ, isUserSent);
    }

    /**
     * param - "isPreview" type:boolean
     * Is preview mail
     *
     * @param isPreview Is preview mail
     */
    public KWMailListGetRequest setIsPreview(final Boolean isPreview) {
        return addQueryParam("isPreview", FilterOperator.EQ, isPreview);
    }

    /**
     * param - "status" type:string
     * Mail status
     *
     * @param status Mail status
     */
    public KWMailListGetRequest setStatus(final MailApi.MailStatus... status) {
        // status is bound with EQ only, so several statuses are sent under EQ. The cast spreads
        // the array into the varargs, making each status one value.
        return addQueryParam("status", FilterOperator.EQ, (Object[]) status);
    }

    /**
     * param - "templateId" type:string
     * ID of mail template
     *
     * @param templateId ID of mail template
     */
    public KWMailListGetRequest setTemplateId(String templateId) {
        return addQueryParam("templateId", FilterOperator.EQ, templateId);
    }

    /**
     * param - "templateId" type:string
     * ID of mail template
     *
     * @param templateIds ID of mail template
     * Functionality : This method allows REST API to query several rows by one specific column using IN operator, i.e. templateIds  IN [123, 456, 789,...]
     */
    public KWMailListGetRequest setTemplateIdIn(String... templateIds) {
        // The cast makes each template ID a separate value of the IN filter rather than one array
        // value.
        return addQueryParam("templateId", FilterOperator.IN, (Object[]) templateIds);
    }

    /**
     * param - "emailPackageId" type:string
     * Mail package ID for bulk emails
     *
     * @param emailPackageId Mail package ID for bulk emails
     */
    public KWMailListGetRequest setEmailPackageId(String emailPackageId) {
        return addQueryParam("emailPackageId", FilterOperator.EQ, emailPackageId);
    }

    /**
     * param - "emailPackageId" type:string
     * Mail package ID for bulk emails
     *
     * @param emailPackageIds Mail package ID for bulk emails
     * Functionality : This method allows REST API to query several rows by one specific column using IN operator, i.e. emailPackageIds  IN [123, 456, 789,...]
     */
    public KWMailListGetRequest setEmailPackageIdIn(String... emailPackageIds) {
        // The cast makes each package ID a separate value of the IN filter.
        return addQueryParam("emailPackageId", FilterOperator.IN, (Object[]) emailPackageIds);
    }

    /**
     * param - "deleted" type:boolean
     * Is deleted mail
     *
     * @param deleted Is deleted mail
     */
    public KWMailListGetRequest setDeleted(final Boolean deleted) {
        return addQueryParam("deleted", FilterOperator.EQ, deleted);
    }

    /**
     * param - "modified_date" type:string
     * Date when mail was modified as string or min/max date
     *
     * @param modified_date Date when mail was modified as string or min/max date
     */
    public KWMailListGetRequest setModifiedDate(final String modified_date) {
        // The date string is passed on as given. This class neither parses nor checks its format.
        return addQueryParam("modified_date", FilterOperator.EQ, modified_date);
    }

    /**
     * param - "modified_date" type:string
     * Date when mail was modified as string or min/max date
     *
     * @param modified_date Date when mail was modified as string or min/max date
     */
    public KWMailListGetRequest setModifiedDateGt(final String modified_date) {
        // GT excludes the given date, while setModifiedDateGte below includes it.
        return addQueryParam("modified_date", FilterOperator.GT, modified_date);
    }

    /**
     * param - "modified_date" type:string
     * Date when mail was modified as string or min/max date
     *
     * @param modified_date Date when mail was modified as string or min/max date
     */
    public KWMailListGetRequest setModifiedDateGte(final String modified_date) {
        return addQueryParam("modified_date", FilterOperator.GTE, modified_date);
    }

    /**
     * param - "modified_date" type:string
     * Date when mail was modified as string or min/max date
     *
     * @param modified_date Date when mail was modified as string or min/max date
     */
    public KWMailListGetRequest setModifiedDateLt(final String modified_date) {
        // LT excludes the given date, while setModifiedDateLte below includes it.
        return addQueryParam("modified_date", FilterOperator.LT, modified_date);
    }

    /**
     * param - "modified_date" type:string
     * Date when mail was modified as string or min/max date
     *
     * @param modified_date Date when mail was modified as string or min/max date
     */
    public KWMailListGetRequest setModifiedDateLte(final String modified_date) {
        return addQueryParam("modified_date", FilterOperator.LTE, modified_date);
    }

    /**
     * param - "date" type:string
     * Date when mail was created as string or min/max date
     *
     * @param date Date when mail was created as string or min/max date
     */
    public KWMailListGetRequest setDate(final String date) {
        // As with modified_date, the string is passed on unchecked, and each comparison below has
        // its own setter.
        return addQueryParam("date", FilterOperator.EQ, date);
    }

    /**
     * param - "date" type:string
     * Date when mail was created as string or min/max date
     *
     * @param date Date when mail was created as string or min/max date
     */
    public KWMailListGetRequest setDateGt(final String date) {
        return addQueryParam("date", FilterOperator.GT, date);
    }

    /**
     * param - "date" type:string
     * Date when mail was created as string or min/max date
     *
     * @param date Date when mail was created as string or min/max date
     */
    public KWMailListGetRequest setDateGte(final String date) {
        return addQueryParam("date", FilterOperator.GTE, date);
    }

    /**
     * param - "date" type:string
     * Date when mail was created as string or min/max date
     *
     * @param date Date when mail was created as string or min/max date
     */
    public KWMailListGetRequest setDateLt(final String date) {
        return addQueryParam("date", FilterOperator.LT, date);
    }

    /**
     * param - "date" type:string
     * Date when mail was created as string or min/max date
     *
     * @param date Date when mail was created as string or min/max date
     */
    public KWMailListGetRequest setDateLte(final String date) {
        return addQueryParam("date", FilterOperator.LTE, date);
    }

    /**
     * param - "read" type:boolean
     * Return list of read or not read emails
     *
     * @param read Return list of read or not read emails
     */
    public KWMailListGetRequest setRead(final Boolean read) {
        return addQueryParam("read", FilterOperator.EQ, read);
    }

    /**
     * param - "isRecipient" type:boolean
     * return mail list for recipient
     *
     * @param isRecipient return mail list for recipient
     */
    public KWMailListGetRequest setIsRecipient(final Boolean isRecipient) {
        return addQueryParam("isRecipient", FilterOperator.EQ, isRecipient);
    }

    /**
     * param - "senderId" type:string
     * return list of users mails which particular sender sent
     *
     * @param senderId return list of users mails which particular sender sent
     */
    public KWMailListGetRequest setSenderId(String senderId) {
        return addQueryParam("senderId", FilterOperator.EQ, senderId);
    }

    /**
     * param - "senderId" type:string
     * return list of users mails which particular sender sent
     *
     * @param senderIds return list of users mails which particular sender sent
     * Functionality : This method allows REST API to query several rows by one specific column using IN operator, i.e. senderIds  IN [123, 456, 789,...]
     */
    public KWMailListGetRequest setSenderIdIn(String... senderIds) {
        // The cast makes each sender ID a separate value of the IN filter. Calling it with no IDs
        // adds IN with no values.
        return addQueryParam("senderId", FilterOperator.IN, (Object[]) senderIds);
    }

    /**
     * param - "X-Garrito-Version" type:string
     *
     * @param apiVersion API version sent in the header
     */
    public KWMailListGetRequest setApiVersion(final ApiVersion apiVersion) {
        // A null apiVersion throws NullPointerException from getVersion().
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getVersion());
    }

}
