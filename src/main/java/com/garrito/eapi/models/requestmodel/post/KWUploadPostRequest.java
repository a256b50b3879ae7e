/*
 * Base class for multipart upload POST requests. Callers set the bearer token and the optional
 * version header, which go in through the inherited addHeaderParam. They then add the file with
 * setFileContent, which holds the caller's stream in a ContentFormDataParam without reading it.
 * When that part's getInputStream is called, it yields the Content-Disposition and Content-Type
 * lines followed by the caller's stream.
 */
package com.garrito.eapi.models.requestmodel.post;

import app.api.client.DefaultApiConfig;
import api.model.ApiException;
import api.model.ErrorType;
import api.model.Strings;
import app.api.client.multipart.MultipartBody;
import com.garrito.eapi.models.base.KWBaseRequestModel;
import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class KWUploadPostRequest<T extends KWUploadPostRequest<T>>
        extends KWBaseRequestModel<T> {

    private static final String PARAMETER_SHOULD_BE_INITIALIZED_MESSAGE = "parameter '%s' should be initialized";
    private static final String AUTHORIZATION_SESSION_IS_NOT_VALID_MESSAGE = "Authorization is not valid";
    private static final String TOKEN_TEMPLATE = "Bearer %s";

    private static final String FILE_NAME = "filename";
    private static final String NAME = "name";
    private static final String BODY = "body";

    /**
     * Guesses the type from the file name's extension through URLConnection, e.g. "photo.png"
     * gives "image/png". A name it cannot map, such as "data.xyz", falls back to
     * application/octet-stream.
     */
    private String getFileMimeType(String fileName) {
        String mimeType = URLConnection.guessContentTypeFromName(fileName);
        if (mimeType == null) {
            mimeType = "application/octet-stream";
        }

        return mimeType;
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> paramFilterOperators) {
        // Unlike the download base class, no Range header is allowed for uploads.
        bindExtensions(paramFilterOperators, "Authorization", FilterOperator.EQ);
        bindExtensions(paramFilterOperators, "X-Garrito-Version", FilterOperator.EQ);
    }

    @Override
    public void fillRequiredHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> paramFilterOperators) {
        bindExtensions(paramFilterOperators, "Authorization", FilterOperator.EQ);
    }

    /**
     * Same checks as the download side, but failure raises FORBIDDEN. Only the access token is
     * sent.
     */
    public T setAuthorization(DefaultApiConfig defApiConfig) throws ApiException {
        if (defApiConfig == null ||
                Strings.isEmpty(defApiConfig.getServer()) ||
                Strings.isEmpty(defApiConfig.getAccessToken())) {
            throw new ApiException(ErrorType.FORBIDDEN, AUTHORIZATION_SESSION_IS_NOT_VALID_MESSAGE);
        }

        return addHeaderParam("Authorization", FilterOperator.EQ,
                String.format(TOKEN_TEMPLATE, defApiConfig.getAccessToken()));
    }

    /**
     * The stream is neither read nor closed here; it is kept in the part and read only through the
     * part's getInputStream.
     */
    public T setFileContent(InputStream inputstream, String fileName) throws ApiException {
        if (null == inputstream) {
            throw new ApiException(ErrorType.INVALID_ARGUMENTS,
                    String.format(PARAMETER_SHOULD_BE_INITIALIZED_MESSAGE, "inputstream"));
        }

        if (Strings.isEmpty(fileName)) {
            throw new ApiException(ErrorType.INVALID_ARGUMENTS,
                    String.format(PARAMETER_SHOULD_BE_INITIALIZED_MESSAGE, "fileName"));
        }

        // The part is always named "body" and carries the caller's file name; the MIME type comes
        // from that name, not from the content.
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put(NAME, BODY);
        parameters.put(FILE_NAME, fileName);

        addFormDataParam(new ContentFormDataParam(parameters, getFileMimeType(fileName), inputstream));

        return (T) this;
    }

    /**
     * Throws a NullPointerException on a null apiVersion.
     */
    public T setVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }

    /**
     * One multipart part holding the file: header lines built from fieldMap and the MIME type,
     * then the raw stream.
     */
    public static class ContentFormDataParam extends MultipartBody {
        private InputStream inputStream;
        private String mime;

        public static final String CONTENT_TYPE = "Content-Type: ";

        public ContentFormDataParam(Map<String, String> parameters, String mime, InputStream fileInputStream) {
            super(parameters);
            inputStream = fileInputStream;
            this.mime = mime;
        }

        @Override
        public InputStream getInputStream() {
            Iterator<String> fieldNames = fieldMap.keySet().iterator();

            String parametersString = "Content-Disposition: form-data; ";

            while (fieldNames.hasNext()) {
                String fieldName = fieldNames.next();
                // Values are quoted as given, e.g. name="body", and pairs are joined by "; " with
                // none after the last pair.
                parametersString += fieldName + "=\"" + fieldMap.get(fieldName) + "\"";

                if (fieldNames.hasNext()) {
                    parametersString += "; ";
                }
            }
            parametersString += "\r\n";

            // The disposition line ends in CRLF, then comes the Content-Type line, then a blank
            // line that separates the headers from the content, e.g. "Content-Type:
            // image/png\r\n\r\n".
            parametersString += CONTENT_TYPE + mime;
            parametersString += "\r\n";
            parametersString += "\r\n";

            // The header string is encoded with the platform default charset. Each call wraps the
            // same caller stream rather than a copy, with the header bytes placed first.
            return new ChainedInputStream(new ByteArrayInputStream(parametersString.getBytes()), inputStream);
        }
    }
}
