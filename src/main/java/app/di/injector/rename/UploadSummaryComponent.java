/*
 * Injection contract with a single inject method for the upload summary activity and no builder.
 */
package app.di.injector.rename;

import com.garrito.kiteworks.presentation.uicore.activities.folder.actions.copy.UploadSummaryActivity;

public interface UploadSummaryComponent {
    void inject(UploadSummaryActivity uploadSummaryActivity);
}
