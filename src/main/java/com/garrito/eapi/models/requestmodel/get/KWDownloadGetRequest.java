/*
 * Base class for download GET requests. It sets header parameters through the inherited
 * addHeaderParam and stores the caller's output stream for the response body. The header lists
 * allow Range, Authorization and the version header, and mark only Authorization as required, so
 * setAuthorization is the one setter a caller cannot skip. Subclasses add the end-point parameters
 * that name the resource.
 */
package com.garrito.eapi.models.requestmodel.get;

import app.api.client.DefaultApiConfig;
import api.model.ApiException;
import api.model.ErrorType;
import api.model.Strings;
import com.garrito.eapi.models.base.KWBaseRequestModel;
import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.io.OutputStream;
import java.util.EnumSet;
import java.util.Map;

public abstract class KWDownloadGetRequest<T extends KWDownloadGetRequest<T>>
        extends KWBaseRequestModel<T> {

    private static final String AUTHORIZATION_SESSION_IS_NOT_VALID_MESSAGE = "Authorization is not valid";
    private static final String TOKEN_TEMPLATE = "Bearer %s";
    /**
     * Set by setFileDestination and returned by getDestination; nothing in this class writes to
     * it.
     */
    public OutputStream destination;

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> paramFilterOperators) {
        bindExtensions(paramFilterOperators, "Range", FilterOperator.EQ);
        bindExtensions(paramFilterOperators, "Authorization", FilterOperator.EQ);
        bindExtensions(paramFilterOperators, "X-Garrito-Version", FilterOperator.EQ);
    }

    /**
     * Only Authorization is required; Range and X-Garrito-Version stay optional.
     */
    @Override
    public void fillRequiredHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> paramFilterOperators) {
        bindExtensions(paramFilterOperators, "Authorization", FilterOperator.EQ);
    }

    public OutputStream getDestination() {
        return destination;
    }

    /**
     * Throws a NullPointerException on a null apiVersion, since getValue is called on it.
     */
    public T setApiVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }

    /**
     * Needs a non-null config with a non-empty server and access token, else INVALID_ARGUMENTS.
     * Only the access token goes into the header, e.g. "Bearer abc".
     */
    public T setAuthorization(DefaultApiConfig defApiConfig) throws ApiException {
        if (defApiConfig == null ||
                Strings.isEmpty(defApiConfig.getServer()) ||
                Strings.isEmpty(defApiConfig.getAccessToken())) {
            throw new ApiException(ErrorType.INVALID_ARGUMENTS, AUTHORIZATION_SESSION_IS_NOT_VALID_MESSAGE);
        }

        return addHeaderParam("Authorization", FilterOperator.EQ,
                String.format(TOKEN_TEMPLATE, defApiConfig.getAccessToken()));
    }

    public void setFileDestination(OutputStream fileDestination) {
        destination = fileDestination;
    }

    /**
     * A null start always throws on unboxing, and a null end throws only when the start is not
     * negative. A negative start adds no header at all. A positive end closes the range, while
     * zero or a negative end leaves it open, e.g. (100, 199) gives "bytes=100-199" and (100, 0)
     * gives "bytes=100-".
     */
    public T setRange(Long rangeStart, Long rangeEnd) {
        String rangeValue;
        if (rangeStart < 0) {
            rangeValue = "";
        } else {
            rangeValue = "bytes=" + rangeStart + "-";
            if (rangeEnd > 0) {
                rangeValue += rangeEnd;
            }
        }
        if (!rangeValue.isEmpty()) {
            addHeaderParam("Range", FilterOperator.EQ, rangeValue);
        }
        // Unchecked cast back to the concrete subtype so that calls can chain; it holds as long as
        // each subclass passes itself as T.
        return (T) this;
    }
}
