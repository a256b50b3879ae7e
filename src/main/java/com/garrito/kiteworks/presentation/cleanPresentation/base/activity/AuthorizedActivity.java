/*
 * Base activity that gates its lifecycle on a session component: each final lifecycle method calls
 * the matching onAuthorized* hook only when hasAppComponent() and initialized are both true. If
 * onCreate finds no component, it keeps the incoming bundle, redirects to StartUpActivity and
 * shows the splash background. A later onStart that finds a component calls recreate(), and the
 * new instance runs the authorized path. Activity results that arrive before that are parked in
 * the saved bundle as ActivityResultHolder and replayed in onPostCreate of the recreated instance.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Menu;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.entity.exception.UnauthorizedExceptionEntity;
import com.garrito.kiteworks.presentation.android.App;
import com.garrito.kiteworks.presentation.cleanPresentation.startup.StartUpActivity;

import app.di.component.CoreComponent;
import app.session.events.SessionEvent;
import app.session.dispatch.SessionController;
import app.session.dispatch.SessionEventListener;
import app.session.UserSession;
import app.menu.callback.MenuHostMarker;

import io.reactivex.schedulers.Schedulers;

public abstract class AuthorizedActivity extends BaseMVVMActivity
  implements MenuHostMarker, SessionEventListener, AuthorizedActivityHelper.ActivityStarter {

  /**
   * Any UserSession event rebuilds the activity; runOnUiThread posts the recreate to the main
   * thread when called from another thread.
   */
  @Override public void onActivityEvent(@NonNull UserSession event) {
    runOnUiThread(this::recreate);
  }

  @Override public void onError3(Throwable throwable) {
    if(throwable instanceof UnauthorizedExceptionEntity) {
      UnauthorizedExceptionEntity error = (UnauthorizedExceptionEntity) throwable;
      // Unauthorized errors go to the session controller, which runs on the io scheduler with its
      // outcome ignored; every other error falls through to the snackbar handling in
      // BaseMVVMActivity.
      authHandler.handleUnauthorizedDefault(error).subscribeOn(Schedulers.io()).subscribe();
    } else {
      super.onError3(throwable);
    }
  }

  @Override public void onSessionEvent(@NonNull SessionEvent event) {

  }

  /**********************************************************************************************/

  public SessionController authHandler;

  public CoreComponent appComponent;
  public AuthorizedActivityHelper helper;
  public Bundle savedState;
  public boolean initialized;
  public boolean wasRecreated;

  public CoreComponent getAppComponent() {
    return appComponent;
  }

  public boolean hasAppComponent() {
    // The component is fetched lazily and kept once non-null, so every gate below retries the
    // lookup until a session exists.
    if (appComponent == null) appComponent = App.getInstance().getDataComponent();
    return appComponent != null;
  }

  /**
   * A replacement for {@link #onActivityResult(int, int, Intent)}.
   * <p>
   * This callback is only invoked while a valid, authorized session exists.
   * <p>
   * Behavior for handling activity events here is identical to {@link #onActivityResult(int, int,
   * Intent)}.
   */
  public @CallSuper void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // This reaches BaseMVVMActivity.onActivityResult, which turns request code 77 into
    // onPermissionsDenied(6, null).
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // Example: a result arrives before initialization and savedState is non-null, so it is stored
    // under "state_activity_result". onSaveInstanceState copies savedState forward, and
    // onPostCreate of the authorized instance replays it. When savedState is null, only a failed
    // start-up result has an effect.
    if (!hasAppComponent() || !initialized) {
      if (savedState != null) { // keep the result in the saved state until a session is available
        savedState.putParcelable("state_activity_result", new ActivityResultHolder(requestCode, resultCode, data));
      } else if (requestCode == START_UP_REQUEST_CODE && resultCode != RESULT_OK) {
        finish(); // start-up did not complete, so there is no session for this activity
      }
    } else {
      handleActivityResult(requestCode, resultCode, data);
    }
  }

  public @CallSuper void onAuthorizedCreate(@Nullable Bundle savedInstanceState) {
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Both references come from the core component without a session check, so onPause, onStart
    // and onStop can use them even on the unauthorized path.
    authHandler = App.getInstance().getCoreComponent().getSessionController();
    helper = App.getInstance().getCoreComponent().getAuthorizedActivityHelper();
    if (savedInstanceState != null) wasRecreated = savedInstanceState.getBoolean("state_recreated");
    // The activity registers itself as the helper's starter unless setSkipHelperAttach(true) was
    // called earlier.
    if (!skipHelperAttach) helper.setActivityStarter(this);
    if (hasAppComponent()) { // initialize activity only if a valid session exists
      onAuthorizedCreate(savedInstanceState);
      // initialized is set only here, after onAuthorizedCreate returns, so every other gate stays
      // closed until the hook finishes.
      initialized = true;
    } else { // redirect to start up if no valid session exists
      // The bundle is kept so onSaveInstanceState can pass it, and any result parked in it, on to
      // the next instance.
      this.savedState = savedInstanceState;
      redirectToStartUp();
      getWindow().setBackgroundDrawableResource(R.drawable.splash_background);
    }
  }

  public @CallSuper boolean inflateOptionsMenu(Menu menu) {
    return super.onCreateOptionsMenu(menu);
  }

  @Override public final boolean onCreateOptionsMenu(Menu menu) {
    // The && short-circuits, so until the activity is authorized, false is returned and
    // inflateOptionsMenu is never called.
    return hasAppComponent() && initialized && inflateOptionsMenu(menu);
  }

  public @CallSuper void
  onAuthorizedDestroy() {
  }

  @Override public final void onDestroy() {
    super.onDestroy();
    if (hasAppComponent() && initialized) {
      onAuthorizedDestroy();
    }
  }

  public @CallSuper void onAuthorizedPause() {
  }

  @Override public final void onPause() {
    super.onPause();
    // The starter is cleared on every pause, so the helper does not point at a paused activity;
    // onResume sets it again.
    helper.setActivityStarter(null);
    if (hasAppComponent() && initialized) {
      onAuthorizedPause();
    }
  }

  @Override public final void onPostCreate(@Nullable Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // A result parked by an earlier unauthorized instance is replayed only once this instance is
    // authorized and the bundle carries one.
    if (hasAppComponent() && initialized && savedInstanceState != null) {
      ActivityResultHolder holder = savedInstanceState.getParcelable("state_activity_result");
      if (holder != null) handleActivityResult(holder.requestCode, holder.resultCode, holder.data);
    }
  }

  public @CallSuper boolean prepareOptionsMenu(Menu menu) {
    return super.onPrepareOptionsMenu(menu);
  }

  @Override public final boolean onPrepareOptionsMenu(Menu menu) {
    return hasAppComponent() && initialized && prepareOptionsMenu(menu);
  }

  public @CallSuper void onAuthorizedResume() {

  }

  @Override public final void onResume() {
    super.onResume();
    if (!skipHelperAttach) {
      helper.setActivityStarter(this);
      skipHelperAttach = false;
    }
    if (hasAppComponent() && initialized) {
      onAuthorizedResume();
    }
  }

  public @CallSuper void onUnauthorizedSaveState(Bundle outState) {

  }

  public @CallSuper void onAuthorizedSaveState(Bundle outState) {

  }

  @Override public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (hasAppComponent() && initialized) {
      onAuthorizedSaveState(outState);
    } else {
      // The unauthorized instance copies what it received, so a parked result survives further
      // save and restore rounds until a session exists.
      if (savedState != null) outState.putAll(savedState);
      onUnauthorizedSaveState(outState);
    }
    // This is written after putAll, so the current flag overrides any copied "state_recreated"
    // value.
    outState.putBoolean("state_recreated", wasRecreated);
  }

  public @CallSuper void onAuthorizedStart() {

  }

  @Override public final void onStart() {
    super.onStart();
    // Example: the activity was created without a component and redirected; on return the
    // component exists but initialized is false, so recreate() runs and the new instance takes the
    // authorized path. The check below stays false for this instance.
    if ((hasAppComponent() && !initialized)) {
      recreate(); // a session became available after this activity was created without one
    }
    if (hasAppComponent() && initialized) {
      onAuthorizedStart();
    }
    // The listener is added on every start and removed in onStop, so session events only arrive
    // while the activity is started.
    authHandler.addListener(this);
  }

  public @CallSuper void onAuthorizedStop() {
  }

  @Override public final void onStop() {
    super.onStop();
    if (hasAppComponent() && initialized) {
      onAuthorizedStop();
    }
    authHandler.removeListener(this);
  }

  @Override public void recreate() {
    // The flag is set before super.recreate() so onSaveInstanceState stores it and the new
    // instance's onCreate reads it back.
    wasRecreated = true;
    super.recreate();
  }

  /**
   * Redirects to the {@link StartUpActivity}. Does nothing while the session is locked.
   * <ul>
   * <li>If this activity was launched with a VIEW action, the startup activity is started for a
   * result without creating a new task.</li>
   * <li>Otherwise, the startup activity is started in a new, cleared task.</li>
   * </ul>
   */
  public final void redirectToStartUp() {
    // While the session is locked, no redirect happens and the activity keeps only the splash
    // background.
    if (helper.isSessionLocked()) return;
    if (TextUtils.equals(getIntent().getAction(), Intent.ACTION_VIEW)) {
      // The request code is START_UP_REQUEST_CODE (90), so a non-OK result from start-up finishes
      // this activity in onActivityResult.
      startActivityForResult(StartUpActivity.Companion.createIntent(this), START_UP_REQUEST_CODE);
    } else {
      Intent redirect = StartUpActivity.Companion.createIntent(this); // launch in a new, cleared task
      redirect.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      redirect.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(redirect);
    }
  }

  public boolean skipHelperAttach;

  public final void setSkipHelperAttach(boolean skip) {
    skipHelperAttach = skip;
  }

  /**
   * Parcelable carrier for a deferred activity result. writeToParcel and the Parcel constructor
   * must keep the same order: requestCode, resultCode, then data.
   */
  public static class ActivityResultHolder implements Parcelable {

    public final int requestCode, resultCode;
    public final Intent data;

    public ActivityResultHolder(int requestCode, int resultCode, Intent data) {
      this.requestCode = requestCode;
      this.resultCode = resultCode;
      this.data = data;
    }

    public ActivityResultHolder(Parcel in) {
      this.requestCode = in.readInt();
      this.resultCode = in.readInt();
      // Intent's class loader is used to read the nested parcelable; a null data written by
      // writeParcelable reads back as null.
      this.data = (Intent) in.readParcelable(Intent.class.getClassLoader());
    }

    @Override public int describeContents() {
      return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(requestCode);
      dest.writeInt(resultCode);
      dest.writeParcelable(data, flags);
    }

    public static final Creator<ActivityResultHolder> CREATOR =
      new Creator<ActivityResultHolder>() {
        @Override public ActivityResultHolder createFromParcel(Parcel in) {
          return new ActivityResultHolder(in);
        }

        @Override public ActivityResultHolder[] newArray(int size) {
          return new ActivityResultHolder[size];
        }
      };
  }
}
