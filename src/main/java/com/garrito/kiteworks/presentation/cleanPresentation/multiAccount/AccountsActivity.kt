/*
 * Hosts AccountsFragment and configures it from intent extras: an account selection, a one-shot
 * flag, a deep-link server and a ref link. createIntent builds the usual launch with CLEAR_TOP and
 * SINGLE_TOP, so a running instance gets the new intent in onNewIntent instead of a new activity
 * being created. createNotificationIntent builds a launch from a notification that carries the
 * notification id and the one-shot flag. onCreate adds the fragment on a fresh start and cancels
 * the notification. onNewIntent adopts the new intent and rebuilds the fragment, forcing login
 * only when the deep-link extras are unchanged.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.multiAccount

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.garrito.kiteworks.R
import com.garrito.kiteworks.presentation.cleanPresentation.base.activity.BaseMVVMActivity
import app.accounts.ui.AccountSelection
import app.accounts.ui.AccountsFragment

class AccountsActivity : BaseMVVMActivity() {

    companion object {
        const val ACCOUNT_NAVIGATION_MODEL_KEY = "arg_account_navigation_model"
        const val SHOW_NOTIFICATION_ACCOUNT_ONESHOT = "one_shot"

        const val DEEP_LINK_REF_LINK = "ref_link"
        const val DEEP_LINK_SERVER = "server"

        @JvmStatic
        fun createIntent(
            context: Context,
            account: AccountSelection = AccountSelection(),
            deepLinkServer: String? = null,
            deepLinkRefLink: String? = null,
        ): Intent = Intent(context, AccountsActivity::class.java).apply {
            // CLEAR_TOP finishes activities above an existing instance and SINGLE_TOP delivers the
            // intent to onNewIntent; the notification intent sets neither flag.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra(ACCOUNT_NAVIGATION_MODEL_KEY, account)
            // Null arguments are stored as null extras, and getStringExtra returns null for them
            // just as it does for a missing key.
            putExtra(DEEP_LINK_SERVER, deepLinkServer)
            putExtra(DEEP_LINK_REF_LINK, deepLinkRefLink)
        }

        @JvmStatic
        fun createNotificationIntent(
            context: Context,
            notificationId: Int,
        ): Intent = Intent(context, AccountsActivity::class.java).apply {
            // This literal key must match the one read in onCreate; it has no constant.
            putExtra("notification_id", notificationId)
            putExtra(SHOW_NOTIFICATION_ACCOUNT_ONESHOT, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.accounts_activity)

        showAccountsFragment(savedInstanceState)

        // -1 stands for "no notification". For example, a notification launch with id 7 cancels
        // notification 7, while a plain createIntent launch reads -1 and skips the cancel.
        val notificationId = intent.getIntExtra("notification_id", -1)
        if (notificationId != -1) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(notificationId)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The extras are compared before setIntent, against the intent currently held. null equals
        // null, so two launches that both lack deep-link extras also take this branch. Example:
        // old server "a" and new server "a", with both ref links null, gives force login.
        if (intent?.getStringExtra(DEEP_LINK_SERVER) == getIntent().getStringExtra(DEEP_LINK_SERVER)
            && intent?.getStringExtra(DEEP_LINK_REF_LINK) == getIntent().getStringExtra(DEEP_LINK_REF_LINK)
        ) {
            // Replacing the held intent lets the reads below, and any later getIntent call, see
            // the new extras.
            setIntent(intent)
            // The safe cast gives null when the extra is missing or of another type, as with a
            // notification intent.
            val accountNavigationModel = this.intent.getParcelableExtra<Parcelable>(ACCOUNT_NAVIGATION_MODEL_KEY) as? AccountSelection
            val isOneShotAccount = this.intent.getBooleanExtra(SHOW_NOTIFICATION_ACCOUNT_ONESHOT, false)
            val deepLinkServer = this.intent.getStringExtra(DEEP_LINK_SERVER)
            val deepLinkRefLink = this.intent.getStringExtra(DEEP_LINK_REF_LINK)
            // replace drops the current AccountsFragment and its state and shows a new one built
            // from the new extras.
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    AccountsFragment.newInstance(
                        accountNavModel = accountNavigationModel,
                        oneShot = isOneShotAccount,
                        server = deepLinkServer,
                        refLink = deepLinkRefLink,
                        isOpenForceLogin = true
                    )
                )
                .commit()
        } else {
            // Same rebuild as above, but isOpenForceLogin is left at newInstance's default.
            setIntent(intent)
            val accountNavigationModel = this.intent.getParcelableExtra<Parcelable>(ACCOUNT_NAVIGATION_MODEL_KEY) as? AccountSelection
            val isOneShotAccount = this.intent.getBooleanExtra(SHOW_NOTIFICATION_ACCOUNT_ONESHOT, false)
            val deepLinkServer = this.intent.getStringExtra(DEEP_LINK_SERVER)
            val deepLinkRefLink = this.intent.getStringExtra(DEEP_LINK_REF_LINK)
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    AccountsFragment.newInstance(
                        accountNavModel = accountNavigationModel,
                        oneShot = isOneShotAccount,
                        server = deepLinkServer,
                        refLink = deepLinkRefLink,
                    )
                )
                .commit()
        }
    }

    /**
     * Only on a fresh start; after recreation the restored fragment is kept as it is.
     */
    fun showAccountsFragment(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            val accountNavigationModel = intent.getParcelableExtra<Parcelable>(ACCOUNT_NAVIGATION_MODEL_KEY) as? AccountSelection
            val isOneShotAccount = intent.getBooleanExtra(SHOW_NOTIFICATION_ACCOUNT_ONESHOT, false)
            val deepLinkServer = intent.getStringExtra(DEEP_LINK_SERVER)
            val deepLinkRefLink = intent.getStringExtra(DEEP_LINK_REF_LINK)
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    AccountsFragment.newInstance(accountNavigationModel, isOneShotAccount, deepLinkServer, deepLinkRefLink)
                )
                .commit()
        }
    }
}
