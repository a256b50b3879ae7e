/*
 * Builds a simple text form-data part: a Content-Disposition line from fieldMap, a blank line,
 * then the value as text, with no Content-Type line.
 */
package com.garrito.eapi.models.requestmodel.post;

import app.api.client.multipart.MultipartBody;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

public class SimpleFormDataParam extends MultipartBody {
    private String fieldValue;

    public SimpleFormDataParam(Map<String, String> parameters, Object value) {
        super(parameters);
        // Converted once with String.valueOf, so true becomes "true" and a null value becomes the
        // text "null".
        fieldValue = String.valueOf(value);
    }

    @Override
    public InputStream getInputStream() {
        Iterator<String> fieldNames = fieldMap.keySet().iterator();

        String parametersString = "Content-Disposition: form-data; ";

        while (fieldNames.hasNext()) {
            String fieldName = fieldNames.next();
            parametersString += fieldName + "=\"" + fieldMap.get(fieldName) + "\"";

            if (fieldNames.hasNext()) {
                parametersString += "; ";
            }
        }
        parametersString += "\r\n";
        parametersString += "\r\n";

        // Both the header bytes and the value bytes use the platform default charset, with the
        // header placed before the value.
        return new ChainedInputStream(new ByteArrayInputStream(parametersString.getBytes()),
                new ByteArrayInputStream(fieldValue.getBytes()));
    }
}
