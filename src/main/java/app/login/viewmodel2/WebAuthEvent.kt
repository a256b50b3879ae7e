/*
 * Two outcomes the web login screen acts on: show the login page, or hand on an authorization
 * code.
 */
package app.login.viewmodel2

sealed class WebAuthEvent {
    class WebAuthLoadEvent(val server: String, val email: String?) : WebAuthEvent()
    class WebAuthCodeEvent(val server: String, val authCode: String) : WebAuthEvent()
}
