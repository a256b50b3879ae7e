package h.a.b.h.b.n.recent;

import app.di.preview.BaseViewModelFactory;

import dagger.Lazy;

/**
 * Factory for RecentFilesViewModel; viewModelClass tells the base factory which view model
 * class it builds.
 */
public class RecentFilesViewModelProvider extends BaseViewModelFactory<RecentFilesViewModel> {

    public RecentFilesViewModelProvider(Lazy<RecentFilesViewModel> viewModel) {
        super(viewModel);
    }

    @Override
    public Class<RecentFilesViewModel> viewModelClass() {
        return RecentFilesViewModel.class;
    }
}
