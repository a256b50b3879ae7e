/*
 * Hosts the rename screen for one workspace item passed in the launching intent. onCreate inflates
 * the layout and reads the item, then builds the rename injector with a module made from that item
 * and injects the fragment factory. The rename fragment is added only on first creation, because
 * after recreation the fragment manager restores the existing one.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.rename

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.garrito.kiteworks.presentation.android.App
import com.garrito.kiteworks.presentation.cleanPresentation.base.activity.AuthorizedActivity
import app.view.binding.ActivityRenameBinding
import app.di.rename.RenameFactory
import app.rename.RenameWorkspaceFragment as RenameFragment
import app.rename.RenameWorkspaceFragmentFactory
import app.model.WorkspaceItem
import javax.inject.Inject

class RenameActivity : AuthorizedActivity() {
    companion object {
        private fun buildIntent(context: Context, workspaceEntryModel: WorkspaceItem): Intent {
            val intent = Intent(context, RenameActivity::class.java)
            intent.putExtra("args_workspace_model", workspaceEntryModel)

            return intent
        }

        fun newIntent(context: Context, workspaceEntryModel: WorkspaceItem): Intent {
            return buildIntent(context, workspaceEntryModel)
        }
    }

    private lateinit var binding: ActivityRenameBinding

    @Inject
    lateinit var renameFragmentFactory: RenameWorkspaceFragmentFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRenameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Throws if the extra is absent; the item has to be read before injection because the
        // RenameFactory module is built from it.
        val workspaceItem: WorkspaceItem = intent.extras?.getParcelable("args_workspace_model")!!
        App.getInstance().getDataComponent()?.renameInjectorBuilder
            ?.setModule(RenameFactory(workspaceItem))
            ?.build()?.inject(this)

        // On recreation the fragment is already restored, so skipping this avoids stacking a
        // second copy.
        if (savedInstanceState == null) {
            showRenameFragment()
        }
    }

    private fun showRenameFragment() {
        // Created through the injected factory so the fragment can receive its dependencies;
        // replace swaps out whatever the container holds.
        val fragment = renameFragmentFactory.instantiate(classLoader, RenameFragment::class.java.name)
        supportFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, fragment)
            .commit()
    }
}
