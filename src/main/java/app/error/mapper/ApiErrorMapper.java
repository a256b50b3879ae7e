/*
 * Turns a JSON error body into a domain exception. ApiErrorResponse extracts the numeric code and
 * message, and toApiException picks the exception type and a local error code string from that
 * code. An expired access token is split further by whether the payload lists users to wipe.
 */
package app.error.mapper;

import com.garrito.kiteworks.domain.entity.exception.ApiErrorEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;
import com.garrito.kiteworks.domain.entity.exception.UnauthorizedExceptionEntity;
import com.garrito.kiteworks.domain.entity.exception.UserWipeExceptionEntity;

import java.util.ArrayList;
import java.util.List;

import app.error.model.ApiErrorResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiErrorMapper {
    public ApiExceptionEntity toApiException(JSONObject json) {
        ApiErrorResponse errorResponse = new ApiErrorResponse(json);
        String localErrorCode;

        // Example: payload code 4402 resolves to CODE_ECM_CREDENTIALS_REQUIRED and yields an
        // ApiExceptionEntity with ERR_AUTH_EC; a code not in ErrorCode, or 98, falls to the
        // default and yields ERR_UNDEFINED.
        switch (errorResponse.getErrorCode()) {
            case CODE_TOKEN_UPDATE_OR_RECEIVE_REQUIRED:
                localErrorCode = "ERR_AUTH_EC_UPDATE_TOKEN";
                break;
            case CODE_ECM_CREDENTIALS_REQUIRED:
            case CODE_ECM_AUTHENTICATION_FAILED:
                localErrorCode = "ERR_AUTH_EC";
                break;
            case CODE_ACCESS_TOKEN_EXPIRED:
                JSONObject payload = json.optJSONObject("payload");
                // Only the presence of remote_wipe_users selects this branch; it returns a
                // UserWipeExceptionEntity carrying the wipe token and user list instead of an
                // unauthorized error.
                if (payload != null && payload.has("remote_wipe_users")) {
                    JSONArray array = payload.optJSONArray("remote_wipe_users");
                    String token = payload.optString("remote_wipe_token");
                    List<String> users = new ArrayList<>();
                    // An element whose read throws JSONException is skipped, so users can be shorter than the
                    // array.
                    for (int index = 0, l = array.length(); index < l; index++) {
                        try {
                            users.add(array.getString(index));
                        } catch (JSONException ignored) {
                        }
                    }
                    return new UserWipeExceptionEntity(errorResponse.getMessage(), token, users);
                }

                // This return ends the case, so no break is needed before NO_CODE.
                return new UnauthorizedExceptionEntity(errorResponse.getMessage(), new ApiErrorEntity("ERR_UNAUTHORIZED", errorResponse.getMessage()));
            case NO_CODE:
            default:
                localErrorCode = "ERR_UNDEFINED";
        }

        return new ApiExceptionEntity(errorResponse.getMessage(), new ApiErrorEntity(localErrorCode, errorResponse.getMessage()));
    }

    public ApiErrorMapper() {
    }
}
