/*
 * Hosts the transfers screen. On creation it inflates the layout, installs the toolbar as the
 * action bar with an up arrow, and on a fresh start places a TransfersFragment in the container.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.transfers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.garrito.kiteworks.R
import com.garrito.kiteworks.presentation.cleanPresentation.base.activity.AuthorizedActivity
import app.di.factory.TransfersFragment

/**
 * The !! throws if the current layout has no toolbar view, so this may only be read after
 * setContentView.
 */
private val TransfersActivity.toolbar get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!

class TransfersActivity : AuthorizedActivity() {

    companion object {

        @JvmStatic
        fun createIntent(activity: Activity) = Intent(activity, TransfersActivity::class.java)
    }

    override fun onAuthorizedCreate(savedInstanceState: Bundle?) {

        super.onAuthorizedCreate(savedInstanceState)

        setContentView(R.layout.transfers_activity)

        setupToolbar()

        showInitialFragment(savedInstanceState)
    }

    fun setupToolbar() {

        setSupportActionBar(this.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

    }

    fun showInitialFragment(savedInstanceState: Bundle?) {

        // A non-null bundle means the activity is being recreated and the fragment manager
        // restores the fragment it already held; replacing here again would discard that restored
        // instance.
        if (savedInstanceState != null) return

        supportFragmentManager.beginTransaction()

            .replace(R.id.container, TransfersFragment.newInstance())

            .commit()
    }

}
