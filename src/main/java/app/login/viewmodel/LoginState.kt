/*
 * Lists the states the login view model publishes: a server prompt, loading, an authorized account
 * id, credentials for a chosen server, and done.
 */
package app.login.viewmodel

sealed class LoginState {
    class Prompt(val message: String?, val enabled: Boolean) : LoginState()
    object Loading : LoginState()
    object Done : LoginState()
    class Account(val accountId: String) : LoginState()
    class Credentials(val server: String,
                          val lastEmail: String,
                          val clientId: String,
                          val accountName:String?) : LoginState()
}
