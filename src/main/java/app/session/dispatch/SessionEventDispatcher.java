/*
 * Fans activity and session events out to every registered listener, and can itself be registered
 * in another dispatcher because it is a listener too. All four methods share the instance lock, so
 * no add or remove from another thread completes while a delivery loop runs.
 */
package app.session.dispatch;

import androidx.annotation.NonNull;

import app.session.UserSession;
import app.session.events.SessionEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SessionEventDispatcher implements SessionEventListener {
  public final List<SessionEventListener> listeners = new CopyOnWriteArrayList<>();

  @Override
  public synchronized void onActivityEvent(@NonNull UserSession event) {
    for (final SessionEventListener listener : listeners) {
      listener.onActivityEvent(event);
    }
  }

  @Override
  public synchronized void onSessionEvent(@NonNull SessionEvent event) {
    for (final SessionEventListener listener : this.listeners) {
      listener.onSessionEvent(event);
    }
  }

  public synchronized void addListener(SessionEventListener listener) {
    // The contains check and the add run under one lock, so a listener added twice still gets each
    // event once.
    if (listeners.contains(listener)) {
      return;
    }
    listeners.add(listener);
  }

  public synchronized void removeListener(SessionEventListener listener) {
    this.listeners.remove(listener);
  }
}
