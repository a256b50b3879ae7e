/*
 * Supplies FolderNotificationViewModelFactory objects that receive the view model as a Lazy rather
 * than a ready instance. get() wraps the stored provider with DoubleCheck.lazy, so building a
 * factory builds no view model. The first Lazy.get() builds it, and later calls on that Lazy
 * return the same one. create and newInstance build the parts directly.
 */
package app.folder.notification;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FolderNotificationViewModelFactoryProvider implements Factory<FolderNotificationViewModelFactory> {
    public final Provider<FolderNotificationViewModel> viewModelProvider;

    public FolderNotificationViewModelFactoryProvider(Provider<FolderNotificationViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static FolderNotificationViewModelFactoryProvider create(Provider<FolderNotificationViewModel> viewModelProvider) {
        return new FolderNotificationViewModelFactoryProvider(viewModelProvider);
    }

    public static FolderNotificationViewModelFactory newInstance(Lazy<FolderNotificationViewModel> viewModel) {
        return new FolderNotificationViewModelFactory(viewModel);
    }

    @Override
    public FolderNotificationViewModelFactory get() {
        return newInstance(DoubleCheck.lazy(viewModelProvider));
    }
}
