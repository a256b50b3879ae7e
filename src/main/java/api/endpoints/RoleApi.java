package api.endpoints;

import com.garrito.eapi.models.base.KWModelCollection;
import com.garrito.eapi.models.requests.get.KWRoleListGetRequest;
import com.garrito.eapi.models.responsemodel.KWPermissionRole;
import com.garrito.eapi.network.resultparser.CollectionResultParser;

public abstract class RoleApi {

    /**
     * For client credential, retrieve Role list
     *
     * @return Role collection
     */
    public static KWModelCollection<KWPermissionRole> getRoles(KWRoleListGetRequest request, String clientId, String secret) throws Exception {
        // Unlike the other calls, the client id and secret are handed to the factory on every
        // call.
        return ApiFactory.jsonGetBuilder(clientId, secret)
                .setApiEndpoint("roles")
                .fromModel(request).build().executeWith(new CollectionResultParser<>(KWPermissionRole.class));
    }

}
