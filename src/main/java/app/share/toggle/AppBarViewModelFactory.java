/*
 * Hands BaseViewModelFactory the Lazy creator it receives and names AppBarViewModel as the class
 * the factory serves.
 */
package app.share.toggle;

import app.di.preview.BaseViewModelFactory;

import dagger.Lazy;

/**
 * The view-model factory for AppBarViewModel.
 */
public class AppBarViewModelFactory extends BaseViewModelFactory<AppBarViewModel> {

    public AppBarViewModelFactory(Lazy<AppBarViewModel> creator) {
        super(creator);
    }

    @Override
    public Class<AppBarViewModel> viewModelClass() {
        return AppBarViewModel.class;
    }
}
