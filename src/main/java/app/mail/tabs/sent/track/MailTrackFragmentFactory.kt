/*
 * Builds MailTrackFragment with the mail id and view-model factory its constructor takes, and
 * passes every other class name to the default FragmentFactory.
 */
package app.mail.tabs.sent.track

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

class MailTrackFragmentFactory(
        private val viewModelFactory: MailTrackViewModelFactory
) : FragmentFactory() {
    private lateinit var mailId: String

    fun setMailId(mailId: String) {
        this.mailId = mailId
    }

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when (loadFragmentClass(classLoader, className)) {
            // setMailId must be called first, because reading an unset lateinit mailId throws.
            MailTrackFragment::class.java -> MailTrackFragment(mailId, viewModelFactory)
            else -> super.instantiate(classLoader, className)
        }
    }
}
