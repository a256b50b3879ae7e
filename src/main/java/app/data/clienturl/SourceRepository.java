/*
 * Reads sources for the current session through the remote endpoint and maps the responses into
 * SourceEntity objects. Both read methods build a request, call the endpoint and convert the
 * result with the shared SourceKWMapper. Any exception from building, calling or mapping is turned
 * into an ApiExceptionEntity through toApiException.
 */
package app.data.clienturl;

import com.garrito.eapi.models.requests.get.KWSourceGetRequest;
import com.garrito.eapi.models.requests.get.KWSourcesMineGetRequest;
import com.garrito.kiteworks.domain.entity.SourceEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;
import com.garrito.kiteworks.domain.entity.mapper.SourceKWMapper;

import api.model.QueryParam;
import app.account.api.AbstractSessionApi;
import app.session.UserSession;
import app.api.remote.SourceApi;

import java.util.List;

/**
 * Source Repository
 */
public class SourceRepository extends AbstractSessionApi implements SourceApi {
    public SourceKWMapper sourceMapper;

    public SourceRepository(UserSession user) {
        super(user);
        sourceMapper = new SourceKWMapper();
    }

    /**
     * Builds a root-level with parameter asking the server to embed each source's permissions;
     * only getSource attaches it, so entities from getSources arrive without permissions.
     */
    public final QueryParam buildPermissionsWith() {
        QueryParam.Builder with = new QueryParam.Builder();
        with.asRoot();
        with.addArg("permissions");
        return with.build();
    }

    @Override
    public List<SourceEntity> getSources() throws ApiExceptionEntity {
        try {
            KWSourcesMineGetRequest request = new KWSourcesMineGetRequest();
            // The endpoint class is written fully qualified because the imported SourceApi name
            // already refers to the interface this class implements.
            return sourceMapper.transformAllToOutput(api.endpoints.SourceApi.getSources(request).asList());
        } catch (Exception e) {
            throw toApiException(e);
        }
    }

    @Override
    public SourceEntity getSource(String sourceId) throws ApiExceptionEntity {
        try {
            KWSourceGetRequest request = new KWSourceGetRequest();
            request.setSourceId(sourceId);
            request.setWith(buildPermissionsWith());
            return sourceMapper.transform(api.endpoints.SourceApi.getSource(request));
        } catch (Exception e) {
            throw toApiException(e);
        }
    }

}
