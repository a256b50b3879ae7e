package app.api.response;

import h.f.d.y.c;

import java.util.List;

@SuppressWarnings("unused")
public class ApiError {

    @c(value = "code")
    public String code;

    @c(value = "message")
    public String message;

    @c(value = "field")
    public String field;

    @c(value = "failedIds")
    public List<String> failedIds;

    @c(value = "remoteWipeUsers")
    private List<String> remoteWipeUsers;

    @c(value = "remoteWipeToken")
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
