/*
 * Injects dependencies into StartUpActivity through its one inject method.
 */
package app.di.injector

import com.garrito.kiteworks.presentation.cleanPresentation.startup.StartUpActivity

interface StartUpActivityInjector {
    fun inject(activity: StartUpActivity)
}
