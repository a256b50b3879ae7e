/*
 * Parses an API error JSON body into an ErrorCode and a message, defaulting to NO_CODE when no
 * known code is found.
 */
package app.error.model;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.android.App;

import org.json.JSONObject;

/** Holds the error code and message of an API error response. */
@Deprecated
public class ApiErrorResponse {
    public enum ErrorCode {
        NO_CODE(0),
        CODE_SAME_ACCOUNT_AUTHENTICATION_REQUIRED(98),
        CODE_ECM_AUTHENTICATION_FAILED(4401),
        CODE_ECM_CREDENTIALS_REQUIRED(4402),
        CODE_TOKEN_UPDATE_OR_RECEIVE_REQUIRED(4404),
        CODE_ACCESS_TOKEN_EXPIRED(91);

        ErrorCode(long code) {
            this.code = code;
        }

        private long code;

        public long getCode() {
            return code;
        }
    }

    public ErrorCode errorCode;
    public String message = "Empty message";

    /**
     * Without a payload the message becomes a localized connection hint from the application's
     * resources; with a payload that lacks msg it stays "Empty message".
     */
    public ApiErrorResponse(JSONObject json) {
        errorCode = ErrorCode.NO_CODE;

        if (json.has("payload")) {
            JSONObject payload = json.optJSONObject("payload");

            if (payload.has("msg")) {
                message = payload.optString("msg");
            }

            if (payload.has("code")) {
                long value = payload.optLong("code");
                // Codes are matched by linear search over the constants; e.g. 4404 gives
                // CODE_TOKEN_UPDATE_OR_RECEIVE_REQUIRED, and an unlisted number leaves NO_CODE.
                for (ErrorCode code : ErrorCode.values()) {
                    if (code.getCode() == value) {
                        errorCode = code;
                        break;
                    }
                }
            }
        } else {
            // Requires App.getInstance() to return a live application object when this constructor
            // runs.
            message = App.getInstance().getString(R.string.notification_check_your_internet_connection);
        }
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
