/*
 * Base for one-way mappers; subclasses define transform for a single item and inherit list
 * mapping.
 */
package com.garrito.kiteworks.domain.entity.mapper;

import java.util.ArrayList;
import java.util.List;

public abstract class DomainMapper<Input, Output> {

    public abstract Output transform(Input inputData);

    public List<Output> transformAllToOutput(List<Input> list) {
        // A null list yields null rather than an empty list; otherwise order and size are kept.
        if (list == null) {
            return null;
        }
        final List<Output> result = new ArrayList<>();
        for (Input item : list) {
            result.add(transform(item));
        }
        return result;
    }
}
