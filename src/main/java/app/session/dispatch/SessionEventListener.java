package app.session.dispatch;

import androidx.annotation.NonNull;

import app.session.UserSession;
import app.session.events.SessionEvent;

/** Generic listener to deliver activity and session events. */
public interface SessionEventListener {
  void onActivityEvent(@NonNull UserSession user);

  /**
   * Called on the thread that published the event, for both methods.
   */
  void onSessionEvent(@NonNull SessionEvent event);
}
