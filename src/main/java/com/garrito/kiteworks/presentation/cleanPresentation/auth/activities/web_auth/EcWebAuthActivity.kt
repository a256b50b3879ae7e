/*
 * Hosts one web-authentication dialog fragment for a source id and turns the view model's status
 * into an activity result and a ResultReceiver callback. createIntent packs the source id and
 * receiver into extras. onCreate injects the view model factory before initViewModel reads it,
 * then adds the fragment only on a fresh start. The status observer records success in authorized
 * and finishes, and onDestroy reports that flag to the receiver.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.auth.activities.web_auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.syrevan.web.AuthViewModelFactory
import app.syrevan.web.SyreVanDialogFragment
import app.syrevan.web.SyreVanViewModel
import com.garrito.kiteworks.R
import com.garrito.kiteworks.presentation.android.App
import com.garrito.kiteworks.presentation.cleanPresentation.base.activity.BaseActivity
import javax.inject.Inject

class EcWebAuthActivity : BaseActivity() {

    /**
     * Set to true only by status 0 in the observer. It is a plain field that is not written to the
     * saved state, so it starts as false again after recreation.
     */
    private var authorized: Boolean = false
    @Inject
    lateinit var ecWebAuthViewModelFactory: AuthViewModelFactory
    private lateinit var ecWebAuthViewModel: SyreVanViewModel
    private var resultReceiver: ResultReceiver? = null

    companion object IntentBuilder {
        @JvmStatic
        fun createIntent(
            context: Context,
            sourceId: String,
            receiver: ResultReceiver?
        ): Intent {
            val intent = Intent(context, EcWebAuthActivity::class.java)
            intent.putExtra("sourceId", sourceId)
            intent.putExtra("login_result_receiver", receiver)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_full_screen_dialog)

        val app = App.getInstance()
        // This must run before initViewModel, which reads the lateinit factory. If either
        // safe-call link is null, injection is skipped and reading the factory throws.
        app.dataComponent?.credentialsInjector?.injectWebAuth(this)

        initViewModel()

        val sourceId = intent.getStringExtra("sourceId")
        // This is read on every onCreate, including after recreation, so onDestroy still has the
        // receiver to report to.
        resultReceiver = intent.getParcelableExtra("login_result_receiver") as ResultReceiver?

        if (savedInstanceState != null) return

        // Reached only on a fresh start. After recreation the fragment manager restores the
        // earlier fragment in the container, so adding it here again would stack a second copy.
        val f = SyreVanDialogFragment.newInstance(sourceId)

        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        ft.add(R.id.container, f, "EcWebAuthDialogFragmentNew").commit()

    }

    override fun onDestroy() {
        super.onDestroy()
        // The result goes to the receiver on every destroy that is not a configuration change. It is RESULT_OK only if status code 0
        // was observed before, otherwise RESULT_CANCELED. Without a receiver, nothing is sent.
        if (!isChangingConfigurations) resultReceiver?.send(if (authorized) Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
    }

    private fun initViewModel() {

        // Scoped to this activity, so the same view model instance survives configuration changes
        // and the new observer sees its current status.
        ecWebAuthViewModel = ViewModelProviders.of(this, ecWebAuthViewModelFactory)
            .get(SyreVanViewModel::class.java)

        // The observer is tied to this activity's lifecycle. Status values other than 0 and 1 are
        // ignored and leave the activity open.
        ecWebAuthViewModel.syreVanStatus.observe(this, Observer { authStatus ->
            // 0 means authorized, 1 means cancelled
            when (authStatus.syreVanStatus) {
                0 -> {
                    setResult(Activity.RESULT_OK)
                    authorized = true
                    finish()
                }
                1 -> {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }

        })
    }

}
