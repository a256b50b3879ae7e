/*
 * Immutable UserSession built once from an account, a token, a data encryption key and a device
 * UUID; each getter returns the stored reference without copying.
 */
package com.garrito.kiteworks.domain.entity;

import app.session.UserSession;

import java.security.Key;

public class SessionImpl implements UserSession {

    private final AccountEntity account;

    private final Key dataEncryptionKey;

    private final TokenEntity tokenEntity;

    private final String deviceUUID;

    public SessionImpl(AccountEntity account, TokenEntity tokenEntity, Key dataEncryptionKey, String deviceUUID) {
        this.account = account;
        this.dataEncryptionKey = dataEncryptionKey;
        this.tokenEntity = tokenEntity;
        this.deviceUUID = deviceUUID;
    }

    @Override public AccountEntity getAccount() {
        return account;
    }

    @Override public Key getDataEncryptionKey() {
        return dataEncryptionKey;
    }

    public String getDeviceUUID() {
        return deviceUUID;
    }

    @Override public TokenEntity getTokenData() {
        return tokenEntity;
    }

    /**
     * Delegates to the account, so it throws NullPointerException when the session was built with
     * a null account.
     */
    @Override public AccountUserEntity getUser() {
        return account.getAccountUserEntity();
    }

}
