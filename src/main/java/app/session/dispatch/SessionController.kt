package app.session.dispatch

import app.session.UserSession
import app.session.events.SessionEvent
import com.garrito.kiteworks.domain.entity.exception.UnauthorizedExceptionEntity
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Contract for opening, querying and ending the user session and for broadcasting session events
 * to listeners.
 */
interface SessionController {

    /**
     * Destroys active session because of the given unauthorized error.
     */
    fun handleUnauthorized(exception: UnauthorizedExceptionEntity, destinationScreen: String?): Completable

    /**
     * Destroys active session because of the given unauthorized error.
     */
    fun handleUnauthorizedDefault(exception: UnauthorizedExceptionEntity): Completable

    /**
     * Adds a listener for session events
     */
    fun addListener(listener: SessionEventListener)

    /**
     * Returns current user session. Could be null if no session exists
     */
    fun getCurrentSession(): UserSession?

    /**
     * Creates a new user session
     */
    fun openSession(accountId: String): Single<UserSession>

    /**
     * Removes already assigned listener to stop receiving events
     */
    fun removeListener(listener: SessionEventListener)


    /**
     * Ends the active user session.
     */
    fun logout(reason: SessionEvent): Completable
}
