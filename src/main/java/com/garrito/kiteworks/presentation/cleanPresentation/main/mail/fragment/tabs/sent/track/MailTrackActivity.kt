/*
 * Shows the tracking screen for one sent mail, whose id comes from the launching intent. onCreate
 * injects, passes the id to the fragment factory and installs that factory before super.onCreate.
 * That way MailTrackFragment is built with the id, whether it is created here or restored by the
 * fragment manager. The layout and the fragment are set up in onAuthorizedCreate, after the base
 * class's own onAuthorizedCreate has run.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.main.mail.fragment.tabs.sent.track

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.garrito.kiteworks.R
import com.garrito.kiteworks.presentation.android.App
import com.garrito.kiteworks.presentation.cleanPresentation.base.activity.AuthorizedActivity
import app.api.remote.MailApi
import app.view.binding.ActivityMailTrackBinding
import app.mail.tabs.sent.track.MailTrackFragment
import app.mail.tabs.sent.track.MailTrackFragmentFactory
import javax.inject.Inject

class MailTrackActivity : AuthorizedActivity() {
    @Inject
    lateinit var fragmentFactory: MailTrackFragmentFactory

    @Inject
    lateinit var trackConfig: MailApi

    lateinit var binding: ActivityMailTrackBinding

    companion object {
        private const val ARG_MAIL_ID = "mail_id"
        fun createIntent(context: Context, mailId: String) =
            Intent(context, MailTrackActivity::class.java).apply {
                putExtra(ARG_MAIL_ID, mailId)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        App.getInstance().getDataComponent()?.mailTrackInjectorBuilder?.build()?.inject(this)

        // Throws if the activity is started without the mail id, so launch it through
        // createIntent.
        fragmentFactory.setMailId(intent.getStringExtra(ARG_MAIL_ID)!!)
        supportFragmentManager.fragmentFactory = fragmentFactory

        // Called after the factory is installed, because super.onCreate may restore fragments and
        // needs the factory to build them.
        super.onCreate(savedInstanceState)
    }

    override fun onAuthorizedCreate(savedInstanceState: Bundle?) {
        super.onAuthorizedCreate(savedInstanceState)
        binding = ActivityMailTrackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        showTrackFragment()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home/up button closes this activity instead of navigating up a hierarchy.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    fun showTrackFragment() {
        // The tag lookup finds a restored fragment after recreation, so a second copy is never
        // added; the same tag is set on add below.
        if (supportFragmentManager.findFragmentByTag(MailTrackFragment::class.java.name) == null) {
            val fragment = supportFragmentManager.fragmentFactory.instantiate(
                this.classLoader, MailTrackFragment::class.java.name)

            supportFragmentManager.beginTransaction()
                .add(R.id.container_fragment_track, fragment, MailTrackFragment::class.java.name)
                .commit()
        }
    }

}
