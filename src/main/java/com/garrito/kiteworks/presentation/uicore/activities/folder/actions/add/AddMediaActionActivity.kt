/*
 * Lets the user pick files and adds them to the folder passed in the intent, reporting back
 * through the activity result. The file picker starts on first creation, and its list goes to
 * AddMediaViewModel. The view model's state then drives this screen: it finishes with a result,
 * shows a restricted-files dialog, or starts the upload. Dialog button presses call back into the
 * view model, so control loops between the two until the screen finishes.
 */
package com.garrito.kiteworks.presentation.uicore.activities.folder.actions.add

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import app.addmedia.AddMediaViewModel
import app.addmedia.AddMediaViewModel.AddMediaViewState
import app.addmedia.AddMediaViewModel.ViewStateMode
import app.addmedia.AddMediaViewModelFactory
import app.dialog.ConfirmationDialog
import app.dialog.ConfirmationDialog.ConfirmationDialogBuilder
import app.model.FolderItem
import app.ui.common.FilePicker
import com.garrito.kiteworks.R
import com.garrito.kiteworks.presentation.android.App
import com.garrito.kiteworks.presentation.cleanPresentation.base.activity.AuthorizedActivity
import javax.inject.Inject

class AddMediaActionActivity : AuthorizedActivity(),
    ConfirmationDialog.OnPositiveListener,
    ConfirmationDialog.OnNegativeListener {

    private lateinit var viewModel: AddMediaViewModel
    private lateinit var folderEntryModel: FolderItem

    @Inject
    lateinit var viewModelFactory : AddMediaViewModelFactory

    override fun onAuthorizedCreate(savedInstanceState: Bundle?) {
        super.onAuthorizedCreate(savedInstanceState)
        // Injection must run before registerViewModel, which reads viewModelFactory. If the data
        // component or the injector is null, the call is skipped and that lateinit read throws.
        App.getInstance().getDataComponent()?.addMediaActivityInjector?.inject(this)
        registerViewModel()
        // newIntent always puts this extra. Starting the activity with an intent that lacks it
        // makes !! throw.
        folderEntryModel = intent.getParcelableExtra<FolderItem>(FOLDER_ENTRY)!!
        val mediaOnly = intent.getBooleanExtra(PARAM_MEDIA_ONLY, false)
        // Recreation skips this, so the picker is not opened a second time.
        if (savedInstanceState == null) {
            FilePicker.start(this, mediaOnly)
        }
    }
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.handleActivityResult(requestCode, resultCode, data)
        val list = FilePicker.parseResult(requestCode, resultCode, data)
        // A null result closes the screen without setting a result. Otherwise the view model gets
        // the list, and its state decides what follows.
        if (list != null) {
            viewModel.addFiles(list)
        } else {
            finish()
        }
    }
    override fun onPositive(requestCode: Int, args: Bundle?) {
        super.onPositive(requestCode, args)
        viewModel.postError(null)
    }
    // The negative button of the restricted-files dialog continues the upload
    override fun onNegative(requestCode: Int, args: Bundle?) {
        super.onNegative(requestCode, args)
        // Other request codes are ignored, so only the restricted-files dialogs can start the
        // upload here.
        if (requestCode == DIALOG_RESTRICTED) {
            viewModel.uploadFiles(folderEntryModel)
        }
    }

    private fun registerViewModel() {
        viewModel = createViewModel(viewModelFactory, AddMediaViewModel::class.java)
        viewModel.viewState.observe(this, object : Observer<AddMediaViewState> {
            override fun onChanged(state: AddMediaViewState) {
                when (state.viewStateMode) {
                    ViewStateMode.MODE_SUCCESS -> {
                        val intent = Intent()
                        intent.putExtra(
                            "message",
                            resources.getQuantityString(R.plurals.folder_content_files_added, state.filesCount, state.filesCount)
                        )
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                    ViewStateMode.MODE_CANCEL -> {
                        val intent = Intent()
                        intent.putExtra("message", state.message)
                        setResult(Activity.RESULT_CANCELED, intent)
                        finish()
                    }
                    ViewStateMode.MODE_SHOW_DIALOG -> {
                        // Unlike the next branch, this dialog sets no negative text, so it lacks
                        // the continue choice that onNegative turns into an upload.
                        ConfirmationDialogBuilder(
                            DIALOG_RESTRICTED,
                            getString(R.string.externalUpload_upload_files),
                            getString(R.string.externalUpload_upload_files_excluded_message),
                            getString(R.string.cancelbutton)
                        )
                            .build()
                            .showDialog(supportFragmentManager)
                    }
                    ViewStateMode.MODE_SHOW_DIALOG_WITH_NEGATIVE_BUTTON -> {
                        ConfirmationDialogBuilder(
                            DIALOG_RESTRICTED,
                            getString(R.string.externalUpload_upload_files),
                            getString(R.string.externalUpload_upload_files_excluded_message),
                            getString(R.string.cancelbutton)
                        )
                            .apply { setNegativeText(getString(R.string.dialog_button_continue)) }
                            .build()
                            .showDialog(supportFragmentManager)
                    }
                    ViewStateMode.MODE_ADD_FILES -> {
                        // Uploads into the folder taken from the intent. The same call runs when
                        // the user continues past the restricted-files dialog.
                        viewModel.uploadFiles(folderEntryModel)
                    }
                }
            }
        })
    }

    companion object {
        private const val DIALOG_RESTRICTED = 23978
        private const val FOLDER_ENTRY = "entry"
        private const val PARAM_MEDIA_ONLY = "param_only_media"

        @JvmStatic
        fun newIntent(context: Context, folderEntryModel: FolderItem, mediaOnly: Boolean): Intent {
            val intent = Intent(context, AddMediaActionActivity::class.java)
            intent.putExtra(FOLDER_ENTRY, folderEntryModel)
            intent.putExtra(PARAM_MEDIA_ONLY, mediaOnly)
            return intent
        }
    }
}
