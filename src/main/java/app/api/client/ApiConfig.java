/*
 * Holds the server and access token that request builders read when they fill in a request. The
 * constructor throws an INVALID_ARGUMENTS ApiException if either value is null or empty, so a new
 * instance starts with both set.
 */
package app.api.client;

import api.model.ApiException;
import api.model.ErrorType;
import api.model.Strings;

public class ApiConfig {

	public String server;
	public String accessToken;
    
    public ApiConfig(String server, String accessToken) throws ApiException {
        if(Strings.isEmpty(server) || Strings.isEmpty(accessToken)) {
            throw new ApiException(ErrorType.INVALID_ARGUMENTS, "One or more arguments are null or empty!");
        }

		this.server = server;
		this.accessToken = accessToken;
    }

	public String getAccessToken() {
		return accessToken;
	}

	public String getServer() {
		return server;
	}

}
