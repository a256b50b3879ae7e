/*
 * Contract for stored account data: the account list and its servers, per-user push and
 * fingerprint flags with their promo counts, the rate-app counter and prompt time, the saved
 * version code, and the time the app went to the background. Many methods are plain getter and
 * setter pairs.
 */
package app.session.prefs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.kiteworks.domain.entity.AccountEntity;

import app.alert.AlertFilter;

import java.util.Collection;
import java.util.List;

public interface AccountRepository {
  void setAlertFilter(AlertFilter priState);
  @Nullable AlertFilter getAlertFilter();

  List<AccountEntity> getAccounts();

  AccountEntity addAccount(AccountEntity vo);
  void setLastServer(String priId);

  boolean isPushEnabled(String a, String b);
  boolean isFingerprintEnabled(String a, String b);
  String getManagedUsername();

  boolean isReferrerChecked();
  int getRateAppCounter();

  String getManagedServerUrl();
  int getSavedVersionCode();
  String getLastServer();
  void setTimeUntilPrompt(long time);
  void setPushEnabled(String userId, String url, boolean state);
  void setIntroRequired(boolean state);

  @Nullable
  String getRememberDeviceCookie(String name, String url);
  void setPushPromoCount(String userId, String name, int type);
  long getAppMovedToBackgroundTime();
  void setSavedVersionCode(int sortOrder);
  void setAppMovedToBackgroundTime(long millis);
  long getTimeUntilPrompt();
  void reload();
  void resetRateAppCounter();
  void setReferrerChecked();

  void setFingerprintEnabled(String userId, String url, boolean state);
  void setFingerprintPromoCount(String userId, String url, int status);
  int getPushPromoCount(String userId, String account);
  int getFingerprintPromoCount(String userId, String account);

  /**
   * Returns an RxJava Completable, so the completion or failure of the removal is reported through
   * it, not through a return value or an exception.
   */
  io.reactivex.Completable removeAccount(@NonNull String userId);
  Collection<String> getRecentServers();
}
