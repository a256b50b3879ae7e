package app.api.client;

import api.model.ApiException;
import api.model.ErrorType;
import api.model.Strings;

public class ApiConfig {

	public String clientId;
	public String clientSecret;
    
    public ApiConfig(String clientId, String clientSecret) throws ApiException {
        if(Strings.isEmpty(clientId) || Strings.isEmpty(clientSecret)) {
            throw new ApiException(ErrorType.INVALID_ARGUMENTS, "One or more arguments are null or empty!");
        }

		this.clientId = clientId;
		this.clientSecret = clientSecret;
    }

	public String getClientSecret() {
		return clientSecret;
	}

	public String getClientId() {
		return clientId;
	}

}
