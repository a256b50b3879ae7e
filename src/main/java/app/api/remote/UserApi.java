package app.api.remote;

import com.garrito.kiteworks.domain.entity.UserEntity;

import java.util.List;

import k.a.f0;

public interface UserApi {
    /**
     * Declares the broad Exception, so every caller needs a general catch.
     */
    f0<List<UserEntity>> searchUsers(CharSequence query, int limit) throws Exception;
}
