/*
 * Routes Rx errors to the app logger, with no other handling.
 */
package app.login.serverurl

import app.logging.AppLogger
import app.ui.common.rx.RxPresenter

object ErrorLogger : RxPresenter.ErrorCallback {
    override fun onError(error: Throwable) {
        AppLogger.logException(error)
    }
}
