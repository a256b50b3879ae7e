/*
 * Gson model of a response body with success ids, errors and a data string; ResponseHandler parses
 * error bodies into it and reads only the errors list.
 */
package app.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiResponse {

    @SerializedName(value = "successIds")
    public List<String> successIds;

    @SerializedName(value = "errors")
    public List<ApiError> errors;

    @SerializedName(value = "data")
    public String data;

    public List<ApiError> getErrors() {
        return errors;
    }
}
