/*
 * Turns parsed IntentData, accounts, install referrers and URI lists into StartUpNavigationModel
 * values that tell the startup flow where to go. navigationForIntentData chooses between the
 * intent path and the logout-reason path, and the intent path may hand off to
 * navigationForPushEvent. Most branches fill a MainNavigationModel.Builder and wrap it with
 * mainNavigation, which sets NAVIGATE_TO_MAIN. uriListNavigation and the login, message and empty
 * factories build StartUpNavigationModel directly.
 */
package app.startup.navigation

import android.net.Uri
import androidx.annotation.StringRes
import app.model.MainNavigationModel
import app.startup.navigation.DeepLinkIntents.IntentData
import com.garrito.kiteworks.domain.entity.AccountEntity
import com.garrito.kiteworks.domain.entity.InstallRefEntity
import com.garrito.kiteworks.domain.entity.PushMessageEntity
import java.util.regex.Pattern

class NavigationModelFactory {
    companion object {
        private val ID_PATTERN: Pattern = Pattern.compile("[A-z0-9]{8,16}")
    }
    fun navigationForIntentData(intentData: IntentData, activeAccount: AccountEntity): StartUpNavigationModel {
        // The intent is followed only when its host starts with the active account's server, for
        // example server "s1" and host "s1/a". A null host compares as not true and falls through
        // to the logout-reason path.
        return if (intentData.urlHost?.startsWith(activeAccount.accountServer) == true) {
            navigationForIntent(intentData)
        } else {
            navigationForLogoutReason(intentData)
        }
    }

    fun navigationForIntent(intentData: IntentData): StartUpNavigationModel {
        // An alert link needs both type "alert" and a non-empty id. Otherwise the ref is checked
        // next.
        if (intentData.type == "alert" && !intentData.alertId.isNullOrEmpty()) {
            val builder = MainNavigationModel.Builder()
            builder.alertId = intentData.alertId
            builder.mainNavigationMode = 10
            builder.isFromPush = intentData.isFromPush
            builder.urlHost = intentData.urlHost
            return mainNavigation(builder.build())
        }
        // This branch takes effect only when urlRef is null or blank, because such a value never
        // matches ID_PATTERN. Any other ref goes on to navigationForPushEvent.
        if (intentData.urlRef.isNullOrBlank() && !ID_PATTERN.matcher(intentData.urlRef.orEmpty()).matches()) {
                val builder = MainNavigationModel.Builder()
                builder.isFromPush = intentData.isFromPush
                return mainNavigation(builder.build())
        }
        return navigationForPushEvent(intentData)
    }

    fun navigationForLogoutReason(intentData: IntentData): StartUpNavigationModel {
        // A logout url takes priority and is passed as the alert id. Without it, the account id
        // becomes the deep link, or the intent's ref when the account id is null. Neither branch
        // sets isFromPush.
        if (intentData.logoutReason?.url != null) {
            val builder = MainNavigationModel.Builder()
            builder.alertId = intentData.logoutReason?.url
            builder.urlHost = intentData.urlHost
            builder.mainNavigationMode = 10
            return mainNavigation(builder.build())
        } else {
            val builder = MainNavigationModel.Builder()
            builder.deepLink = intentData.logoutReason?.accountId ?: intentData.urlRef
            builder.urlHost = intentData.urlHost
            builder.mainNavigationMode = 1
            return mainNavigation(builder.build())
        }
    }

    fun navigationForPushEvent(intentData: IntentData): StartUpNavigationModel {
        // DETAILS_ALERT sends the ref as an alert id. Every other event type, including null from
        // a non-push intent, sends it as a deep link.
        return if (intentData.pushEventType == PushMessageEntity.EventType.DETAILS_ALERT) {
            val builder = MainNavigationModel.Builder()
            builder.alertId = intentData.urlRef
            builder.mainNavigationMode = 10
            builder.isFromPush = intentData.isFromPush
            builder.urlHost = intentData.urlHost
            mainNavigation(builder.build())
        } else {
            val builder = MainNavigationModel.Builder()
            builder.deepLink = intentData.urlRef
            builder.mainNavigationMode = 1
            builder.isFromPush = intentData.isFromPush
            builder.urlHost = intentData.urlHost
            mainNavigation(builder.build())
        }
    }

    fun emptyNavigation(): StartUpNavigationModel {
        return StartUpNavigationModel(startUpNavigationMode = StartUpNavigationModel.NAVIGATE_TO_EMPTY)
    }

    fun messageNavigation(@StringRes message: Int? = null): StartUpNavigationModel {
        return StartUpNavigationModel(startUpNavigationMode = StartUpNavigationModel.NAVIGATE_TO_MESSAGE, extraMessage = message)
    }

    fun loginNavigation(account: AccountEntity, @StringRes message: Int?): StartUpNavigationModel {
        return StartUpNavigationModel(loginServer = account.accountServer, loginUser = account.accountUserEntity.email, loginForceLogin = true,
                startUpNavigationMode = StartUpNavigationModel.NAVIGATE_TO_LOGIN, extraMessage = message)
    }

    /**
     * Uses the message mode while still carrying a server and a ref link for a forced login.
     */
    fun refLinkNavigation(serverUrl: String?, refLink: String?): StartUpNavigationModel {
        return StartUpNavigationModel(loginServer = serverUrl, loginForceLogin = true,
                startUpNavigationMode = StartUpNavigationModel.NAVIGATE_TO_MESSAGE, refLink = refLink)
    }

    fun mainNavigation(mainNavigationModel: MainNavigationModel): StartUpNavigationModel {
        return StartUpNavigationModel(mainNavigationModel = mainNavigationModel, startUpNavigationMode = StartUpNavigationModel.NAVIGATE_TO_MAIN)
    }

    fun sharedFilesNavigation(uris: ArrayList<Uri>): StartUpNavigationModel {
        val builder = MainNavigationModel.Builder()
        builder.composeMailUris = uris
        builder.mainNavigationMode = 8
        return mainNavigation(builder.build())
    }

    /**
     * An empty list yields NO_PERMISSION. A non-empty list goes to NAVIGATE_TO_SUMMARY directly,
     * not through mainNavigation.
     */
    fun uriListNavigation(uris: ArrayList<Uri>): StartUpNavigationModel {
        if (uris.isNotEmpty()) {
            val builder = MainNavigationModel.Builder()
            builder.summaryUploadUris = uris
            return StartUpNavigationModel(mainNavigationModel = builder.build(), startUpNavigationMode = StartUpNavigationModel.NAVIGATE_TO_SUMMARY)
        }
        return StartUpNavigationModel(startUpNavigationMode = StartUpNavigationModel.NO_PERMISSION)
    }

    fun installRefNavigation(installRefEntity: InstallRefEntity): StartUpNavigationModel {
        val builder = MainNavigationModel.Builder()
        builder.deepLink = installRefEntity.ref
        builder.mainNavigationMode = 1
        builder.isFromPush = false
        return mainNavigation(builder.build())
    }

    fun logoutMessageNavigation(intentData: IntentData): StartUpNavigationModel {
        // A null or empty account id gives a default main model with no deep link and no mode set.
        val navigationModel = if (intentData.logoutReason?.accountId.isNullOrEmpty()) {
            MainNavigationModel.Builder().build()
        } else {
            val builder = MainNavigationModel.Builder()
            builder.deepLink = intentData.logoutReason?.accountId
            builder.mainNavigationMode = 1
            builder.build()
        }
        return mainNavigation(navigationModel)
    }

}
