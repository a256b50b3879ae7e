/*
 * Sums the badge count from unread inbox mail and unread alerts, and includes each source only
 * when its preference allows it. getCount blocks the calling thread on both network-backed Rx
 * calls.
 */
package app.counters

import android.util.Log
import app.account.repo.AlertRepository
import app.mail.counters.MailBoxCounters
import app.mail.service.MailService
import app.session.prefs.AppPreferences
import app.session.prefs.UserSession

class GetAppCountersUseCase(
    private val mailsActionsService: MailService,
    private val alertRepository: AlertRepository,
    private val serverPrefsDataSource: UserSession,
    private val userPrefsDataSource: AppPreferences
) {

    private fun getMailCountersIfEnabled(): Int {
        var counter = 0
        if (userPrefsDataSource.isShowMailBadges) {
            val mailCounters : MailBoxCounters = mailsActionsService.loadMailCounters().blockingGet()
            counter += mailCounters.unreadInbox

            Log.e("counter_uc", "mail_enabled:" + counter)
        }

        return counter
    }

    // Adds the unread alert count to the given running total
    private fun getAlertCountersIfEnabled(currentCount: Int): Int {

        var counter = currentCount
        // Alerts need the alert badge setting plus both isCisoUser and isInsightsOn. With 3 unread
        // inbox mails and 2 alerts the total is 5, or 2 when mail badges are off.
        if (userPrefsDataSource.isShowAlertBadges
            &&
            (serverPrefsDataSource.isCisoUser && serverPrefsDataSource.isInsightsOn)) {

            // An error from blockingGet is thrown here and escapes getCount to its caller.
            counter += alertRepository.getAlertCount().blockingGet()

            Log.e("counter_uc", "alert_enabled:" + counter)
        }

        return counter
    }

    fun getCount(): Int {
        var total = getMailCountersIfEnabled()
        total = getAlertCountersIfEnabled(total)

        Log.e("counter_uc", "counter:" + total)

        return total
    }
}
