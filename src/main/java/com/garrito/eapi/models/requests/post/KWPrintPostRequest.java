/*
 * Builds the request that prints one file. The file is named by the endpoint id, the print
 * settings and printer go into the body, and the API version goes into a header. Each setter adds
 * its value under the EQ operator, with no range or format check here.
 */
package com.garrito.eapi.models.requests.post;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

import static api.core.request.params.FilterOperator.EQ;

/**
 * Prints a file.
 */
public final class KWPrintPostRequest extends KWBaseRequestModel<KWPrintPostRequest> {

    @Override
    public void fillAvailableBodyParamExtensions(final Map<String, EnumSet<FilterOperator>> bindExtensions) {
        // Five body names are bound; color, orientation and copies are filled with Integer values
        // and pages with a String.
        bindExtensions(bindExtensions, "color", EQ);
        bindExtensions(bindExtensions, "pages", EQ);
        bindExtensions(bindExtensions, "orientation", EQ);
        bindExtensions(bindExtensions, "copies", EQ);
        bindExtensions(bindExtensions, "printerId", EQ);
    }

    @Override
    public void fillAvailableEndPointParamExtensions(final Map<String, EnumSet<FilterOperator>> bindExtensions) {
        bindExtensions(bindExtensions, "id", EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(final Map<String, EnumSet<FilterOperator>> bindExtensions) {
        bindExtensions(bindExtensions, "X-Garrito-Version", EQ);
    }

    public KWPrintPostRequest setColor(final Integer color) {
        // No range check: any Integer, negative or null, is passed to addBodyParam as given.
        return addBodyParam("color", EQ, color);
    }

    public KWPrintPostRequest setPages(final String pages) {
        // pages is a String, so the page selection is passed as text and not parsed here.
        return addBodyParam("pages", EQ, pages);
    }

    public KWPrintPostRequest setOrientation(final Integer orientation) {
        return addBodyParam("orientation", EQ, orientation);
    }

    public KWPrintPostRequest setCopies(final Integer copies) {
        // copies is not checked, so zero or negative counts go through unchanged.
        return addBodyParam("copies", EQ, copies);
    }

    public KWPrintPostRequest setPrinterId(final String printerId) {
        return addBodyParam("printerId", EQ, printerId);
    }

    public KWPrintPostRequest setFileId(final String fileId) {
        // The file id fills the endpoint name id, not a body field.
        return addEndPointParam("id", EQ, fileId);
    }

    public KWPrintPostRequest setApiVersion(final ApiVersion version) {
        // A null version throws NullPointerException at value() before the header is added.
        return addHeaderParam("X-Garrito-Version", EQ, version.value());
    }
}
