/*
 * Turns an HTTPS response into either a status code to continue with or a thrown ApiException.
 * checkResponse reads the status and maps each listed error status to an ErrorType. It then reads
 * the error body with readStream, parses it with Gson into ApiResponse, and uses buildErrorMessage
 * to join the server's messages into the exception text. Any status missing from the switch is
 * returned unchanged for the caller to handle.
 */
package app.api.client;

import api.model.ApiException;
import api.model.ErrorType;
import api.model.Strings;
import app.api.response.ApiError;
import app.api.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

public class ResponseHandler {

    /**
     * Returns a fallback text when there is no parsed body or the body has no errors. Otherwise it
     * joins each error's message with ". ", so the messages "Name missing" and "Too long" become
     * "Name missing. Too long".
     */
    public static String buildErrorMessage(ApiResponse errorResponse){
        if(errorResponse == null){
            return "Internal server error";
        }
        List<ApiError> errors = errorResponse.getErrors();
        if(errors == null || errors.isEmpty()) {
            return "Internal server error";
        }

        List<String> messages = new ArrayList<>();
        for(ApiError error: errors){
            messages.add(error.getMessage());
        }

        return Strings.join(". ", messages);
    }

    /**
     * Decodes the whole stream as UTF-8 one char at a time until end of stream, then closes the
     * stream it was given.
     */
    public static String readStream(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        InputStreamReader reader = new InputStreamReader(in, "UTF-8");
        for (int c;(c = reader.read()) != -1;) {
            sb.append((char) c);
        }
        in.close();

        return sb.toString();
    }

    public static int checkResponse(HttpsURLConnection con) throws ApiException {
        int responseCode;
        try {
            // Failure to get any status at all becomes a CONNECTION_ERROR with a fixed message.
            responseCode = con.getResponseCode();
        } catch (IOException e) {
            throw new ApiException(ErrorType.CONNECTION_ERROR, "Connection to server error");
        }

        ApiException exception;
        switch (responseCode) {
            // Each listed status picks an error type and then goes on to the body-reading step
            // below. 403 maps to UNAUTHORIZED_O_AUTH, and 502 and 503 share
            // SERVER_MAINTENANCE_MODE.
            case HttpsURLConnection.HTTP_BAD_REQUEST:
                exception = new ApiException(ErrorType.BAD_REQUEST);
                break;

            case HttpsURLConnection.HTTP_UNAUTHORIZED:
                exception = new ApiException(ErrorType.UNAUTHORIZED);
                break;

            case HttpsURLConnection.HTTP_FORBIDDEN:
                exception = new ApiException(ErrorType.UNAUTHORIZED_O_AUTH);
                break;

            case HttpsURLConnection.HTTP_NOT_FOUND:
                exception = new ApiException(ErrorType.NOT_FOUND);
                break;

            case HttpsURLConnection.HTTP_BAD_METHOD:
                exception = new ApiException(ErrorType.METHOD_IS_NOT_ALLOWED);
                break;

            case HttpsURLConnection.HTTP_CONFLICT:
                exception = new ApiException(ErrorType.ENTITY_EXISTS);
                break;

            case HttpsURLConnection.HTTP_GONE:
                exception = new ApiException(ErrorType.ENTITY_IS_DELETED_PERMANENTLY);
                break;

            case HttpsURLConnection.HTTP_INTERNAL_ERROR:
                exception = new ApiException(ErrorType.SERVER_ERROR);
                break;

            case HttpsURLConnection.HTTP_BAD_GATEWAY:
            case HttpsURLConnection.HTTP_UNAVAILABLE:
                exception = new ApiException(ErrorType.SERVER_MAINTENANCE_MODE);
                break;

            // The standard HTTP statuses 413, 416 and 422 are written as literals and mapped to
            // space, range and invalid-request errors.
            case 413:
                exception = new ApiException(ErrorType.NOT_ENOUGH_SPACE);
                break;

            case 416:
                exception = new ApiException(ErrorType.RANGE_NOT_SATISFIABLE);
                break;

            case 422:
                exception = new ApiException(ErrorType.INVALID_REQUEST);
                break;

            // Success codes and any unlisted status, such as 2xx, 3xx or 429, return here without
            // throwing, so the caller goes on to parse the body.
            default:
                return responseCode;
        }

        try {
            InputStream errorStream = con.getErrorStream();

            // A missing error stream counts as an empty body. Gson returns null for empty input,
            // so buildErrorMessage falls back to its default text.
            String errorResponse = errorStream == null ? "" : readStream(errorStream);
            Gson jsonConverter = new Gson();
            ApiResponse error = jsonConverter.fromJson(errorResponse, ApiResponse.class);
            exception.setDetail(error);

            exception.setMessage(buildErrorMessage(error));

        }catch (IOException e) {
            exception = new ApiException(ErrorType.DEFAULT, "Cannot read data from error stream");
        } catch (JsonSyntaxException e) {
            exception = new ApiException(ErrorType.DEFAULT, "Cannot parse data from error stream");
        }

        // The status code is attached in every thrown case, so callers can tell apart codes that
        // share one error type, such as 502 and 503.
        exception.setCode(responseCode);
        throw exception;

    }

}
