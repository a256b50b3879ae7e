/*
 * Wraps a UserSession in a holder whose reference cannot be reassigned.
 */
package app.di.module

import app.session.UserSession

class SessionHolder(val session: UserSession)
