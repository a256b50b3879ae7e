/*
 * Asks for a user name and password in a login dialog for the id passed in the intent, then sends
 * them to the view model with that id as the base URL. The flow runs from createLoginIntent,
 * through onCreate reading the extras and showing the dialog, to the login click and the viewState
 * observer. That observer finishes the activity on success and shows a toast on failure. When the
 * activity is destroyed for good, the optional ResultReceiver gets RESULT_OK or RESULT_CANCELED,
 * depending on loginSucceeded.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.auth.activities

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.garrito.kiteworks.R
import com.garrito.kiteworks.presentation.android.App
import app.syrevan.EcLoginViewModel as EcCredentialsViewModel
import app.syrevan.LoginViewModelFactory
import javax.inject.Inject

class EcCredentialsActivity : AppCompatActivity() {

    private var resultReceiver: ResultReceiver? = null
    private var progressDialog: ProgressDialog? = null
    private var loginSucceeded = false

    @Inject
    lateinit var ecCredentialsViewModelFactory: LoginViewModelFactory
    private lateinit var ecCredentialsViewModel: EcCredentialsViewModel

    private lateinit var dialog: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to come before setupViewModel, which reads the factory.
        App.getInstance().dataComponent?.credentialsInjector?.injectCredentials(this)

        setupViewModel()

        if (intent.hasExtra(LOGIN_RESULT_RECEIVER)) {
            resultReceiver = intent.getParcelableExtra(LOGIN_RESULT_RECEIVER)
        }
        // finish only schedules closing, so onCreate keeps going; the null check on baseUrl below
        // is what keeps the dialog from showing.
        if (!intent.hasExtra(KEY_ECM_ID)) {
            finish()
        }

        // The user can cancel this progress dialog with back, but a touch outside it does not
        // close it.
        progressDialog = ProgressDialog(this, R.style.AlertDialogNoBackground).apply {
            isIndeterminate = true
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            setMessage(getString(R.string.processing))
        }
        val baseUrl = intent.getStringExtra(KEY_ECM_ID)
        if (baseUrl != null) {
            showLoginDialog(baseUrl)
        }
    }

    override fun onDestroy() {
        progressDialog?.dismiss()
        // dialog is assigned only when a base URL was present, so it may never have been
        // initialized.
        if (::dialog.isInitialized) dialog.dismiss()
        // Skipped during a configuration change, so the receiver hears once, when the activity
        // really ends; any exit other than finishWithSuccess reports RESULT_CANCELED.
        if (!isChangingConfigurations) {
            resultReceiver?.send(
                if (loginSucceeded) {
                    Activity.RESULT_OK
                } else {
                    Activity.RESULT_CANCELED
                },
                null
            )
        }
        super.onDestroy()
    }

    private fun showLoginDialog(baseUrl: String) {
        dialog = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_login_to_source)
            // The dialog is not cancelable, so back does not close it and only the Cancel or Login
            // buttons end it.
            setCancelable(false)
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }
        val loginButton = dialog.findViewById<Button>(R.id.buttonLogin)
        loginButton.setOnClickListener {
            val userNameEditText: EditText = dialog.findViewById(R.id.editUserName)
            // Input is trimmed first, so a name of only spaces counts as empty and shows the
            // toast; the password is trimmed the same way before it is sent.
            val userName = userNameEditText.text.toString().trim()
            if (userName.isEmpty()) {
                Toast.makeText(this, R.string.enterUserName, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            val passwordEditText: EditText = dialog.findViewById(R.id.editPassword)
            val password = passwordEditText.text.toString().trim()
            if (password.isEmpty()) {
                Toast.makeText(this, R.string.enterPassword, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Stays visible until the observer reports either result.
            progressDialog?.show()
            ecCredentialsViewModel.login(baseUrl, userName, password)
        }

        val cancelButton = dialog.findViewById<Button>(R.id.buttonCancel)
        val cancelClickListener = CancelClickListener(dialog, this, baseUrl)
        cancelButton.setOnClickListener(cancelClickListener)
        dialog.show()
    }

    private fun setupViewModel() {
        ecCredentialsViewModel = ViewModelProviders.of(this, ecCredentialsViewModelFactory)
                .get(EcCredentialsViewModel::class.java)

        ecCredentialsViewModel.viewState.observe(this, Observer { state ->
            // 0: login succeeded, 1: login failed
            when(state.viewStateMode) {
                0 -> {
                    progressDialog?.dismiss()
                    dialog.dismiss()
                    finishWithSuccess()
                }
                1 -> {
                    progressDialog?.dismiss()
                    // The login dialog stays open, so the user can correct the details and try
                    // again.
                    Toast.makeText(this, R.string.login_to_source_failed, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    private class CancelClickListener(private val dialog: Dialog,
                                      private val activity: EcCredentialsActivity,
                                      ecmId: String): View.OnClickListener {
        override fun onClick(v: View?) {
            // Sets RESULT_CANCELED and starts finishing before the dialog is dismissed.
            activity.finishCancelled()
            dialog.dismiss()
        }
    }

    private fun finishCancelled() {
        setResult(RESULT_CANCELED)
        loginSucceeded = false
        finish()
    }

    private fun finishWithSuccess() {
        setResult(RESULT_OK)
        // Set before finish, so onDestroy reports RESULT_OK to the receiver.
        loginSucceeded = true
        finish()
    }

    companion object IntentFactory {
        private const val KEY_ECM_ID = "key_ecm_id"
        private const val LOGIN_RESULT_RECEIVER = "login_result_receiver"

        @JvmStatic
        fun createLoginIntent(context: Context?, ecmId: String?, resultReceiver: ResultReceiver?): Intent {
            return Intent(context, EcCredentialsActivity::class.java).apply {
                putExtra(KEY_ECM_ID, ecmId)
                putExtra(LOGIN_RESULT_RECEIVER, resultReceiver)
            }
        }
    }
}
