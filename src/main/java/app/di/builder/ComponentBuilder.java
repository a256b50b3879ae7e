/*
 * Shared builder contract whose setters return the concrete Builder type, so calls chain, as in
 * setStorageModule(s).setNetworkModule(null).
 */
package app.di.builder;

import androidx.annotation.Nullable;

import app.task.manager.base.ErrorCallback;
import app.task.manager.base.StatusCallback;

public interface ComponentBuilder<Builder> {
    Builder setStorageModule(StatusCallback storageModule);

    Builder setNetworkModule(@Nullable ErrorCallback networkModule);
}
