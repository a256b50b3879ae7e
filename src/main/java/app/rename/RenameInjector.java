/*
 * Hands RenameActivity its RenameWorkspaceFragmentFactory by writing the activity's public
 * renameFragmentFactory field from this package.
 */
package app.rename;

import com.garrito.kiteworks.presentation.cleanPresentation.rename.RenameActivity;

public final class RenameInjector {
    public static void setRenameTarget(RenameActivity renameActivity, RenameWorkspaceFragmentFactory renameWorkspaceFragmentFactory) {
        renameActivity.renameFragmentFactory = renameWorkspaceFragmentFactory;
    }
}
