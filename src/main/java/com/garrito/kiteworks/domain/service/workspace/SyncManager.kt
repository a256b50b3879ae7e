/*
 * Runs one EventDispatcher thread that takes event tasks from a bounded queue, and fills that
 * queue from repeating Rx timers for timed events and from single puts for immediate events.
 * Session callbacks, network changes and the process lifecycle start and stop these pieces
 * together. An activity event starts the dispatcher, re-arms the timers, listens for network
 * changes and sets connected. A session event tears all of that down and clears connected. onStop
 * tears down without clearing connected, so onStart restores the same state only while a session
 * is still open.
 */
package com.garrito.kiteworks.domain.service.workspace

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.session.events.SessionEvent as LogoutReason
import app.session.dispatch.SessionEventListener
import app.session.UserSession
import app.platform.NetworkMonitor
import app.events.EventDispatcher
import app.events.EventTask
import app.events.ImmediateEvent
import app.events.TimedEvent
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

class SyncManager(private val processLifecycle: Lifecycle,
                  private val networkStateDataSource: NetworkMonitor)
    : SessionEventListener, NetworkMonitor.NetworkListener, DefaultLifecycleObserver {

    private var syncThread: EventDispatcher? = null
    private var connected = false
    /**
     * Holds up to 500 tasks, and put blocks when the queue is full, which is why every put here
     * runs on the io scheduler rather than on the caller's thread.
     */
    private val eventQueue: ArrayBlockingQueue<EventTask> = ArrayBlockingQueue(500)
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Remembers every timed event ever scheduled, so rescheduleAllEvents can re-arm them after the
     * timers have been cleared; the list is replaced on each add rather than changed in place.
     */
    private var events = listOf<TimedEvent>()

    init {
        onMainThread { processLifecycle.addObserver(this) }
    }

    /**
     * The process lifecycle takes and drops observers on the main thread only, while sessions are
     * opened and ended on io threads.
     */
    private fun onMainThread(action: () -> Unit) {
        // Off the main thread the action is posted and runs later, after this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) action() else Handler(Looper.getMainLooper()).post(action)
    }

    override fun onSessionEvent(reason: LogoutReason) {
        // Stops the dispatcher and the timers first, so nothing new is queued or run once the
        // session has ended.
        stopSyncThread()
        disposeSubscriptions()
        onMainThread { processLifecycle.removeObserver(this) }
        networkStateDataSource.removeListener(this)
        connected = false
    }

    override fun onActivityEvent(session: UserSession) {
        startSyncThread()
        rescheduleAllEvents()
        networkStateDataSource.addListener(this)
        connected = true
    }

    override fun onNetworkChanged(networkType: NetworkMonitor.NetworkType?) {
        // A null network type falls into the else branch and starts the dispatcher, just as any
        // online type does.
        if (networkType == NetworkMonitor.NetworkType.OFFLINE) {
            stopSyncThread()
        } else {
            startSyncThread()
        }
    }

    @Synchronized
    fun startSyncThread() {
        // Synchronized together with stopSyncThread, so at most one dispatcher exists and repeated
        // starts do nothing.
        if (syncThread == null) {
            syncThread = EventDispatcher(eventQueue).apply { start() }
        }
    }

    @Synchronized
    fun stopSyncThread() {
        // The next start builds a new dispatcher on the same queue, so tasks queued while stopped
        // are still there and run then.
        syncThread?.shutdown()
        syncThread = null
    }

    fun scheduleEvent(event: TimedEvent) {
        if (!events.contains(event)) {
            events = events.plus(event)
        }
        // The interval fires at once and then repeats with event.timeMillis as its period; each
        // tick skips the put if an equal event is still waiting in the queue, so a slow dispatcher
        // does not collect copies.
        disposables.add(
            Observable.interval(
                0,
                event.timeMillis,
                TimeUnit.SECONDS
            )
                .doOnNext { if (!eventQueue.contains(event)) eventQueue.put(event) }
                .subscribeOn(Schedulers.io())
                .subscribe()
        )
    }

    fun enqueueEvent(event: ImmediateEvent) {
        Completable.create { eventQueue.put(event) }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Re-subscribes every known event. It clears the old timers through disposeSubscriptions first,
     * so each event runs on one timer.
     */
    fun rescheduleAllEvents() {
        disposeSubscriptions()
        // Each event is already in the list, so scheduleEvent only starts a timer and does not add
        // the event again.
        events.forEach { event -> scheduleEvent(event) }
    }

    fun disposeSubscriptions() {
        // clear disposes the timers but keeps the container usable for later adds, unlike dispose.
        disposables.clear()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        processLifecycle.removeObserver(this)
        super.onDestroy(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        if (connected) {
            startSyncThread()
            rescheduleAllEvents()
            networkStateDataSource.addListener(this)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        // Leaves connected as it is, so onStart can bring back the session's sync when the app
        // returns to the foreground.
        stopSyncThread()
        disposeSubscriptions()
        networkStateDataSource.removeListener(this)
    }
}
