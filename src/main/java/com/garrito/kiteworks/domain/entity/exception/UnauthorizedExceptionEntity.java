/*
 * Marks an API failure as an authorization problem while keeping the parent's single-error
 * behaviour.
 */
package com.garrito.kiteworks.domain.entity.exception;

public class UnauthorizedExceptionEntity extends ApiExceptionEntity {
    public UnauthorizedExceptionEntity(String message, ApiErrorEntity error) {
        super(message, error);
    }
}
