/*
 * Routes folder actions for FolderItem models to activities. Type-two results open add-media
 * screens and the member invite, manage and role-edit screens. Secondary results open the picker,
 * details, member screens, notifications, folder creation and media capture. Each handler runs its
 * switch first and calls super afterwards, so the base logic and the secondary listener follow the
 * navigation. Unknown action ids only reach super.
 */
package app.folder.list.presenter;

import android.content.Intent;

import com.garrito.kiteworks.presentation.cleanPresentation.camera.takemedia.TakeMediaActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.createfolder.CreateFolderActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.details.folderdetails.FolderDetailsActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.selnera.edit.EditMemberRoleActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.selnera.invite.InviteMemberActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.selnera.manage.ManageMemberActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.foldernotification.FolderNotificationActivity;
import com.garrito.kiteworks.presentation.uicore.activities.folder.actions.add.AddMediaActionActivity;
import com.garrito.kiteworks.presentation.uicore.activities.folder.picker.ContentPickerActivity;

import app.action.base.ActionResult;
import app.model.FolderItem;
import app.model.SharedMember;
import app.resource.ResourceProvider;

public class FolderRouter extends BaseRouter<FolderItem> {

    public FolderRouter(ResourceProvider contextProvider) {
        super(contextProvider);
    }

    @Override
    public void handleTypeTwo(ActionResult<? extends FolderItem> actionResult) {

        switch (actionResult.getActionId()) {
            case 264:

                // Actions 264 and 266 open the same add-media screen and differ only in the
                // boolean flag (true for 264); both share request code 2378.
                Intent pickImage = AddMediaActionActivity.newIntent(contextProvider.getContext(), actionResult.getModel(), true);
                host.startActivityForResult(pickImage, 2378);
                break;
            case 266:
                Intent pickDoc = AddMediaActionActivity.newIntent(contextProvider.getContext(), actionResult.getModel(), false);
                host.startActivityForResult(pickDoc, 2378);
                break;
            case 257: {
                FolderItem folder = actionResult.getModel();
                host.startActivityForResult(
                        InviteMemberActivity.newIntent(contextProvider.getContext(), folder.getId(), folder.getName()),
                        3000);
                break;
            }
            case 258: {
                FolderItem folder = actionResult.getModel();
                // Started without a request code here, whereas the secondary path for 258 uses
                // startActivityForResult with code 3.
                host.startActivity(ManageMemberActivity.createIntent(contextProvider.getContext(), folder.getId(), folder.getName()));
                break;
            }
            case 259: {
                FolderItem folder = actionResult.getModel();
                // Reads the member from the "arg_member" extra, so results for 259 need non-null
                // extras. It uses request code 2, which secondary case 265 also uses.
                host.startActivityForResult(
                        EditMemberRoleActivity.newIntent(contextProvider.getContext(),
                                folder.getId(),
                                (SharedMember) actionResult.getExtras().getParcelable("arg_member")),
                        2);
            }
        }

        // Reached from every case, since 259 has no break but is the last case.
        super.handleTypeTwo(actionResult);
    }

    @Override
    public void notifySecondary(ActionResult<? extends FolderItem> actionResult) {
        // Read once before the switch and shared by the cases that need the folder's id, name or
        // shared flag.
        FolderItem folder = actionResult.getModel();
        switch (actionResult.getActionId()) {
            case 256:
                // Uses the same picker source 13 and request code 897 as FileRouter's action 137.
                Intent pickFile = ContentPickerActivity.getPickerIntentFromSource(contextProvider.getContext(), 13, actionResult.getModel(), false);
                host.startActivityForResult(pickFile, 897);
                break;
            case 260:
                Intent details = FolderDetailsActivity.createIntent(contextProvider.getContext(), folder);
                // Details open without a request code, so the host gets no result back.
                host.startActivity(details);
                break;
            case 257: {
                Intent intent = InviteMemberActivity.newIntent(contextProvider.getContext(), folder.getId(), folder.getName());
                host.startActivityForResult(intent, 3000);
                break;
            }
            case 258: {
                Intent intent = ManageMemberActivity.createIntent(contextProvider.getContext(), folder.getId(), folder.getName());
                host.startActivityForResult(intent, 3);
                break;
            }
            case 268: {
                Intent intent = FolderNotificationActivity.Companion.newIntent(contextProvider.getContext(), folder);
                host.startActivityForResult(intent, 13257);
                break;
            }
            case 261:
                Intent createFolder = CreateFolderActivity.createIntent(contextProvider.getContext(), actionResult.getModel());
                host.startActivityForResult(createFolder, 1051);
                break;
            case 265:
                Intent intent = TakeMediaActivity.createFolderIntent(contextProvider.getContext(), folder.getId(), folder.getName(), folder.isShared());
                host.startActivityForResult(intent, 2);
                break;
        }

        // The secondary listener runs after the navigation, for known and unknown ids alike.
        super.notifySecondary(actionResult);
    }
}
