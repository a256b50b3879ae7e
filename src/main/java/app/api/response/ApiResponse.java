package app.api.response;

import h.f.d.y.c;

import java.util.List;

public class ApiResponse {

    @c(value = "successIds")
    public List<String> successIds;

    @c(value = "errors")
    public List<ApiError> errors;

    @c(value = "data")
    public String data;

    public List<ApiError> getErrors() {
        return errors;
    }
}
