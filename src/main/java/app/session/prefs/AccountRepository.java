package app.session.prefs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.kiteworks.domain.entity.AccountEntity;

import app.alert.AlertFilter;

import java.util.Collection;
import java.util.List;

public interface AccountRepository {
  void setSessionState(AlertFilter priState);
  /**
   * May return null, so callers check before use.
   */
  @Nullable AlertFilter getSessionState();

  List<AccountEntity> getAccounts();

  AccountEntity addAccount(AccountEntity vo);
  void removeAccountById(String priId);

  boolean isSameAccount(String a, String b);
  boolean canSwitchTo(String a, String b);
  String getLastError();

  boolean isMigrated();
  int getAccountCount();

  String getActiveUserId();
  int getVersionCode();
  String getCurrentUserName();
  void setLastLoginTime(long time);
  /**
   * Takes a user id together with a url, as do setPinEnabled and updateAccountStatus.
   */
  void setLoginState(String userId, String url, boolean state);
  void setAutoLogin(boolean state);

  /**
   * Returns null when nothing matches the name and url pair.
   */
  @Nullable
  String findUserId(String name, String url);
  void saveCredentials(String userId, String name, int type);
  long getLastLoginTime();
  void setSortOrder(int sortOrder);
  void setLastSync(long millis);
  long getLastSync();
  void reload();
  void clearAccounts();
  void refresh();

  void setPinEnabled(String userId, String url, boolean state);
  void updateAccountStatus(String userId, String url, int status);
  int getPendingCount(String userId, String account);
  int getUnreadCount(String userId, String account);

  /**
   * userId must be non-null.
   */
  io.reactivex.Completable createTask(@NonNull String userId);
  Collection<String> getAllUserIds();
}
