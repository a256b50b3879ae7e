/*
 * Shows the account screen: the active account's profile, a list of the other accounts, sign-out
 * and remove-all actions, and rows for feedback, help and the build version. Setup comes from the
 * arguments built by newInstance. onCreate injects dependencies and gets the AccountsViewModel.
 * onViewCreated wires the views and LiveData observers that push view state, the selected account,
 * the account list and one-off events back into the layout. Destructive actions go through
 * ConfirmationDialog with a request code that onPositive maps to a view-model call. Adding an
 * account opens the login activity with an AccountResultReceiver that passes the new account id
 * back to the view model.
 */
package app.accounts.ui

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.ResultReceiver
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.accounts.ui.AccountsViewModel.ViewEvent
import app.accounts.ui.AccountsViewModel.ViewStateMode
import app.dialog.ConfirmationDialog
import app.menu.sheet.MenuItemListener
import app.model.AccountModel
import app.session.dispatch.SessionController
import app.ui.snackbar.SnackbarMessage
import app.ui.accountdetails.AccountDetailsBottomSheet
import app.ui.accountdetails.AccountMenuBuilder
import app.ui.common.ApkUtils
import app.ui.common.LetterTileBitmapFactory
import app.ui.mvvm.MvvmFragment
import com.garrito.kiteworks.R
import com.garrito.kiteworks.presentation.android.App
import com.garrito.kiteworks.presentation.cleanPresentation.auth_new.AccLoginActivity
import com.garrito.kiteworks.presentation.cleanPresentation.help.OpenHelpLicenceActivity
import com.garrito.kiteworks.presentation.cleanPresentation.settings.activity.SettingsActivity
import com.garrito.kiteworks.presentation.cleanPresentation.settings.sendfeedback.FeedbackActivity
import javax.inject.Inject

class AccountsFragment : MvvmFragment(),
    MenuItemListener<AccountModel>,
    ConfirmationDialog.OnPositiveListener {

    /**
     * Read once in onCreate from the arguments. When its flags equal 1, the toolbar title changes
     * and the no-access alert can appear; when it is null, neither happens.
     */
    private var navigationModel: AccountSelection? = null

    @Inject lateinit var sessionManager: SessionController
    @Inject lateinit var apkUtils: ApkUtils
    @Inject lateinit var accountsViewModelFactory: AccountsViewModelFactory

    private lateinit var accountsViewModel: AccountsViewModel

    companion object Factory {
        /**
         * The bundle keys set here are read back by onCreate, openLogin, the switch-account calls
         * and AccountResultReceiver, and each of those reads falls back to null or false, so a
         * renamed key fails silently. bundleOf throws for value types a Bundle cannot hold, so
         * AccountSelection must be one it accepts.
         */
        fun newInstance(accountNavModel: AccountSelection?, oneShot: Boolean, server: String?, refLink: String?,
                        isOpenForceLogin: Boolean = false): AccountsFragment {
            val fragment = AccountsFragment()
            fragment.arguments = bundleOf("arg_account_navigation_model" to accountNavModel, "one_shot" to oneShot,
                    "server" to server, "ref_link" to refLink, "open_force_login" to isOpenForceLogin)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before accountsViewModelFactory is used below, otherwise the lateinit
        // field throws on access.
        App.getInstance().getCoreComponent().getFragmentInjector().inject(this)
        navigationModel = arguments?.get("arg_account_navigation_model") as? AccountSelection
        val oneShot = arguments?.getBoolean("one_shot", false) ?: false
        setHasOptionsMenu(true)
        accountsViewModel = getViewModelFromFragment(accountsViewModelFactory, AccountsViewModel::class.java)
        // one_shot defaults to false when the argument is absent, so the view model starts in its
        // multi-account logout mode unless the caller asked otherwise.
        accountsViewModel.singleAccountLogout = oneShot

        val isOpenForceLogin = arguments?.getBoolean("open_force_login") ?: false
        // Checking savedInstanceState makes the forced login open only on first creation, not
        // again when the fragment is recreated after a configuration change.
        if (savedInstanceState == null && isOpenForceLogin) {
            openLogin()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View = inflater.inflate(R.layout.accounts_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        observeSignOutEvents()
        // The profile block starts hidden and becomes visible only when bindProfile receives a
        // selected account from the observer registered in setupSettingsIcon.
        setProfileVisibility(View.GONE)
        setupRemoveAllButton()
        setupSettingsIcon()
        setupAccountList()
        setupSettingsRows()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the active account every time the screen resumes, so a switch or login done
        // elsewhere is reflected on return.
        getViewModel(AccountsViewModel::class.java).loadActiveAccount()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1023 is the request code used in setupSettingsRows to start FeedbackActivity; only an OK
        // result shows the snackbar, and any other result is ignored.
        when {
            // returned from the feedback screen
            requestCode == 1023 && resultCode == Activity.RESULT_OK ->
                showMessage2(SnackbarMessage(R.string.settings_feedback_is_sent, 3))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_accounts, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> requireActivity().onBackPressed()
            R.id.item_add_new -> openLogin()
        }
        // The up and add-new cases do not consume the event; the return value is whatever the
        // superclass reports.
        return super.onOptionsItemSelected(item)
    }

    override fun onPositive(requestCode: Int, args: Bundle?) {
        // Each code matches one dialog: 1020 from showSignOutDialog, 1021 from
        // setupRemoveAllButton and 1022 from showRemoveAccountDialog.
        when (requestCode) {
            // sign out dialog
            1020 ->
                getViewModel(AccountsViewModel::class.java).logout()

            // remove all accounts dialog
            1021 ->
                getViewModel(AccountsViewModel::class.java).logoutAllAccounts()

            1022 -> {
                // extract arguments and remove account
                args?.let {
                    // The account arrives under the key that onMenuItemClick put in the dialog
                    // args; if either the args or the account is missing, nothing is deleted.
                    val account = it.getParcelable<AccountModel>("dialog_key_extra_remove_account")
                    account?.let { getViewModel(AccountsViewModel::class.java).deleteAccount(it) }
                }
            }
        }
    }

    override fun onMenuItemClick(menuItemId: Int, bundle: Bundle?, vararg entry: AccountModel?) {
        // 513 does not delete right away but asks for confirmation, and the deletion happens later
        // in onPositive under code 1022. 512 switches accounts directly and forwards the deep link
        // and alert id from the navigation argument, both null when that argument is absent.
        when (menuItemId) {
            // remove the account
            513 -> {
                showRemoveAccountDialog(bundleOf("dialog_key_extra_remove_account" to entry[0]))
            }
            // switch to the account
            512 ->
                entry[0]?.let {
                    getViewModel(AccountsViewModel::class.java).switchAccount(
                        it.accountId,
                        (arguments?.get("arg_account_navigation_model") as? AccountSelection)?.account?.deepLink,
                        (arguments?.get("arg_account_navigation_model") as? AccountSelection)?.account?.alertId
                    )
                }
        }
    }

    private fun observeSignOutEvents() {
        // The two sign-out modes update the sign-out row; any other mode makes the view model load
        // the account list instead.
        getViewModel(AccountsViewModel::class.java)
                .getViewState()
                .observe(viewLifecycleOwner, Observer { state ->
                    when (state.viewStateMode) {
                        ViewStateMode.MODE_WITH_AVAILABLE_ACCOUNTS -> applySignOutMode(ViewStateMode.MODE_WITH_AVAILABLE_ACCOUNTS)
                        ViewStateMode.MODE_WITHOUT_AVAILABLE_ACCOUNTS -> applySignOutMode(ViewStateMode.MODE_WITHOUT_AVAILABLE_ACCOUNTS)
                        else -> getViewModel(AccountsViewModel::class.java).loadAccounts()

                    }
                })
    }

    /**
     * Called by AccountListObserver after every list change, with true when at least one listed
     * account remains. Without a navigation model it returns at once and leaves the alert as it
     * is.
     */
    private fun showNoAccessAlert(isMultipleAccount: Boolean) {
        val accountNavModel = navigationModel ?: return

        // With flags 1 the screen locks into selection: up navigation is disabled, the alert text
        // depends on whether other accounts exist, and the list, bottom buttons and sign-out row
        // are hidden as needed. This runs after AccountListObserver has shown the bottom buttons,
        // so the GONE set here wins.
        if (accountNavModel.flags == 1) {
            setHomeUpEnabled(false)

            //set alert warning text
            val alert = requireView().findViewById<Group>(R.id.group_alert_container)
            alert.visibility = View.VISIBLE

            val alertText = requireView().findViewById<TextView>(R.id.tv_alert_text)
            alertText.text = if (isMultipleAccount) {
                resources.getString(R.string.accounts_screen_multiple_alert_no_access)
            } else {
                resources.getString(R.string.accounts_screen_single_alert_no_access)
            }

            val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
            recyclerView.visibility = if (isMultipleAccount) View.VISIBLE else View.GONE

            val bottomButtonsGroup = requireView().findViewById<Group>(R.id.group_bottom_buttons)
            bottomButtonsGroup.visibility = View.GONE

            requireView().findViewById<TextView>(R.id.tv_sign_out_active_account).visibility = View.GONE

            setInactiveProfileStyle()

        } else {
            val alert = requireView().findViewById<Group>(R.id.group_alert_container)
            alert.visibility = View.GONE
        }
    }

    /**
     * Besides setting the icon and its click handler, this registers the selected-account observer
     * that binds the profile fields and avatar on every emission. setInactiveProfileStyle calls it
     * again and then hides the icon.
     */
    private fun setupSettingsIcon() {
        val menuItem = requireView().findViewById<ImageView>(R.id.iv_item_menu_action)
        menuItem.setImageResource(R.drawable.ic_nav_settings_active)
        menuItem.setOnClickListener(SettingsClickListener(menuItem, this@AccountsFragment))
        getViewModel(AccountsViewModel::class.java)
                .getSelectedAccount()
                .observe(viewLifecycleOwner, Observer { accountModel ->
                    bindProfile(accountModel)
                    loadAvatar(accountModel)
                })
    }

    /**
     * onClick ignores its own parameter and builds the intent from the ImageView given at
     * construction.
     */
    class SettingsClickListener(private val view: ImageView, private val fragment: AccountsFragment) : View.OnClickListener {

        override fun onClick(view: View) =
                fragment.startActivity(SettingsActivity.buildIntent(this.view.context))
    }

    /**
     * The adapter receives three callbacks: a row click switches accounts, a row menu opens the
     * details bottom sheet without details, and the extra click listener opens login. The list
     * observer is attached before loadAccounts so the loaded list reaches it.
     */
    private fun setupAccountList() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = AccountsAdapter(recyclerView.context, object : AccountsAdapter.AccountItemListener {
            override fun onItemClick(view: View, item: AccountModel) {
                getViewModel(AccountsViewModel::class.java).switchAccount(
                    item.accountId,
                    (arguments?.get("arg_account_navigation_model") as? AccountSelection)?.account?.deepLink,
                    (arguments?.get("arg_account_navigation_model") as? AccountSelection)?.account?.alertId
                )
            }

            override fun onMenuClick(view: View, item: AccountModel) {
                AccountDetailsBottomSheet.create(AccountMenuBuilder(), item, showDetails = false)
                        .show(childFragmentManager, AccountDetailsBottomSheet.className)
            }
        }, View.OnClickListener {
            openLogin()
        })

        getViewModel(AccountsViewModel::class.java).apply {
            getAccounts().observe(viewLifecycleOwner, AccountListObserver(recyclerView, this@AccountsFragment))

            loadAccounts()
        }
    }

    private fun setupSettingsRows() {
        // Feedback and help go through the view model rather than straight to an activity:
        // ensureOnline leads to Proceed, which opens feedback for result 1023, and emitDismiss
        // leads to Dismiss, which opens the user's guide.
        getViewModel(AccountsViewModel::class.java).getViewEvents()
            .observe(viewLifecycleOwner, Observer {
                when (it) {
                    is ViewEvent.Proceed -> {
                        startActivityForResult(FeedbackActivity.createIntent(requireContext()),
                            1023
                        )
                    }
                    is ViewEvent.Dismiss -> {
                        startActivity(OpenHelpLicenceActivity.getUsersGuideIntent(requireContext()))
                    }
                }
            })

        requireView().findViewById<TextView>(R.id.tv_settings_send_feedback).setOnClickListener {
            getViewModel(AccountsViewModel::class.java).ensureOnline()
        }
        requireView().findViewById<TextView>(R.id.settings_help).setOnClickListener {
            getViewModel(AccountsViewModel::class.java).emitDismiss()
        }
        // The version name is inserted into a formatted string resource, so the resource must take
        // one argument.
        val appVersion = getString(R.string.settings_build_number, apkUtils.packageVersionName)
        requireView().findViewById<TextView>(R.id.settings_build_version).text = appVersion
    }

    private fun setupRemoveAllButton() {
        // Confirmation returns through onPositive with code 1021, which logs out every account.
        requireView().findViewById<TextView>(R.id.tv_remove_all_accounts).setOnClickListener {
            // request logout all accounts
            ConfirmationDialog
                    .ConfirmationDialogBuilder(1021,
                            getString(R.string.accounts_screen_dialog_remove_all_title),
                            getString(R.string.accounts_screen_dialog_remove_all_message_additional_info),
                            getString(R.string.accounts_screen_dialog_remove_all_positive_button))
                    .setNegativeText(getString(R.string.cancelbutton))
                    .build()
                    .showDialog(childFragmentManager)
        }
    }

    /**
     * Each mode sets its own text and passes the same mode to the dialog, so the dialog message
     * matches the row. Any other mode leaves the row unchanged.
     */
    private fun applySignOutMode(mode :ViewStateMode) {
        when (mode) {
            ViewStateMode.MODE_WITH_AVAILABLE_ACCOUNTS -> {
                requireView().findViewById<TextView>(R.id.tv_sign_out_active_account)
                    .apply {
                        text = resources.getString(R.string.accounts_screen_sign_out_active_message)
                        setOnClickListener { showSignOutDialog(ViewStateMode.MODE_WITH_AVAILABLE_ACCOUNTS) }
                    }
            }

            ViewStateMode.MODE_WITHOUT_AVAILABLE_ACCOUNTS -> {
                requireView().findViewById<TextView>(R.id.tv_sign_out_active_account)
                    .apply {
                        text = resources.getString(R.string.accounts_screen_sign_out_message)
                        setOnClickListener { showSignOutDialog(ViewStateMode.MODE_WITHOUT_AVAILABLE_ACCOUNTS) }
                    }
            }

            else -> {}
        }
    }

    private fun showSignOutDialog(mode :ViewStateMode) {
        // Only the two available-account modes reach this method from applySignOutMode, so the
        // empty message is not shown from that path.
        val message = when(mode) {
            ViewStateMode.MODE_WITH_AVAILABLE_ACCOUNTS -> getString(R.string.accounts_screen_dialog_sign_out_message_with_available_accounts)

            ViewStateMode.MODE_WITHOUT_AVAILABLE_ACCOUNTS -> getString(R.string.accounts_screen_dialog_sign_out_message_without_available_accounts)

            else -> ""
        }

        ConfirmationDialog.ConfirmationDialogBuilder(
            1020,
            getString(R.string.accounts_screen_dialog_sign_out_title),
            message,
            getString(R.string.accounts_screen_dialog_sign_out_positive_button)
        )
            .setNegativeText(getString(R.string.cancelbutton))
            .build()
            .showDialog(childFragmentManager)
    }

    /**
     * The bundle given to setArgs comes back as args in onPositive, which is how the account to
     * delete survives the dialog.
     */
    private fun showRemoveAccountDialog(bundle: Bundle?) {
        ConfirmationDialog.ConfirmationDialogBuilder(
            1022,
            getString(R.string.accounts_screen_dialog_title_remove_account),
            getString(R.string.accounts_screen_dialog_message_remove_account),
            getString(R.string.accounts_screen_dialog_positive_button_remove_account)
        )
            .setArgs(bundle)
            .setNegativeText(getString(R.string.cancelbutton))
            .build()
            .showDialog(childFragmentManager)
    }

    private fun setUserName(userName: String) =
            requireView().findViewById<TextView>(R.id.tv_profile_name).run {
                text = userName
            }

    private fun setServer(server: String) =
            requireView().findViewById<TextView>(R.id.tv_profile_server).run {
                text = server
            }

    private fun setEmail(email: String) =
            requireView().findViewById<TextView>(R.id.tv_profile_mail).run {
                text = email
            }

    /**
     * Set the active profile and sign out button visibility status
     *
     * @param visibility visibility value, Visible or Gone
     */
    private fun setProfileVisibility(visibility: Int) {
        requireView().findViewById<View>(R.id.active_current_profile).visibility = visibility
        requireView().findViewById<TextView>(R.id.tv_active_account_header).visibility = visibility
        requireView().findViewById<TextView>(R.id.tv_sign_out_active_account).visibility = visibility
        // The feedback row and a divider are toggled along with the profile, so they stay hidden
        // until a selected account is bound.
        requireView().findViewById<TextView>(R.id.tv_settings_send_feedback).visibility = visibility
        requireView().findViewById<View>(R.id.bottom_divider_4).visibility = visibility
    }

    private fun setupToolbar() {
        (requireActivity() as AppCompatActivity).setSupportActionBar(requireView().findViewById(R.id.toolbar))

        // enable home as up when required.
        setHomeUpEnabled(true)
        // Only flags 1 changes the title. Any other value, or a null navigation model, keeps the
        // default title, and up navigation stays enabled unless showNoAccessAlert turns it off.
        when (navigationModel?.flags) {
            1 -> {
                (requireActivity() as AppCompatActivity).supportActionBar?.title =
                        resources.getString(R.string.accounts_screen_title_select_account)
            }
        }
    }

    /**
     * Greys the profile to show it is inactive: the menu icon is hidden after setupSettingsIcon
     * resets it, the three text rows use the inactive colour and the avatar is drawn at 40 percent
     * opacity.
     */
    private fun setInactiveProfileStyle() {
        setupSettingsIcon()

        // GONE MENU BUTTON
        requireView().findViewById<ImageView>(R.id.iv_item_menu_action).visibility = View.GONE

        requireView().findViewById<TextView>(R.id.tv_profile_name).setTextColor(
                ContextCompat.getColor(requireContext(), R.color.actionButton_inactiveState))

        requireView().findViewById<TextView>(R.id.tv_profile_server).setTextColor(
                ContextCompat.getColor(requireContext(), R.color.actionButton_inactiveState))

        requireView().findViewById<TextView>(R.id.tv_profile_mail).setTextColor(
                ContextCompat.getColor(requireContext(), R.color.actionButton_inactiveState))

        // alpha value for disable of avatar
        requireView().findViewById<ImageView>(R.id.iv_profile_avatar).alpha = 0.4F
    }

    /**
     * Does nothing when the fragment has no activity or the activity has no support action bar.
     */
    private fun setHomeUpEnabled(isHomeUp: Boolean) {
        (activity as AppCompatActivity?)?.supportActionBar?.setDisplayHomeAsUpEnabled(isHomeUp)
    }

    /**
     * Display the login screen to add an account
     */
    private fun openLogin() {
        // The forced main login with a server URL and share link is used only when both arguments
        // are non-null. If only one of them is set, the plain login intent is used. Either way the
        // result comes back through AccountResultReceiver.
        val refLink = arguments?.getString("ref_link")
        val server = arguments?.getString("server")
        if (server != null && refLink != null) {
            AccLoginActivity.createIntent(requireContext(),
                    AccountResultReceiver(getViewModel(AccountsViewModel::class.java)), serverUrl = server,
                    forceMainLogin = true, shareLink = refLink).let {
                startActivity(it)
            }
        } else {
            AccLoginActivity.createIntent(requireContext(),
                    AccountResultReceiver(getViewModel(AccountsViewModel::class.java))).let {
                startActivity(it)
            }
        }
    }

    /**
     * The letter tile built from the account title is used when loading fails or the URI is empty.
     * The image itself is keyed by the current session, not by accountModel, and nothing loads
     * when there is no session. The key joins server and user id with no separator, for example
     * "srv/" and "42" give "srv/42".
     */
    private fun loadAvatar(accountModel: AccountModel) {
        val letterTileBitmapFactory = LetterTileBitmapFactory(requireContext())
        val defaultImage = letterTileBitmapFactory.createLetterBitmap(accountModel.accountUserEntity.title)
        val displayImageOptions = com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().apply {
            showImageOnFail(BitmapDrawable(defaultImage))
            showImageForEmptyUri(BitmapDrawable(defaultImage))
            displayer(com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer())
            cacheInMemory(true)
            cacheOnDisk(true)
        }
        sessionManager.getCurrentSession()?.let { userSession ->
            displayImageOptions.extraForDownloader(app.model.SessionProfile(userSession, userSession.user.profileImage, userSession.user.userId))
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(userSession.account.accountServer
                    + userSession.user.userId,
                    requireView().findViewById<ImageView>(R.id.iv_profile_avatar),
                    displayImageOptions.build())
        }
    }

    private fun bindProfile(accountModel: AccountModel) {
        setProfileVisibility(View.VISIBLE)
        // setProfileVisibility has just made the sign-out row visible, so it is hidden again while
        // the no-access alert is shown.
        if (requireView().findViewById<Group>(R.id.group_alert_container).visibility == View.VISIBLE) {
            requireView().findViewById<TextView>(R.id.tv_sign_out_active_account).visibility = View.GONE
        }
        setEmail(accountModel.accountUserEntity.owner)
        setUserName(accountModel.accountUserEntity.title)
        setServer(accountModel.accountServer)

        // With no session the comparison uses an empty string, so the menu icon is hidden for any
        // real account id. This path never sets the icon back to visible.
        if ((sessionManager.getCurrentSession()?.account?.accountId ?: "") != accountModel.accountId) {
            requireView().findViewById<ImageView>(R.id.iv_item_menu_action).visibility = View.GONE
        }
    }

    /**
     * Class listen adapter data changes, when the item list is changed we need to update view and
     * remove/add the horizontal divider
     *
     * @param recyclerView target view of this adapter
     */
    class AccountListObserver(private val recyclerView: RecyclerView,
                              private val fragment: AccountsFragment) : Observer<List<AccountModel>> {

        /**
         * Items with viewType 1004 are removed before anything else. With three items of which one
         * is 1004, two are shown and showNoAccessAlert gets true; with only 1004 items the list is
         * empty, the bottom buttons, divider and header are hidden, and it gets false.
         */
        override fun onChanged(accountList: List<AccountModel>) {
            val list = accountList.filter { it.viewType != 1004 }
            fragment.requireView().findViewById<Group>(R.id.group_bottom_buttons)
                    .visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            fragment.requireView().findViewById<View>(R.id.bottom_divider_2)
                    .visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            fragment.requireView().findViewById<TextView>(R.id.tv_available_accounts_header)
                    .visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            (recyclerView.adapter as AccountsAdapter).setItems(list, true).apply {
                // Runs after setItems, so the alert logic sees the list that was just applied and
                // can override the visibility set above.
                fragment.showNoAccessAlert(list.isNotEmpty())
            }
        }
    }

    /**
     * Result receiver for account from login activity
     * @see AccLoginActivity.createIntent
     * @see AccountsViewModel.addAccount
     *
     */
    inner class AccountResultReceiver(private val viewModel: AccountsViewModel) : ResultReceiver(null) {

        /**
         * Created with a null handler, so this callback runs on whatever thread sends the result.
         * Only an OK result carrying an account id does anything. When a ref link argument exists
         * it takes the deep link's place; the alert id always comes from the navigation argument.
         */
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    resultData?.getString("key_result_account")?.let { accountId ->
                        val nav = (arguments?.get("arg_account_navigation_model") as? AccountSelection)?.account
                        if (arguments?.getString("ref_link") != null) {
                            (arguments?.getString("ref_link"))?.let { refLink ->
                                viewModel.addAccount(accountId, refLink, nav?.alertId)
                            }
                        } else {
                            viewModel.addAccount(accountId, nav?.deepLink, nav?.alertId)
                        }
                    }
                }
            }
        }
    }
}
