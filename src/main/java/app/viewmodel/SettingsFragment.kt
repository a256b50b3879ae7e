/*
 * Shows the account, security and offline-download settings and sends the user's changes back to
 * AvatarViewModel. onCreateReady injects the fields and looks up the view model with syncSource,
 * and onViewReady wires clicks and observers so that each stateLiveData value is drawn by
 * renderSettings. An avatar upload is a round trip: pickAvatar opens a picker, onActivityResult
 * passes the image stream to uploadAvatar, and completionLiveData triggers a reload that evicts
 * the cached image. The view binding exists only from createContentView to onDestroyViewReady.
 */
package app.viewmodel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.launcher.LauncherActivityFinder
import app.model.SessionProfile
import app.session.UserSession
import app.ui.fragment.base.LifecycleGuardFragment
import app.view.binding.FragmentSettingsBinding
import com.garrito.kiteworks.R
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer
import com.nostra13.universalimageloader.utils.DiskCacheUtils
import com.nostra13.universalimageloader.utils.MemoryCacheUtils
import javax.inject.Inject

/**
 * The settings screen: the signed-in account, security (the push settings open PushSettingsFragment)
 * and the downloads-over-Wi-Fi switch. It renders AvatarViewModel's SettingsModel.
 */
class SettingsFragment : LifecycleGuardFragment() {

    @Inject
    lateinit var launcherActivityFinder: LauncherActivityFinder
    @Inject
    lateinit var userSession: UserSession
    @Inject
    lateinit var syncSource: SyncSource

    lateinit var settingsViewModel: AvatarViewModel
    private var binding: FragmentSettingsBinding? = null
    /**
     * Throws NullPointerException before createContentView or after onDestroyViewReady.
     */
    private val b: FragmentSettingsBinding get() = binding!!

    companion object {
        const val TAG = "PushSettingsFragment"
        /**
         * Request code that onActivityResult checks to tell the avatar pick apart from other
         * results.
         */
        private const val PICK_AVATAR = 4021

        @JvmStatic
        fun newInstance() = SettingsFragment().apply { arguments = Bundle() }
    }

    override fun onCreateReady(savedInstanceState: Bundle?) {
        super.onCreateReady(savedInstanceState)
        // Injection must come first: syncSource is lateinit, and reading it on the next line
        // without injection would throw.
        component.syncComponent.inject(this)
        settingsViewModel = getViewModelFromActivity(syncSource, AvatarViewModel::class.java)
        setHasOptionsMenu(true)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        b.toolbar.toolbar.setTitle(R.string.settings_toolbar_title)
        onToolbarBound(b.toolbar.toolbar)
        b.generalSettings.pushSettingsLayout.setOnClickListener { openPushSettings() }
        b.activeAccount.editAvatar.setOnClickListener { pickAvatar() }
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and do
        // not reach b after binding is cleared.
        settingsViewModel.stateLiveData.observe(viewLifecycleOwner, Observer { settings -> renderSettings(settings) })
        // This first load may come from the caches; only the completion of an upload makes
        // showAvatar evict them.
        showAvatar(false)
        settingsViewModel.completionLiveData.observe(viewLifecycleOwner, Observer { showAvatar(true) })
        // A null count is ignored; any other value is pushed to the launcher badge.
        settingsViewModel.countLiveData.observe(viewLifecycleOwner, Observer { count ->
            count?.let { launcherActivityFinder.updateBadgeCount(requireContext(), it) }
        })
    }

    override fun onResumeReady() {
        super.onResumeReady()
        settingsViewModel.resetState()
    }

    override fun onDestroyViewReady() {
        super.onDestroyViewReady()
        binding = null
    }

    private fun renderSettings(settings: SettingsModel) {
        b.activeAccount.apply {
            nameSurname.text = settings.userModel?.title
            userMail.text = settings.userModel?.owner
            currentServer.text = settings.serverName
            editAvatar.visibility = if (settings.isCanChangeAvatar) View.VISIBLE else View.GONE
        }
        b.generalSettings.apply {
            fingerprintForceGroup.visibility = if (settings.isForceSignIn) View.VISIBLE else View.GONE
            // status 0: fingerprint sign-in is on and ready (FingerprintAuthService)
            fingerprintSwitch.setOnCheckedChangeListener(null)
            // Any nonzero status shows the switch off; the listener was cleared just above and is
            // reattached next, so this assignment does not call refreshAccount.
            fingerprintSwitch.isChecked = settings.fingerprintStatus == 0
            fingerprintSwitch.setOnCheckedChangeListener { _, isChecked -> settingsViewModel.refreshAccount(isChecked) }
        }
        b.offlineFiles.wifiOnlySwitch.apply {
            // detached while set, so showing the state does not write it back
            setOnCheckedChangeListener(null)
            isChecked = settings.isDownloadingOnlyWiFiState
            setOnCheckedChangeListener { _, isChecked -> settingsViewModel.setDownloadingOnlyWiFi(isChecked) }
        }
    }

    /** The avatar as the toolbar and the accounts list load it (same key); after an upload their cached copy is dropped first. */
    private fun showAvatar(uploaded: Boolean) {
        val user = userSession.user
        // Server and user id are joined without a separator (srv plus 42 gives srv42); this string
        // is the image URI that both caches are keyed by.
        val key = userSession.account.accountServer + user.userId
        val loader = ImageLoader.getInstance()
        if (uploaded) {
            MemoryCacheUtils.removeFromCache(key, loader.memoryCache)
            DiskCacheUtils.removeFromCache(key, loader.diskCache)
        }
        // SessionProfile reaches the loader's downloader as its extra, the bitmap is drawn as a
        // circle, and both caches are filled so the next plain load can reuse it.
        loader.displayImage(key, b.activeAccount.avatarImage, DisplayImageOptions.Builder()
            .extraForDownloader(SessionProfile(userSession, user.profileImage, user.userId))
            .cacheInMemory(true).cacheOnDisk(true).displayer(CircleBitmapDisplayer()).build())
    }

    private fun openPushSettings() {
        // The push settings replace this screen in fl_fragment_holder, and the step goes on the
        // back stack so Back returns here.
        parentFragmentManager.beginTransaction()
            .replace(R.id.fl_fragment_holder, PushSettingsFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }

    private fun pickAvatar() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        startActivityForResult(intent, PICK_AVATAR)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Other request codes, a cancelled pick or a result without a Uri are ignored, and if the
        // resolver returns no stream nothing is uploaded.
        if (requestCode == PICK_AVATAR && resultCode == Activity.RESULT_OK && uri != null) {
            requireContext().contentResolver.openInputStream(uri)?.let { settingsViewModel.uploadAvatar(it) }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home acts like the Back button, yet the value from super is returned either way.
        if (item.itemId == android.R.id.home) {
            requireActivity().onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
