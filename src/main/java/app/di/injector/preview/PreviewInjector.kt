/*
 * Injects PreviewActivity; the Builder takes a PreviewModule through setModule, returns itself so
 * calls chain, and then build produces the injector.
 */
package app.di.injector.preview

import app.di.preview.PreviewModule
import com.garrito.kiteworks.presentation.cleanPresentation.preview.PreviewActivity

interface PreviewInjector {

    fun inject(activity: PreviewActivity)

    interface Builder {
        fun setModule(module: PreviewModule): Builder

        fun build(): PreviewInjector
    }
}
