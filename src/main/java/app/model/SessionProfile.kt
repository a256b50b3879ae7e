/*
 * Pairs a session with a user; isCurrentUser checks userId against the session's account id.
 */
package app.model

import app.session.UserSession

class SessionProfile(
    val session: UserSession,
    val profileImage : String?,
    val userId : String
) {
    val isCurrentUser get() = session.account.accountId == userId
}
