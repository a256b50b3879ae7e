/*
 * Checked exception carrying an ErrorType plus an optional numeric code, message and ApiResponse
 * detail, all kept in public fields that setters may fill after construction; code stays 0 and
 * detail null unless set.
 */
package api.model;

import app.api.response.ApiResponse;

/**
 * Top level API exception class
 */
public class ApiException extends Exception {

    private static final long serialVersionUID = -4612418589845700995L;
    public ErrorType errorCode = ErrorType.DEFAULT;
    public ApiResponse detail;
    public int code;
    public String message;

    public ApiException(final ErrorType errorCode, final String message) {
        this.message = message;
        this.errorCode = errorCode;
    }

    public ApiException(final ErrorType errorCode) {
        this.errorCode = errorCode;
    }

    public ErrorType getErrorCode() {
        return errorCode;
    }

    public ApiResponse getDetail() {
        return detail;
    }

    public int getCode() {
        return code;
    }

    public void setDetail(final ApiResponse detail) {
        this.detail = detail;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    public void setCode(final int code) {
        this.code = code;
    }

    /**
     * Returns this class's own message field, not the one held by Throwable, so it stays null when
     * built with only an ErrorType until setMessage is called.
     */
    @Override
    public String getMessage() {
        return this.message;
    }
}
