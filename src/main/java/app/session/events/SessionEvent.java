/*
 * Serializable value object for one session event: a type plus whatever fields that type needs.
 * Static factories build each kind and set only the relevant fields, leaving the rest null. equals
 * and hashCode read the type and all seven data fields, so events with the same type but different
 * payloads are distinct.
 */
package app.session.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class SessionEvent implements Serializable {

  public enum EventType {
    SESSION_EXPIRED,
    SESSION_LOGGED_OUT,
    SESSION_CHANGE_USER,
    SESSION_WAS_WIPED,
    SESSION_URL_PASSING,
    SESSION_SWITCH_ACCOUNT,
    SESSION_SWITCH_ACCOUNT_ONE_SHOT,
    REMOVE_ALL_ACCOUNTS,
    DANGEROUS_DEVICE,
    APP_UPGRADE,
    TOUCH_ID_FAIL,
    SSL_HANDSHAKE_EXCEPTION,
  }

  public EventType type;
  /**
   * Set only by the constructor or setDetail; of the factories, only sessionLoggedOut passes a
   * non-null value here, which is its url argument.
   */
  public String detail;
  public String username;
  public String accountId;
  public String token;
  public String deviceId;
  public List<String> accounts;
  public String url;

  public static SessionEvent appUpgrade() {
    return new SessionEvent(EventType.APP_UPGRADE, null);
  }

  /**
   * The user id goes into accountId, the same field that sessionExpiredFor and touchIdFail fill.
   */
  public static SessionEvent sessionChangeUser(String userId) {
    final SessionEvent ev = new SessionEvent(EventType.SESSION_CHANGE_USER, null);
    ev.accountId = userId;
    return ev;
  }

  public static SessionEvent dangerousDevice() {
    return new SessionEvent(EventType.DANGEROUS_DEVICE, null);
  }

  public static SessionEvent sessionExpired() {
    return new SessionEvent(EventType.SESSION_EXPIRED, null);
  }

  /**
   * Differs from sessionExpired only by accountId, so sessionExpired() equals another
   * sessionExpired() but not sessionExpiredFor("u1").
   */
  public static SessionEvent sessionExpiredFor(String priUserId) {
    final SessionEvent ev = new SessionEvent(EventType.SESSION_EXPIRED, null);
    ev.accountId = priUserId;
    return ev;
  }

  public static SessionEvent sessionLoggedOut(@Nullable String url) {
    return new SessionEvent(EventType.SESSION_LOGGED_OUT, url);
  }

  public static SessionEvent removeAllAccounts() {
    return new SessionEvent(EventType.REMOVE_ALL_ACCOUNTS, null);
  }

  /**
   * Unlike sessionLoggedOut, this keeps the url in the url field and leaves detail null.
   */
  public static SessionEvent switchAccount(String username, @Nullable String accountId, @Nullable String url) {
    final SessionEvent ev = new SessionEvent(EventType.SESSION_SWITCH_ACCOUNT, null);
    ev.setUsername(username);
    ev.accountId = accountId;
    ev.url = url;
    return ev;
  }

  public static SessionEvent switchAccountOneShot(String username) {
    final SessionEvent ev = new SessionEvent(EventType.SESSION_SWITCH_ACCOUNT_ONE_SHOT, null);
    ev.setUsername(username);
    return ev;
  }

  public static SessionEvent touchIdFail(@Nullable String priAccount, @Nullable String url) {
    final SessionEvent ev = new SessionEvent(EventType.TOUCH_ID_FAIL, null);
    ev.accountId = priAccount;
    ev.url = url;
    return ev;
  }

  /**
   * The list reference is stored as given, so later changes to that list show in getAccounts,
   * equals and hashCode.
   */
  public static SessionEvent sessionWasWiped(List<String> accounts, String token, String deviceId) {
    final SessionEvent ev = new SessionEvent(EventType.SESSION_WAS_WIPED, null);
    ev.setDeviceId(deviceId);
    ev.setToken(token);
    ev.setAccounts(accounts);
    return ev;
  }

  /**
   * Sets only type and detail; every other field starts null.
   */
  public SessionEvent(EventType type, String detail) {
    this.type = type;
    this.detail = detail;
  }

  public String getUrl() {
    return url;
  }

  @Nullable
  public String getDetail() {
    return detail;
  }

  public String getUsername() {
    return username;
  }

  @Nullable
  public String getAccountId() {return this.accountId;}

  @NonNull
  public EventType getType() {
    return type;
  }

  public String getToken() {
    return token;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public List<String> getAccounts() {
    return accounts;
  }

  public void setDetail(String detail) {
    this.detail = detail;
  }

  // --------------- overrides

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Requires the exact class, so an instance of a subclass never equals a SessionEvent, which
    // keeps equals symmetric.
    if (o == null || SessionEvent.class != o.getClass()) return false;
    SessionEvent that = (SessionEvent) o;
    return type == that.type &&
            Objects.equals(detail, that.detail) &&
            Objects.equals(username, that.username) &&
            Objects.equals(accountId, that.accountId) &&
            Objects.equals(token, that.token) &&
            Objects.equals(deviceId, that.deviceId) &&
            Objects.equals(accounts, that.accounts) &&
            Objects.equals(url, that.url);
  }

  @Override
  public int hashCode() {

    // Objects.hash accepts null elements, which most events have. Because every field is public
    // and mutable, changing one after the event is stored in a hash-based collection changes its
    // hash.
    return Objects.hash(type, detail, username, accountId, token, deviceId, accounts, url);
  }

  public final void setUsername(String username) {
    this.username = username;
  }

  public final void setToken(String token) {
    this.token = token;
  }

  public final void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public final void setAccounts(List<String> accounts) {
    this.accounts = accounts;
  }
}
