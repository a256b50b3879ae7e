package app.share.toggle;

import app.di.preview.BaseViewModelFactory;

import dagger.Lazy;

/**
 * Despite the name, this is the view-model factory for AppBarViewModel.
 */
public class TabsViewModel extends BaseViewModelFactory<AppBarViewModel> {

    public TabsViewModel(Lazy<AppBarViewModel> creator) {
        super(creator);
    }

    @Override
    public Class<AppBarViewModel> viewModelClass() {
        return AppBarViewModel.class;
    }
}
