package app.api.client;

import api.model.ApiException;

public class DefaultApiConfig extends ApiConfig {
    public DefaultApiConfig(String clientId, String clientSecret) throws ApiException {
        super(clientId, clientSecret);
    }
}
