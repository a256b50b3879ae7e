/*
 * Implements UserSearch by forwarding the criteria to UserApi.searchUsers with a fixed second
 * argument of 0.
 */
package app.user.search

import app.api.remote.UserApi
import com.garrito.kiteworks.domain.entity.UserEntity
import io.reactivex.Single

class LdapUserSearch(
    private val ldapUserApiDataSource: UserApi
): UserSearch {
    override fun searchUsers(criteria: CharSequence): Single<List<UserEntity>> {
        return ldapUserApiDataSource.searchUsers(criteria, 0)
    }
}
