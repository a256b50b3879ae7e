/*
 * Injects dependencies into any BaseMVVMActivity subclass passed to inject.
 */
package app.di.injector

import com.garrito.kiteworks.presentation.cleanPresentation.base.activity.BaseMVVMActivity

interface BaseActivityInjector {
    fun inject(activity: BaseMVVMActivity)
}
