/*
 * Shows the workspace rename screen and keeps it in step with RenameViewModel. Edits and the clear
 * button go to updateName, and each ViewState comes back through renderState. The menu's rename
 * action is enabled only for a name isValidNewName accepts, and a RenameDone event finishes the
 * activity with RESULT_OK. The view model is obtained in onCreateReady, and the binding exists
 * only between createContentView and onDestroyViewReady.
 */
package app.rename

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.crypto.ResourceIds
import app.ui.common.KeyboardVisibilityHelper
import app.ui.fragment.base.LifecycleGuardFragment
import app.ui.snackbar.SnackbarMessage
import app.ui.text.SimpleTextWatcher as TextWatcherAdapter
import app.rename.RenameViewModel.RenameEvent
import app.rename.RenameViewModel.ViewState as RenameViewState
import app.view.binding.FragmentRenameBinding
import com.garrito.kiteworks.R
import com.garrito.kiteworks.domain.entity.exception.RenameWorkspaceExceptionEntity

/**
 * The constructor argument means this fragment needs a FragmentFactory such as
 * RenameWorkspaceFragmentFactory, since the default factory requires a no-argument constructor.
 */
class RenameWorkspaceFragment(
    private val renameViewModelFactory: RenameViewModelProvider
) : LifecycleGuardFragment() {

    private lateinit var androidKeyBoard: KeyboardVisibilityHelper

    private var _binding: FragmentRenameBinding? = null

    /**
     * Stays false until the first ViewState is rendered, which keeps the rename action out of the
     * menu until there is a name to validate.
     */
    private var isNameLoaded = false

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        setHasOptionsMenu(true)

        setupToolbar()
        setupListeners()

        observeViewModel()
    }

    private fun handleNavigation(event: RenameEvent) {
        // The safe cast turns any event other than RenameDone into null, so only RenameDone is
        // acted on.
        when (event as? RenameEvent.RenameDone) {
            is RenameEvent.RenameDone -> {
                if (androidKeyBoard.isKeyboardVisible()) {
                    KeyboardVisibilityHelper.hideKeyboard(activity)
                }
                requireActivity()
                    .setResult(Activity.RESULT_OK, Intent())
                requireActivity().finish()
            }
        }
    }


    private val appCompatActivity: AppCompatActivity
        get() = requireActivity() as AppCompatActivity

    private val binding get() = _binding!!

    override fun onError3(throwable: Throwable) {
        // Rename failures from the domain layer show their own message in a snackbar; any other
        // error gets the base handling.
        if (throwable is RenameWorkspaceExceptionEntity) {
            showMessage2(SnackbarMessage(throwable.message, 2))
        } else {
            super.onError3(throwable)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // renderState calls invalidateOptionsMenu, so this reruns on every state, and the rename
        // item's enabled flag follows the current text.
        if (isNameLoaded) {
            inflater.inflate(R.menu.menu_workspace_rename, menu)
            val item = menu.findItem(R.id.action_rename)
            val vm = this.getViewModel(RenameViewModel::class.java)
            item.isEnabled =
                vm.isValidNewName(binding.workspaceNameEditText.text.toString())
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (androidKeyBoard.isKeyboardVisible()) {
                    KeyboardVisibilityHelper.hideKeyboard(binding.workspaceNameEditText)
                }
                requireActivity().onBackPressed()
            }

            R.id.action_rename -> {
                val vm = this.getViewModel(RenameViewModel::class.java)
                vm.renameEntry(binding.workspaceNameEditText.text.toString())
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateReady(savedInstanceState: Bundle?) {
        super.onCreateReady(savedInstanceState)
        androidKeyBoard = KeyboardVisibilityHelper(activity)
        // Obtains RenameViewModel through the injected provider; the later getViewModel calls in
        // this class look up the same class.
        getViewModelFromFragment(
            renameViewModelFactory,
            RenameViewModel::class.java
        )
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRenameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyViewReady() {
        super.onDestroyViewReady()
        _binding = null
    }

    private fun renderState(state: RenameViewState) {
        isNameLoaded = true
        binding.apply {
            workspaceIcon.setImageResource(state.imageResId)
            // Setting the text only when it differs avoids resetting the cursor. It also avoids a
            // text change that afterTextChanged would pass back to updateName while the field has
            // focus.
            if (workspaceNameEditText.text.toString() != state.name) {
                workspaceNameEditText.setText(state.name)
            }
            if (state.isNeedToShowKeyboard) {
                binding.workspaceNameEditText.requestFocus(View.FOCUS_UP)
                KeyboardVisibilityHelper.toggleKeyboard(requireActivity())
            }
            // An empty name opens the keyboard if it is not already visible.
            if (state.name.isEmpty() && !androidKeyBoard.isKeyboardVisible()) {
                KeyboardVisibilityHelper.showKeyboard(binding.workspaceNameEditText)
            }
            clearWorkspaceName.visibility =
                if (state.name.isNotEmpty()) View.VISIBLE else View.GONE
            appCompatActivity.supportActionBar?.title = resources.getString(state.titleResId)
        }
        requireActivity().invalidateOptionsMenu()
    }

    private fun observeViewModel() {
        val vm = this.getViewModel(RenameViewModel::class.java)
        // The observers are bound to viewLifecycleOwner, so they stop with the view, when the
        // binding is no longer usable.
        vm.viewState.observe(viewLifecycleOwner, Observer { if (it != null) renderState(it) })
        vm.events.observe(viewLifecycleOwner, Observer { if (it != null) handleNavigation(it) })
    }

    private fun setupToolbar() {
        appCompatActivity.also { appCompatActivity ->
            appCompatActivity.setSupportActionBar(appCompatActivity.findViewById(ResourceIds.toolbar))
            appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun setupListeners() {
        binding.apply {
            workspaceNameEditText.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable?) {
                    activity?.also { activity ->
                        if (activity.currentFocus == binding.workspaceNameEditText) {
                            getViewModel(RenameViewModel::class.java)
                                .updateName(s.toString())
                        }
                    }
                }
            })

            clearWorkspaceName.setOnClickListener {
                // Clearing goes through the view model; when its state comes back with an empty
                // name, renderState hides this button.
                getViewModel(RenameViewModel::class.java)
                    .updateName("")
            }
        }
    }
}
