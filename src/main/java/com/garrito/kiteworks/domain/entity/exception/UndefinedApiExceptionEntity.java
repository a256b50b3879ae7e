/*
 * Turns a bare message into an API exception whose only error has code ERR_UNDEFINED and the same
 * message.
 */
package com.garrito.kiteworks.domain.entity.exception;

public class UndefinedApiExceptionEntity extends ApiExceptionEntity {

    public UndefinedApiExceptionEntity(String message) {
        super(message, new ApiErrorEntity(ApiErrorEntity.ERR_UNDEFINED, message));
    }

}
