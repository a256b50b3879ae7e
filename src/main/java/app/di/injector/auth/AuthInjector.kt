/*
 * Handles login-flow injection, with one method each for AccLoginActivity, ServerUrlFragment and
 * WebAuthFragment.
 */
package app.di.injector.auth

import app.login.serverurl.ServerUrlFragment
import app.login.viewmodel2.WebAuthFragment
import com.garrito.kiteworks.presentation.cleanPresentation.auth_new.AccLoginActivity

interface AuthInjector {

    fun injectLogin(activity: AccLoginActivity)

    fun injectOAuthRequest(fragment: ServerUrlFragment)

    fun injectTokenRequest(fragment: WebAuthFragment)
}
