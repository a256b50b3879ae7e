/*
 * Searches the directory for users whose name or email matches the given text. It calls the LDAP
 * search endpoint with full detail, maps each returned record to a UserEntity, and hands the list
 * to the subscriber sorted by name without regard to case. Nothing is sent until the returned
 * Single is subscribed, and each subscription sends its own request. Any exception from the call
 * or the mapping is passed on as an error after conversion by toApiException.
 */
package app.data.account

import api.endpoints.UserApi
import api.model.DetailLevel
import app.account.api.AbstractSessionApi
import app.api.remote.UserApi as UserSearchApi
import app.session.UserSession
import app.ui.common.EmitterUtils
import com.garrito.eapi.models.requests.get.KWUsersLdapSearchGetRequest
import com.garrito.kiteworks.domain.entity.UserEntity
import com.garrito.kiteworks.domain.entity.mapper.LDAPUserKWMapper
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class LdapUserSearchRepository(session: UserSession) : AbstractSessionApi(session), UserSearchApi {

    /**
     * Orders users by name ignoring case, so "Bob" and "alice" sort as alice, Bob rather than by
     * character code, where the capital letter would come first.
     */
    object UserNameComparator : Comparator<UserEntity> {
        override fun compare(first: UserEntity, second: UserEntity): Int {
            return first.name.compareTo(second.name, ignoreCase = true)
        }
    }

    private val mapper = LDAPUserKWMapper()

    override fun searchUsers(criteria: CharSequence, count: Int): Single<List<UserEntity>> {
        return Single.create(object : SingleOnSubscribe<List<UserEntity>> {
            override fun subscribe(emitter: SingleEmitter<List<UserEntity>>) {
                val request = KWUsersLdapSearchGetRequest()
                request.setUserNameOrEmail(criteria.toString())
                request.setMode(DetailLevel.FULL)
                try {
                    val kwResponse = UserApi.searchLdap(request)
                    // An empty ldapUsers list still ends in success, with an empty list.
                    val users = kwResponse.ldapUsers.map { mapper.transform(it) }
                    EmitterUtils.onSuccess(emitter, users.sortedWith(UserNameComparator))
                } catch (ex: Exception) {
                    EmitterUtils.onError(emitter, toApiException(ex))
                }
            }
        })
    }
}
