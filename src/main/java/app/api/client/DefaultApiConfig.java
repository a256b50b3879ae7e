/*
 * Concrete ApiConfig that adds nothing and passes both values to the parent's empty-value check.
 */
package app.api.client;

import api.model.ApiException;

public class DefaultApiConfig extends ApiConfig {
    public DefaultApiConfig(String server, String accessToken) throws ApiException {
        super(server, accessToken);
    }
}
