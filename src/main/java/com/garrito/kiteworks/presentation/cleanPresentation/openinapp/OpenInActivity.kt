/*
 * Opens a local file in another app on the device. newIntent packs the file metadata and a
 * save-back flag into the launching intent. onAuthorizedCreate injects dependencies, sends each
 * uriResult from the view model to resolveOpenInApps, and requests storage write permission. Once
 * permission is granted, the view model opens the file, and the resulting uri and path are
 * resolved into a set of viewer apps. The activity then starts the only app directly or shows a
 * chooser; failure statuses either show a dialog or return a cancelled result with an error
 * message.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.openinapp

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Observer
import com.garrito.kiteworks.R
import com.garrito.kiteworks.presentation.android.App
import com.garrito.kiteworks.presentation.cleanPresentation.base.activity.AuthorizedActivity
import app.platform.IntentResolver
import app.task.core.TaskTag
import app.openin.OpenInApp
import app.openin.OpenInViewModel
import app.openin.OpenInViewModelFactory
import app.openin.ShareIntentFactory
import app.model.FileMetaData
import app.task.manager.base.ErrorCallback
import app.dialog.ConfirmationDialog
import app.ui.common.FileUtils
import javax.inject.Inject

class OpenInActivity : AuthorizedActivity() {
    @Inject
    lateinit var openInViewModelFactory: OpenInViewModelFactory

    private lateinit var viewModel: OpenInViewModel

    @Inject
    lateinit var appListDataSource: IntentResolver
    /**
     * Set just before an app or chooser is launched, so that onAuthorizedResume finishes the
     * activity when it comes back to the foreground instead of leaving it open behind the launched
     * app.
     */
    private var chooserShown = false
    private lateinit var openInIntentPreparer: ShareIntentFactory

    companion object {
        /**
         * The extra keys must match those read in onPermissionsGranted; ACTION_VIEW set here
         * becomes the action of the intent that resolveOpenInApps resolves.
         */
        private fun buildIntent(context: Context, localInfo: FileMetaData, enableSaveBack: Boolean): Intent {
            val openInIntent = Intent(context, OpenInActivity::class.java)
            openInIntent.action = Intent.ACTION_VIEW
            openInIntent.putExtra("local_info", localInfo)
            openInIntent.putExtra("key_enable_save_back", enableSaveBack)

            return openInIntent
        }

        /**
         * @param context: context
         * @param localInfo: metaData of file
         * @return built Intent
         */
        @JvmStatic
        fun newIntent(context: Context, localInfo: FileMetaData, enableSaveBack: Boolean): Intent {
            return buildIntent(context, localInfo, enableSaveBack)
        }
    }

    override fun onAuthorizedCreate(savedInstanceState: Bundle?) {
        super.onAuthorizedCreate(savedInstanceState)

        // The error callback forwards task errors to onError3; injection must run before
        // openInViewModelFactory and appListDataSource are used below, and the !! throws if there
        // is no data component.
        App.getInstance().getDataComponent()!!
            .openInComponentBuilder
            .setNetworkModule(object : ErrorCallback<Any> {
                override fun onError(tag: TaskTag<*, *, *>?, throwable: Throwable, `object`: Any) {
                    this@OpenInActivity.onError3(throwable)
                }
            }).build().inject(this)

        openInIntentPreparer = ShareIntentFactory(this@OpenInActivity.packageManager)

        viewModel = createViewModel(openInViewModelFactory, OpenInViewModel::class.java)

        // Each emitted pair of uri and file path starts a new viewer lookup; observing with this
        // activity ties delivery to its lifecycle.
        viewModel.uriResult.observe(this, Observer { (uri, filePath) -> resolveOpenInApps(uri, filePath) })

        // Opening the file starts only from onPermissionsGranted, so nothing is resolved until
        // this request succeeds.
        checkAndRequestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun onAuthorizedResume() {
        super.onAuthorizedResume()
        if (chooserShown) {
            finish()
        }
    }

    private fun resolveOpenInApps(fileIntent: Uri, filePath: String) {
        val mimeType = filePath.let { FileUtils.getMimeType(it) }

        val action = intent.action

        // A fresh intent carries the launching intent's action, ACTION_VIEW when built by
        // newIntent, plus the file uri and MIME type; clearing the component lets resolution match
        // any app rather than one class.
        val parsedIntent = Intent(action)
        parsedIntent.setDataAndType(fileIntent, mimeType)
        parsedIntent.component = null

        // Success delivers the set of viewer apps, and failure delivers a ViewerResolution status
        // instead.
        appListDataSource
            .resolve(parsedIntent, parsedIntent.action)
            .apply {
                onSuccess { viewers -> launchOpenIn(viewers, parsedIntent) }
                onFailure { viewersSearchStatus -> handleResolvedStatus(viewersSearchStatus, fileIntent) }
            }
    }

    private fun launchOpenIn(apps: Set<OpenInApp>, parsedIntent: Intent) {
        chooserShown = true

        // With exactly one app it is started directly, with no chooser and no activity result; the
        // resume check then finishes this activity.
        if (apps.size == 1) {
            startActivity(openInIntentPreparer.createSingleIntent(apps, parsedIntent))
        } else {
            val labeledIntents = openInIntentPreparer.createLabeledIntents(apps, parsedIntent)

            // The first labeled intent becomes the chooser's main target, and removeAt(0) takes it
            // out of the list so the remaining ones, passed as EXTRA_INITIAL_INTENTS, do not
            // repeat it.
            val shareIntent = Intent.createChooser(labeledIntents.removeAt(0), getString(R.string.completeActionUsing))
            shareIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, labeledIntents.toTypedArray())

            // The chooser's result arrives in handleActivityResult.
            startActivityForResult(shareIntent, 0)
        }
    }

    private fun handleResolvedStatus(viewersSearchStatus: IntentResolver.ViewerResolution, filePath: Uri) {
        when (viewersSearchStatus) {
            // Dialog request code 101010; pressing its positive button reaches onPositive, which
            // finishes the activity.
            IntentResolver.ViewerResolution.EVERY_APP_TO_VIEW_FILE_IS_DENIED -> {
                ConfirmationDialog.ConfirmationDialogBuilder(
                    101010,
                    getString(R.string.error_open_file_under_scanning_title),
                    getString(R.string.every_app_to_view_file_is_denied),
                    getString(R.string.simple_dialog_button_close)
                ).build().showDialog(supportFragmentManager)
            }
            IntentResolver.ViewerResolution.NO_APP_TO_VIEW_FILE -> {
                // The extension from the uri path is inserted into the message, which the caller
                // receives under "key_message_error" with RESULT_CANCELED.
                val fileExtension = FileUtils.getExtension(filePath.path)
                val message = getString(R.string.no_app_to_view_file, fileExtension)
                val returnIntent = Intent()
                returnIntent.putExtra("key_message_error", message)
                setResult(RESULT_CANCELED, returnIntent)
                finish()
            }
            else -> {
            }
        }
    }

    override fun onPositive(requestCode: Int, args: Bundle?) {
        super.onPositive(requestCode, args)

        finish()
    }

    override fun onPermissionsGranted(requestCode: Int) {
        super.onPermissionsGranted(requestCode)

        // Reads back the extras written by buildIntent; if "local_info" is missing, nothing is
        // opened.
        val enableSaveBack = intent.getBooleanExtra("key_enable_save_back", false)

        val localInfo: FileMetaData? = intent.getParcelableExtra("local_info")

        localInfo?.let {
            viewModel.openFile(localInfo, enableSaveBack)
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: Array<String>) {
        super.onPermissionsDenied(requestCode, perms)
        // Request codes 2, 3 and 5 finish at once, 4 only shows a rationale, and 6 shows a
        // rationale and then finishes immediately.
        when (requestCode) {
            2 -> finish()
            3 -> finish()
            5 -> finish()
            4 -> showPermissionRationale(getString(R.string.file_storage_rationale_title), getString(R.string.camera_rationale_message), null)
            6 -> {
                showPermissionRationale(getString(R.string.file_storage_rationale_title), getString(R.string.camera_rationale_message))
                finish()
            }
        }
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        super.handleActivityResult(requestCode, resultCode, result)
        // The chooser's result code is ignored, so the caller always receives RESULT_OK.
        setResult(RESULT_OK)
        finish()
    }
}
