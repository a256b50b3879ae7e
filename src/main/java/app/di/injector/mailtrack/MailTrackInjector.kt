/*
 * Injects MailTrackActivity; its Builder needs no module, so build alone yields the injector.
 */
package app.di.injector.mailtrack

import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.fragment.tabs.sent.track.MailTrackActivity

interface MailTrackInjector {

    fun inject(fragment: MailTrackActivity)

    interface Builder {
        fun build(): MailTrackInjector
    }

}
