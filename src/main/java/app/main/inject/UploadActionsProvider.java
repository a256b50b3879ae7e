/*
 * Dagger factory producing an UploadActionsViewModelFactory that holds the view model behind a
 * Lazy instead of creating it at once.
 */
package app.main.inject;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadActionsProvider implements Factory<UploadActionsViewModelFactory> {
    public final Provider<UploadActionsViewModel> viewModelProvider;

    public UploadActionsProvider(Provider<UploadActionsViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static UploadActionsProvider create(Provider<UploadActionsViewModel> viewModelProvider) {
        return new UploadActionsProvider(viewModelProvider);
    }

    public static UploadActionsViewModelFactory newInstance(Lazy<UploadActionsViewModel> viewModel) {
        return new UploadActionsViewModelFactory(viewModel);
    }

    @Override
    public UploadActionsViewModelFactory get() {
        // DoubleCheck.lazy creates the view model on the Lazy's first get and returns the same one
        // afterwards, and each call here makes a new Lazy.
        return newInstance(DoubleCheck.lazy(viewModelProvider));
    }
}
