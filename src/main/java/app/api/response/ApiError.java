/*
 * Gson model for one entry in an error response's "errors" array. Each field maps to the JSON key
 * of the same name, and fields absent from the JSON stay null. ResponseHandler reads message to
 * build the exception text. The two private fields are reachable only through their getters.
 */
package app.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class ApiError {

    @SerializedName(value = "code")
    public String code;

    @SerializedName(value = "message")
    public String message;

    @SerializedName(value = "field")
    public String field;

    @SerializedName(value = "failedIds")
    public List<String> failedIds;

    @SerializedName(value = "remoteWipeUsers")
    private List<String> remoteWipeUsers;

    @SerializedName(value = "remoteWipeToken")
    private String remoteWipeToken;

    public String getCode() {
        return code;
    }

    public List<String> getFailedIds() {
        return failedIds;
    }

    public String getField() {
        return field;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getRemoteWipeUsers() {
        return remoteWipeUsers;
    }

    public String getRemoteWipeToken() {
        return remoteWipeToken;
    }
}
