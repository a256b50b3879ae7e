/*
 * Checked exception holding one or more ApiErrorEntity objects in insertion order, with helpers to
 * gather their failed ids and test their codes.
 */
package com.garrito.kiteworks.domain.entity.exception;

import java.util.ArrayList;
import java.util.List;

public class ApiExceptionEntity extends Exception {
    private List<ApiErrorEntity> errors = new ArrayList<>();

    public ApiExceptionEntity(String message, ApiErrorEntity error) {
        super(message);
        this.errors.add(error);
    }

    public ApiExceptionEntity(String message, List<ApiErrorEntity> errors) {
        super(message);
        // Copies the elements; a null list throws NullPointerException from addAll.
        this.errors.addAll(errors);
    }

    public List<ApiErrorEntity> getErrors() {
        return errors;
    }

    /**
     * Flattens every error's failed ids in error order, e.g. errors with [a] and [b, c] give {a,
     * b, c}.
     */
    public String[] getFailedIds() {
        List<String> failedIds = new ArrayList<>();

        for (ApiErrorEntity error : errors)
            if (error.getFailedIds() != null)
                for (String id : error.getFailedIds())
                    failedIds.add(id);

        return failedIds.toArray(new String[failedIds.size()]);
    }

    /**
     * True if any error's code equals any given code; no codes gives false.
     */
    public boolean hasCode(String... codes) {
        for (ApiErrorEntity error : errors)
            for (String code : codes)
                if (code.equals(error.getCode()))
                    return true;

        return false;
    }
}
