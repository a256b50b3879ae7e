/*
 * Injection contract with one inject method for the transfers fragment and no builder.
 */
package app.di.screens.upload;

import app.di.factory.TransfersFragment;

public interface UploadComponent {
    void inject(TransfersFragment fragment);
}
