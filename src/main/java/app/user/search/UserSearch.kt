/*
 * Contract for finding users that match search text, returned as a Single list.
 */
package app.user.search

import com.garrito.kiteworks.domain.entity.UserEntity
import io.reactivex.Single

interface UserSearch {
    fun searchUsers(criteria: CharSequence): Single<List<UserEntity>>
}
