/*
 * Injects RenameActivity once a Builder has received a RenameFactory through setModule and build
 * has been called.
 */
package app.di.injector.rename

import app.di.rename.RenameFactory
import com.garrito.kiteworks.presentation.cleanPresentation.rename.RenameActivity

interface RenameInjector {
    fun inject(activity: RenameActivity)

    interface Builder {
        fun setModule(module: RenameFactory): Builder
        fun build(): RenameInjector
    }
}
