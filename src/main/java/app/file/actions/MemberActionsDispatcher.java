/*
 * Handles actions on shared-folder members: onActionPerformed stores the member from the
 * "arg_member" argument in currentMember, then switches on the action code to post a progress,
 * loading or success ActionResult. Code 259 is allowed only when the folder permits managing
 * members and the member is not the owner. Code 267 also records an analytics event with the
 * workspace user email. Confirmations do nothing for any code.
 */
package app.file.actions;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.platform.NetworkMonitor;
import app.analytics2.AnalyticsTracker;
import app.model.FolderItem;
import app.model.SharedMember;
import app.model.Permission;
import app.action.base.ActionResult;
import app.action.base.BaseActionViewModel;

public class MemberActionsDispatcher extends BaseActionViewModel<FolderItem> {

    public AnalyticsTracker analytics;
    /**
     * Kept across calls: a call with null arguments reuses the member from the previous call.
     */
    public SharedMember currentMember;
    public MemberActionsDispatcher(NetworkMonitor networkMonitor, AnalyticsTracker analytics) {
        super(networkMonitor);
        this.analytics = analytics;

        // Six codes go to markOfflineBlocked: 256, 257, 258, 259, 261 and 268. Codes 260, 264,
        // 265, 266 and 267 are not registered.
        markOfflineBlocked(258);
        markOfflineBlocked(268);

        markOfflineBlocked(257);
        markOfflineBlocked(259);
        markOfflineBlocked(261);

        markOfflineBlocked(256);
    }

    @Override
    public void onActionPerformed(int actionCode, @Nullable Bundle arguments, FolderItem... models) {
        if (arguments != null) {
            currentMember = arguments.getParcelable("arg_member");
        }

        switch (actionCode) {
            case 259:
                FolderItem folder = requireSingleModel(259, models);
                // Requires currentMember to have been set from arguments in this call or an
                // earlier one. Progress is posted only if the folder allows managing members and
                // the member's role id differs from OWNER's; otherwise nothing is posted.
                boolean isNotOwner = currentMember.getPermission().getRoleId() != Permission.Role.OWNER.getRoleId();

                if (folder.getPermissionChecker().canManageMembers() && isNotOwner) {
                    getPendingAction().setValue(ActionResult.progress(actionCode, arguments, models));
                }
                break;
            case 256:
            case 257:
            case 258:
            case 260:
            case 261:
            case 265:
            case 268:
                getPendingAction().setValue(ActionResult.progress(actionCode, arguments, models));
                break;
            case 264:
            case 266:
                getPendingAction().setValue(ActionResult.loading(actionCode, arguments, models));
                break;
            case 267:
                FolderItem item = requireSingleModel(267, models);
                // Analytics is skipped for a null item, but the success result is posted either
                // way, and the case then falls through into the empty default.
                if (item != null) {
                    analytics.trackFolderEvent("file_ops_open", item.getId(), getMemberEmail(item));
                }
                getPendingAction().setValue(ActionResult.success(actionCode, arguments, models));
            default:
        }
    }

    @Nullable
    public final String getMemberEmail(FolderItem item) {
        // Returns null when the item or its workspace is missing.
        return item != null && item.getWorkspace() != null ? item.getWorkspace().getUserEmail() : null;
    }

    @Override
    public void onActionConfirmed(int actionCode, @Nullable Bundle arguments, FolderItem... models) {

    }

    @Override
    public FolderItem[] createModelArray() {
        return new FolderItem[0];
    }
}
