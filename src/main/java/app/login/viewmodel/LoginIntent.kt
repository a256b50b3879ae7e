/*
 * Moves the login screen's parameters through an Intent. createIntent packs its arguments as
 * extras addressed to AccLoginActivity. On the receiving side, readExtras unpacks the same keys
 * into the mutable fields. Both directions use the companion's key constants, so a key changed in
 * one place must match the other for values to round-trip.
 */
package app.login.viewmodel

import android.content.Context
import android.content.Intent
import android.os.ResultReceiver
import com.garrito.kiteworks.presentation.cleanPresentation.auth_new.AccLoginActivity

class LoginIntent{
    var message: String? = null
    var server: String? = null
    var user: String? = null
    var isForceServer:Boolean = false
    var isForceLogin:Boolean  = false
    var resultReceiver: ResultReceiver? = null
    var notificationId: Int?=null
    var refLink: String? = null
    fun readExtras(intent: Intent){
        message = intent.extras?.getString(EXTRA_MESSAGE)
        server = intent.extras?.getString(EXTRA_SERVER)
        user = intent.extras?.getString(EXTRA_USER)
        // The default of false covers a missing key, and the elvis covers an Intent with no extras
        // bundle at all.
        isForceServer = intent.extras?.getBoolean(EXTRA_FORCE_SERVER, false)?:false
        isForceLogin = intent.extras?.getBoolean(EXTRA_FORCE_LOGIN, false)?:false
        // This stays null when the caller passed no receiver.
        resultReceiver = intent.getParcelableExtra(EXTRA_RESULT)
        // getIntExtra yields -1 when the key is absent or holds null, so after readExtras this
        // field is -1 rather than null.
        notificationId = intent.getIntExtra(EXTRA_ID,-1)
        refLink = intent.extras?.getString(EXTRA_REFERRER)
    }

    /**
     * Only the arguments are used; the instance's own fields are not read.
     */
    fun createIntent(
        context: Context,
        resultReceiver: ResultReceiver?,
        server: String?,
        user: String?,
        forceServer:Boolean,
        forceLogin:Boolean,
        message: String?,
        notificationId:Int?,
        refLink:String?): Intent {

        val intent = Intent(context, AccLoginActivity::class.java)
        intent.putExtra(EXTRA_RESULT,resultReceiver)
        intent.putExtra(EXTRA_MESSAGE, message)
        intent.putExtra(EXTRA_SERVER, server)
        intent.putExtra(EXTRA_USER, user)
        intent.putExtra(EXTRA_FORCE_LOGIN, forceLogin)
        intent.putExtra(EXTRA_FORCE_SERVER, forceServer)
        intent.putExtra(EXTRA_ID, notificationId)
        intent.putExtra(EXTRA_REFERRER, refLink)
        return intent
    }
    companion object {
        const val EXTRA_SERVER = "extra_server"
        const val EXTRA_MESSAGE = "extra_message"
        const val EXTRA_USER = "extra_user"
        const val EXTRA_FORCE_SERVER = "extra_force_server"
        const val EXTRA_FORCE_LOGIN = "extra_force_login"
        const val EXTRA_RESULT = "extra_result_receiver"
        const val EXTRA_ID = "extra_notification_id"
        const val EXTRA_REFERRER = "extra_ref_link"
    }
}
