/*
 * Base for session-bound account APIs, working out the API version once, at construction, from the
 * optional session's token data.
 */
package app.account.api

import api.core.request.params.ApiVersion
import app.session.UserSession

abstract class AbstractSessionApi(
    protected val session: UserSession? = null,
) : BaseAccountApi() {

    protected val apiVersion: ApiVersion = ApiVersion.fromVersionName(
        session?.tokenData?.apiVersion
    )
}
