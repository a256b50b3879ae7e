/*
 * Creates MailTrackViewModel from the API source and mapper it holds plus a mail id set for each
 * screen, and rejects any other ViewModel class.
 */
package app.mail.tabs.sent.track

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.remote.MailApi
import app.mapper.MailTrackMapper

class MailTrackViewModelFactory(
        private val mailsApiDataSource: MailApi,
        private val mapper: MailTrackMapper
) : ViewModelProvider.Factory {
    /**
     * setMailId must be called before create, or create throws for an uninitialized lateinit
     * property.
     */
    private lateinit var mailId: String

    fun setMailId(mailId: String) {
        this.mailId = mailId
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(MailTrackViewModel::class.java) -> MailTrackViewModel(mailId, mailsApiDataSource, mapper) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
