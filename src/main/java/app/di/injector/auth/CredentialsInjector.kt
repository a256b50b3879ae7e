/*
 * Injects the credential screens, with one named method each for EcCredentialsActivity,
 * EcWebAuthActivity and SyreVanDialogFragment; CoreComponent exposes a ready instance as
 * credentialsInjector.
 */
package app.di.injector.auth

import app.syrevan.web.SyreVanDialogFragment
import com.garrito.kiteworks.presentation.cleanPresentation.auth.activities.EcCredentialsActivity
import com.garrito.kiteworks.presentation.cleanPresentation.auth.activities.web_auth.EcWebAuthActivity

interface CredentialsInjector {

    fun injectCredentials(activity: EcCredentialsActivity)

    fun injectWebAuth(activity: EcWebAuthActivity)

    fun injectAuthEvent(dialog: SyreVanDialogFragment)
}
