/*
 * Runs the login step where the user enters or picks a server address and submits it, then hands
 * the resulting URL to the hosting activity. Launch arguments seed the view model, which publishes
 * three streams: view state drives the field, clear button and version label; a server URL locks
 * the form and calls Host; suggestions rebuild the autocomplete adapter. Text edits, picks and
 * submit actions flow back into the view model. A keyboard visibility listener moves the logo
 * through animations held in an AnimationRegistry, which is set up when the view is created and
 * cleared when it is destroyed.
 */
package app.login.serverurl

import android.content.Context
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE
import android.view.inputmethod.EditorInfo.IME_ACTION_GO
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.analytics2.AnalyticsTracker
import animation.AnimationRegistry
import animation.HeightAnimation
import animation.LoginTransition
import animation.ViewYAnimation
import app.login.help.HelpDialogFragment
import app.menu.di.actions.filter.ServerAutocompleteAdapter
import app.ui.common.DeviceUtils
import app.ui.common.KeyboardVisibilityHelper
import app.ui.mvvm.MvvmFragment
import app.ui.text.SimpleTextWatcher
import com.garrito.kiteworks.R
import com.garrito.kiteworks.presentation.android.App
import com.garrito.kiteworks.presentation.cleanPresentation.help.OpenHelpLicenceActivity
import java.util.Locale
import javax.inject.Inject

/**
 * Each accessor runs a fresh findViewById on requireView, so it works only while the fragment has
 * a view and throws outside that window.
 */
private val ServerUrlFragment.edit_text_server_name get() = requireView().findViewById<android.widget.AutoCompleteTextView>(R.id.edit_text_server_name)!!
private val ServerUrlFragment.login_screen_layout get() = requireView().findViewById<View>(R.id.login_screen_layout)!!
private val ServerUrlFragment.needHelp get() = requireView().findViewById<View>(R.id.needHelp)!!
private val ServerUrlFragment.clear_server_uri_login_page get() = requireView().findViewById<View>(R.id.clear_server_uri_login_page)!!
private val ServerUrlFragment.btn_go_login_page get() = requireView().findViewById<View>(R.id.btn_go_login_page)!!
private val ServerUrlFragment.img_login_logo get() = requireView().findViewById<View>(R.id.img_login_logo)!!
private val ServerUrlFragment.web_loading_progress get() = requireView().findViewById<View>(R.id.web_loading_progress)!!
private val ServerUrlFragment.terms get() = requireView().findViewById<android.widget.TextView>(R.id.terms)!!
private val ServerUrlFragment.version get() = requireView().findViewById<android.widget.TextView>(R.id.version)!!
private val ServerUrlFragment.root_layout_login_screen get() = requireView().findViewById<View>(R.id.root_layout_login_screen)!!
private val ServerUrlFragment.tv_enter_server_name get() = requireView().findViewById<View>(R.id.tv_enter_server_name)!!
private val ServerUrlFragment.layout_sever_field get() = requireView().findViewById<View>(R.id.layout_sever_field)!!
private val ServerUrlFragment.logo_and_header_layout get() = requireView().findViewById<View>(R.id.logo_and_header_layout)!!

class ServerUrlFragment : MvvmFragment() {

    /**
     * Set in onAttach and cleared in onDetach, so the URL callback reaches the activity only while
     * attached.
     */
    private var host: Host? = null

    private lateinit var serverAutocompleteArrayAdapter: ServerAutocompleteAdapter
    private lateinit var androidKeyBoard: KeyboardVisibilityHelper
    private lateinit var animationInvoker: AnimationRegistry
    private lateinit var accServerUrlFragmentViewModel: ServerUrlViewModel

    @Inject
    lateinit var accServerUrlFragmentViewModelFactory: ServerUrlViewModelFactory

    @Inject
    lateinit var component: AnalyticsTracker

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The attaching activity must implement Host; any other context makes this cast throw
        // ClassCastException.
        host = context as Host
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run first, because the factory used on the next line is an injected
        // lateinit field.
        App.getInstance().coreComponent.authInjector.injectOAuthRequest(this)
        accServerUrlFragmentViewModel =
            getViewModelFromFragment(accServerUrlFragmentViewModelFactory, ServerUrlViewModel::class.java)
        androidKeyBoard = KeyboardVisibilityHelper(activity)
        animationInvoker = AnimationRegistry()
        // The keys match those written by newInstance; a missing name is read as null and a
        // missing flag as false.
        arguments?.run {
            val serverName = getString("args_server_name", null)
            val forceUse = getBoolean("args_server_force_use", false)
            accServerUrlFragmentViewModel.updateViewState(serverName, forceUse)
        }
        // Observers use the fragment as lifecycle owner, so they outlive each view; their
        // callbacks reach views through requireView.
        accServerUrlFragmentViewModel.viewState.observe(this) { applyUiState(it) }
        accServerUrlFragmentViewModel.serverUrl.observe(this) { showLoadingState(it) }
        // Each suggestion list replaces the adapter and attaches it to the field, so the item
        // click listener always reads the current list.
        accServerUrlFragmentViewModel.serverSuggestions.observe(this) { suggestions ->
            serverAutocompleteArrayAdapter = ServerAutocompleteAdapter.create(
                requireContext(), suggestions.toList()
            )
            edit_text_server_name.setAdapter(serverAutocompleteArrayAdapter)
        }
        accServerUrlFragmentViewModel.loadServerSuggestions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_server_url, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing animations and removing the keyboard listener stops callbacks that would call
        // requireView after the view is gone.
        animationInvoker.clear()
        androidKeyBoard.setVisibilityListener(null)
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupAnimations()
        setupListeners()
        setupTermsLink()
        edit_text_server_name.imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // If restored text is present, focus moves to the focusable container so the field is not
        // focused; the text watcher forwards only edits made while the field has focus.
        if (edit_text_server_name.text.toString().trim().isNotEmpty()) {
            login_screen_layout.run {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
            }
            edit_text_server_name.clearFocus()
        }
    }

    private fun setupListeners() {
        edit_text_server_name.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                activity?.let {
                    // Programmatic setText calls from applyUiState happen while the field is
                    // unfocused and so are not sent back to the view model.
                    if (it.currentFocus == edit_text_server_name) {
                        accServerUrlFragmentViewModel.setServerName(editable?.toString())
                    }
                }
            }
        })
        edit_text_server_name.setOnItemClickListener { _, _, position, _ ->
            serverAutocompleteArrayAdapter.getItem(position)?.run {
                KeyboardVisibilityHelper.hideKeyboard(activity)
                // The suggestion is lowercased with the root locale before it is stored.
                accServerUrlFragmentViewModel.setServerName(toString().lowercase(Locale.ROOT))
                // Submission waits a short while after the keyboard is hidden and the name stored,
                // and runs only if the view still exists.
                view?.postDelayed({ accServerUrlFragmentViewModel.submitServerUrl() }, 200)
            }
        }
        edit_text_server_name.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // Returning true consumes the Go or Done action; any other action returns false
                // and keeps default handling.
                IME_ACTION_GO, IME_ACTION_DONE -> {
                    accServerUrlFragmentViewModel.submitServerUrl()
                    true
                }

                else -> false
            }
        }
        needHelp.setOnClickListener {
            childFragmentManager
                .beginTransaction()
                .add(HelpDialogFragment.newInstance(), "NeedHelp")
                .commitAllowingStateLoss()
        }
        // The keyboard is opened only when hidden, since toggling an open keyboard would close it.
        clear_server_uri_login_page.setOnClickListener {
            if (!androidKeyBoard.isKeyboardVisible())
                KeyboardVisibilityHelper.toggleKeyboard(requireActivity())
            edit_text_server_name.setText("")
            // The view model is cleared directly because the watcher skips the change when the
            // field lacks focus.
            accServerUrlFragmentViewModel.setServerName(null)
        }
        btn_go_login_page.setOnClickListener {
            accServerUrlFragmentViewModel.submitServerUrl()
            KeyboardVisibilityHelper.hideKeyboard(activity)
        }
        androidKeyBoard.setVisibilityListener(object : KeyboardVisibilityHelper.KeyboardVisibilityListener {
            override fun onKeyboardShown() {
                // The offset is the negated logo height, so a logo measured at 120 px gives from =
                // -120.
                adjustLogoForKeyboard(-img_login_logo.measuredHeight)
            }

            override fun onKeyboardHidden() {
                // The logo returns to 0 only when the field is empty or whitespace, so a typed
                // address keeps the compact layout.
                if (edit_text_server_name.text.toString().trim().isEmpty()) {
                    adjustLogoForKeyboard(0)
                    login_screen_layout.requestFocus()
                }
            }
        })
    }

    /**
     * Hides the submit, terms, help and clear controls, disables the field and shows progress
     * before notifying the host; a detached fragment only changes the views.
     */
    private fun showLoadingState(serverUrl: String) {
        web_loading_progress.visibility = View.VISIBLE
        btn_go_login_page.visibility = View.GONE
        terms.visibility = View.GONE
        needHelp.visibility = View.GONE
        edit_text_server_name.isEnabled = false
        clear_server_uri_login_page.visibility = View.GONE
        host?.onServerUrlSelected(serverUrl)
    }

    private fun applyUiState(state: AccServerUrlFragmentViewState) {
        version.text = state.packageVersionName
        // A blank name makes the clear button INVISIBLE, keeping its space; a non-blank one makes
        // it VISIBLE.
        if (state.serverName.isNullOrBlank())
            clear_server_uri_login_page.visibility = View.INVISIBLE
        else
            clear_server_uri_login_page.visibility = View.VISIBLE
        // Text is replaced only when it differs, so a view model echo of the typed value does not
        // reset the field.
        if (!TextUtils.equals(edit_text_server_name.text, state.serverName))
            edit_text_server_name.setText(state.serverName)
        edit_text_server_name.isEnabled = state.canEditServerName
        // With editing locked and a name present, the clear button becomes GONE; with "abc" and
        // canEditServerName false, the result is a disabled field and no button.
        if (!state.canEditServerName) {
            if (!state.serverName.isNullOrBlank())
                clear_server_uri_login_page.visibility = View.GONE
        }
    }

    private fun setupTermsLink() {
        val message = getString(R.string.terms)
        val spannableString = SpannableString(message)
        // The link covers the last two space-separated words: for "Accept the Terms of Service"
        // the pair is "of Service", and both spans run from its first occurrence to the string
        // end. The string needs at least two words, or the index lookup throws.
        val eventSplit = message.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val eventSplitByComma = eventSplit[eventSplit.size - 2] + " " + eventSplit[eventSplit.size - 1]
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(), R.color.primary_accent_color
                )
            ), message.indexOf(eventSplitByComma), message.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(textView: View) {
                    val termsAndConditions = OpenHelpLicenceActivity.getLicenceIntent(context)
                    startActivity(termsAndConditions)
                }

                // Keeps the link color from the clickable span but removes the underline it would
                // draw.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }, message.indexOf(eventSplitByComma), message.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        terms.text = spannableString
        // The label starts hidden; the movement method is still needed for the clickable span to
        // receive taps.
        terms.visibility = View.GONE
        terms.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupAnimations() {
        // Three animations are registered, and the transition gets every view it animates.
        animationInvoker.register(
            LoginTransition(
                loginScreenLayout = login_screen_layout,
                root = root_layout_login_screen,
                hostName = tv_enter_server_name,
                help = needHelp,
                terms = terms,
                serverLayout = layout_sever_field,
                buttonGo = btn_go_login_page
            )
        )
        animationInvoker.register(ViewYAnimation(login_screen_layout))
        animationInvoker.register(HeightAnimation(logo_and_header_layout))
        // 1 is the first-load animation
        view?.postDelayed({ animationInvoker.play(1) }, 500)
    }

    // Action 2 moves the layout for portrait or tablets, action 3 for phones in landscape
    private fun adjustLogoForKeyboard(from: Int) {

        // Portrait screens and tablets always use action 2; landscape phones use action 3 only
        // when the header is visible or the field is empty.
        if (resources.configuration.orientation != ORIENTATION_LANDSCAPE
            || DeviceUtils.isTablet(requireContext())
        ) {
            animationInvoker.playAction(2, from)
        } else {
            when {
                // When the header height is 0 and the field has text, no branch matches and
                // nothing plays.
                logo_and_header_layout.measuredHeight == 0 &&
                        edit_text_server_name.editableText.toString().trim().isEmpty() -> {
                    animationInvoker.playAction(3, from)
                }
                logo_and_header_layout.measuredHeight != 0 -> {
                    animationInvoker.playAction(3, from)
                }
            }
        }
    }

    /**
     * The fragment passes the submitted server URL to the attaching activity through this
     * callback.
     */
    interface Host {
        fun onServerUrlSelected(serverUrl: String)
    }

    companion object FACTORY {

        val className: String = ServerUrlFragment::class.java.name

        /**
         * Writes the two argument keys that onCreate reads, so a new fragment starts with the
         * given name and lock flag.
         */
        fun newInstance(serverName: String?, forceUse: Boolean): ServerUrlFragment =
            ServerUrlFragment().apply {
                arguments = bundleOf(
                    "args_server_name" to serverName,
                    "args_server_force_use" to forceUse
                )
            }
    }
}
