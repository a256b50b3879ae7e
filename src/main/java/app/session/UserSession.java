/*
 * Read-only view of the current account, user, token data and data encryption Key.
 */
package app.session;

import com.garrito.kiteworks.domain.entity.AccountEntity;
import com.garrito.kiteworks.domain.entity.AccountUserEntity;
import com.garrito.kiteworks.domain.entity.TokenEntity;

import java.security.Key;

public interface UserSession {
    AccountUserEntity getUser();

    AccountEntity getAccount();

    TokenEntity getTokenData();

    Key getDataEncryptionKey();
}
