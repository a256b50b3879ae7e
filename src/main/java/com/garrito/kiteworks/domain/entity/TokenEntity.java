/*
 * Mutable login token record: server, access token, expiration time and API version come from the
 * four-argument constructor, while the server version name is filled only through its setter and
 * stays null until then. The no-argument constructor leaves every string null and the expiration
 * time 0.
 */
package com.garrito.kiteworks.domain.entity;

public class TokenEntity {

    /**
     * Access token
     */
    private String accessToken;

    /**
     * API version
     */
    private String apiVersion;

    /**
     * Server domain we are logged into
     */
    private String server;

    /**
     * User friendly server version
     */
    private String serverVersionName;

    /**
     * Time at which this token expires
     */
    private long tokenExpirationTime;

    /**
     * Parameter order is server, accessToken, tokenExpirationTime, apiVersion; swapping the two
     * leading strings still compiles but stores each in the other's field, since both are String.
     */
    public TokenEntity(String server, String accessToken, long tokenExpirationTime, String apiVersion) {
        this.tokenExpirationTime = tokenExpirationTime;
        this.accessToken = accessToken;
        this.server = server;
        this.apiVersion = apiVersion;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public String getServer() {
        return server;
    }

    public String getServerVersionName() {
        return serverVersionName;
    }

    public long getTokenExpirationTime() {
        return tokenExpirationTime;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setServerVersionName(String serverVersionName) {
        this.serverVersionName = serverVersionName;
    }

    public void setTokenExpirationTime(long tokenExpirationTime) {
        this.tokenExpirationTime = tokenExpirationTime;
    }

    public TokenEntity() {
    }
}
