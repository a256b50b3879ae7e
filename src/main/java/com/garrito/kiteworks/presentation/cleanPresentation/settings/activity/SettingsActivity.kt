/*
 * Shows the settings screen inside an authorized activity: after authorization it sets the layout
 * and places a SettingsFragment in the holder under that fragment's tag.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.settings.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.garrito.kiteworks.R
import com.garrito.kiteworks.presentation.cleanPresentation.base.activity.AuthorizedActivity
import app.menu.callback.ToolbarCallback
import app.viewmodel.SettingsFragment

class SettingsActivity : AuthorizedActivity(), ToolbarCallback {
    companion object {
        fun buildIntent(context: Context): Intent {
            return Intent(context, SettingsActivity::class.java)
        }
    }

    override fun onAuthorizedCreate(savedInstanceState: Bundle?) {
        super.onAuthorizedCreate(savedInstanceState)

        setContentView(R.layout.activity_settings)
        showSettingsFragment()
    }

    private fun showSettingsFragment() {
        // Looking up the tag first avoids adding a duplicate fragment when the activity is
        // recreated and the fragment manager has already restored one.
        if (supportFragmentManager.findFragmentByTag(SettingsFragment.TAG) == null)
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_fragment_holder,
                    SettingsFragment.newInstance(),
                    SettingsFragment.TAG
                )
                .commit()
    }
}
