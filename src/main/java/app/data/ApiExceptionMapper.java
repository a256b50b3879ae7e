/*
 * Turns any Exception raised by an API call into an ApiExceptionEntity that carries one or more
 * error codes. toApiException is the entry point. It sends ApiException instances to
 * toServerApiException, which switches on their error code, and sends everything else to
 * toGenericApiException, which picks a code from the exception type. Either way the result takes
 * over the original stack trace.
 */
package app.data;

import android.text.TextUtils;

import com.garrito.kiteworks.domain.entity.exception.ApiErrorEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;
import com.garrito.kiteworks.domain.entity.exception.CanceledException;
import com.garrito.kiteworks.domain.entity.exception.UnauthorizedExceptionEntity;
import com.garrito.kiteworks.domain.entity.exception.UserWipeExceptionEntity;

import api.model.ApiException;
import app.api.response.ApiError;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

public class ApiExceptionMapper {

    public ApiExceptionEntity toApiException(Exception e) {
        ApiExceptionEntity exception;

        if(e instanceof ApiException) {
            ApiException ae = (ApiException) e;
            exception = toServerApiException(ae);
        } else {
            exception = toGenericApiException(e);
        }

        // Copying the stack trace makes the mapped entity report where the original exception was
        // raised, not where the mapping happened.
        exception.setStackTrace(e.getStackTrace());
        return exception;
    }

    public final ApiExceptionEntity toGenericApiException(Exception e) {
        // Any type other than these two falls through to ERR_UNDEFINED; in every branch the
        // exception message is used both as the entity message and as the error detail.
        if(e instanceof SSLHandshakeException){
            return new ApiExceptionEntity(e.getMessage(), new ApiErrorEntity("ERR_SSL_HANDSHAKE_EXCEPTION", e.getMessage()));
        } else if (e instanceof CanceledException){
            return new ApiExceptionEntity(e.getMessage(), new ApiErrorEntity("ERR_CANCELED", e.getMessage()));
        }else {
            return new ApiExceptionEntity(e.getMessage(), new ApiErrorEntity("ERR_UNDEFINED", e.getMessage()));
        }
    }

    public final ApiExceptionEntity toServerApiException(ApiException ae) {
        String message = ae.getMessage();

        // Only UNAUTHORIZED_O_AUTH can break out of the switch; each other listed code returns
        // directly, and codes not listed fall through to the generic error list built below.
        switch (ae.getErrorCode()) {
            case UNAUTHORIZED_O_AUTH:
                /* Detect O_AUTH remote wipe error*/
                if (ae.getDetail() == null || ae.getDetail().getErrors() == null)
                    break;
                // The first error whose code is ERR_ACCESS_REMOTE_WIPE yields a
                // UserWipeExceptionEntity with its wipe token and users; with no such error the
                // case breaks and all errors are mapped generically.
                for (ApiError err : ae.getDetail().getErrors()) {
                    if (TextUtils.equals(err.getCode(), "ERR_ACCESS_REMOTE_WIPE"))
                        return new UserWipeExceptionEntity(message, err.getRemoteWipeToken(), err.getRemoteWipeUsers());
                }
                break;
            case UNAUTHORIZED:
                return new UnauthorizedExceptionEntity(message, new ApiErrorEntity("ERR_UNAUTHORIZED", message));
            case CONNECTION_ERROR:
                return new ApiExceptionEntity(message, new ApiErrorEntity("ERR_CONNECTION_ERROR", message));
            case INVALID_REQUEST:
                return new ApiExceptionEntity(message, new ApiErrorEntity("ERR_INVALID_REQUEST", message));
            case SERVER_ERROR:
                // A server error whose message is "Canceled", in any letter case, maps to
                // ERR_CANCELED, the same code toGenericApiException gives a CanceledException.
                if("Canceled".equalsIgnoreCase(ae.getMessage())) {
                    return new ApiExceptionEntity(message, new ApiErrorEntity("ERR_CANCELED", message));
                } else {
                    return new ApiExceptionEntity(message, new ApiErrorEntity("ERR_SERVER_ERROR", message));
                }
        }

        // Each remote error becomes one entity with its code, message, failed ids and field; with
        // no detail or no errors the list stays empty.
        List<ApiErrorEntity> errorList = new ArrayList<>();
        if(ae.getDetail() != null && ae.getDetail().getErrors() != null) {
            for(ApiError err : ae.getDetail().getErrors()) {
                errorList.add(new ApiErrorEntity(err.getCode(), err.getMessage(), err.getFailedIds(), err.getField()));
            }
        }
        return new ApiExceptionEntity(message, errorList);
    }
}
