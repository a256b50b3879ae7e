/*
 * Searches users by a text query with a limit argument and returns the list as a Single.
 */
package app.api.remote;

import com.garrito.kiteworks.domain.entity.UserEntity;

import java.util.List;

import io.reactivex.Single;

public interface UserApi {
    Single<List<UserEntity>> searchUsers(CharSequence query, int limit) throws Exception;
}
