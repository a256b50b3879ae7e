/*
 * Settings screen for push notifications and launcher badges. The view model's state LiveData
 * drives renderSettings, which sets three switches and picks either the settings layout or a
 * prompt that opens the system notification settings. Each switch change goes back to the view
 * model. The loading LiveData goes through onAction, and the count LiveData updates the badge
 * through badgeRenderer. Injection happens in onCreateReady, and the binding lives from
 * createContentView to onDestroyViewReady.
 */
package app.viewmodel

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.lifecycle.Observer

import app.view.binding.SettingsPushBinding
import app.ui.fragment.base.LifecycleGuardFragment
import app.launcher.LauncherActivityFinder
import app.action.base.ActionResult as Action
import app.viewmodel.AvatarViewModel as SettingsViewModel
import app.viewmodel.SyncSource as SettingsFragmentViewModelFactory

import com.garrito.kiteworks.R

import javax.inject.Inject

class PushSettingsFragment : LifecycleGuardFragment() {

    private var binding: SettingsPushBinding? = null
    @Inject
    lateinit var settingsFragmentViewModelFactory: SettingsFragmentViewModelFactory
    lateinit var settingsViewModel: SettingsViewModel
    @Inject
    lateinit var badgeRenderer: LauncherActivityFinder

    companion object {
        /**
         * JvmStatic makes newInstance a static method for Java callers. The fragment starts with
         * an empty arguments Bundle.
         */
        @JvmStatic
        fun newInstance() = PushSettingsFragment().apply { arguments = Bundle() }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        setupToolbar()
        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and never touch the binding after it is cleared.
        settingsViewModel.stateLiveData.observe(viewLifecycleOwner, Observer { settings -> renderSettings(settings) })
        settingsViewModel.loadingStateLiveData.observe(viewLifecycleOwner, Observer(::onAction))
        settingsViewModel.countLiveData.observe(viewLifecycleOwner, Observer(::onAppCounterChanged))
    }

    /**
     * Throws NullPointerException when read before createContentView or after onDestroyViewReady,
     * because binding is null then.
     */
    private val b: SettingsPushBinding get() = binding!!

    private fun setupToolbar() {
        b.toolbarBinding.toolbar.setTitle(R.string.settings_push_toolbar_title)
        onToolbarBound(b.toolbarBinding.toolbar)
        requireActivity().actionBar?.setDisplayHomeAsUpEnabled(true)
        requireActivity().actionBar?.setDisplayShowHomeEnabled(true)
    }

    /**
     * actionId 1 shows the progress and 0 ends it. Other ids are ignored.
     */
    private fun onAction(action: Action<*>) {
        // Id 0 calls onMenuDismissed and 1 calls showGenericError; any other id matches no branch,
        // so nothing happens.
        when (action.actionId) {
            0 -> onMenuDismissed()
            1 -> showGenericError()
        }
    }


    private fun onAppCounterChanged(count: Int?) {
        // A null count is dropped; otherwise the number is passed on to the launcher badge.
        count?.let { number ->
            badgeRenderer.updateBadgeCount(requireContext(), number)
        }
    }

    private fun openAppNotificationSettings() {
        // The settings constant exists only from API 26, and it is used only behind the version
        // check below.
        @SuppressLint("InlinedApi")
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later this opens the app's notification page directly; older versions
            // open the app details screen through a package: URI built from the package name.
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().packageName)
        } else {
            val uri = Uri.fromParts("package", requireActivity().packageName, null)
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setData(uri)
        }
        startActivity(intent)
    }

    private fun renderSettings(settings: SettingsModel) {
        b.apply {
            badgesAlertSwitch.visibility = if (settings.isAlertBadgeAvailable) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // The listener is removed before isChecked is set, so the programmatic change doesn't
            // fire it and send the value back to the view model. The same order is used for the
            // other two switches.
            badgesAlertSwitch.setOnCheckedChangeListener(null)
            // With user notifications off, both badge switches show unchecked and disabled,
            // whatever their own setting is.
            badgesAlertSwitch.isChecked = settings.isAlertBadgeEnabled && settings.isUserNotificationEnabled
            badgesAlertSwitch.isEnabled = settings.isUserNotificationEnabled
            badgesAlertSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    settingsViewModel.setSyncEnabled(isChecked)
                }
            })
            badgesMailSwitch.setOnCheckedChangeListener(null)
            badgesMailSwitch.isChecked = settings.isMailBadgeEnabled && settings.isUserNotificationEnabled
            badgesMailSwitch.isEnabled = settings.isUserNotificationEnabled
            badgesMailSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    settingsViewModel.setAutoSync(isChecked)
                }
            })
            pushNotificationSwitch.setOnCheckedChangeListener(null)
            pushNotificationSwitch.isChecked = settings.isUserNotificationEnabled
            pushNotificationSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    settingsViewModel.fetchToken(isChecked)
                }
            })
            openSettingsButton.setOnClickListener { view ->
                openAppNotificationSettings()
            }
            // When isDeviceNotificationEnabled is false, the switches are hidden and the prompt
            // with openSettingsButton is shown instead.
            if (settings.isDeviceNotificationEnabled) {
                notificationSettingsLayout.visibility = View.VISIBLE
                allowNotificationPromptLayout.visibility = View.GONE
            } else {
                notificationSettingsLayout.visibility = View.GONE
                allowNotificationPromptLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home (up) button acts as a back press, and super's result is still
        // returned.
        if (item.itemId == android.R.id.home) {
            if (activity != null) {
                activity!!.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateReady(savedInstanceState: Bundle?) {
        super.onCreateReady(savedInstanceState)
        // Injection must come first: the factory is a lateinit field that only inject sets, and
        // reading it earlier throws.
        component.syncComponent.inject(this)
        settingsViewModel = getViewModelFromActivity(settingsFragmentViewModelFactory, SettingsViewModel::class.java)
        setHasOptionsMenu(true)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SettingsPushBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onDestroyViewReady() {
        super.onDestroyViewReady()
        binding = null
    }

    override fun onResumeReady() {
        super.onResumeReady()
        // Runs on every resume, including the return from the system screen opened by
        // openAppNotificationSettings.
        settingsViewModel.resetState()
    }
}
