/*
 * Adapts a Kotlin lambda to RxPresenter.ErrorCallback and forwards each error unchanged.
 */
package app.syrevan.web

import app.ui.common.rx.RxPresenter

class ErrorCallbackAdapter(private val handler: (Throwable) -> Unit) :
        RxPresenter.ErrorCallback {
    override fun onError(error: Throwable) {
        handler.invoke(error)
    }
}
