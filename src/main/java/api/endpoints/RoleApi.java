package api.endpoints;

import com.garrito.eapi.models.base.KWModelCollection;
import com.garrito.eapi.models.requests.get.KWRoleListGetRequest;
import com.garrito.eapi.models.responsemodel.KWPermissionRole;
import com.garrito.eapi.network.resultparser.CollectionResultParser;

public abstract class RoleApi {

    /**
     * Retrieve the role list with the given server and access token
     *
     * @return Role collection
     */
    public static KWModelCollection<KWPermissionRole> getRoles(KWRoleListGetRequest request, String server, String accessToken) throws Exception {
        // Unlike the other calls, the server and access token are handed to the factory on every
        // call.
        return ApiFactory.jsonGetBuilder(server, accessToken)
                .setApiEndpoint("roles")
                .fromModel(request).build().executeWith(new CollectionResultParser<>(KWPermissionRole.class));
    }

}
