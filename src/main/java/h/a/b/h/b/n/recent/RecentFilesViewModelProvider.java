package h.a.b.h.b.n.recent;

import app.client.core.di.module.viewmodel.factory.BaseViewModelFactory;

import dagger.Lazy;

/**
 * Factory for RecentFilesViewModel; getViewModelClass tells the base factory which view model
 * class it builds.
 */
public class RecentFilesViewModelProvider extends BaseViewModelFactory<RecentFilesViewModel> {

    public RecentFilesViewModelProvider(Lazy<RecentFilesViewModel> viewModel) {
        super(viewModel);
    }

    @Override
    public Class<RecentFilesViewModel> getViewModelClass() {
        return RecentFilesViewModel.class;
    }
}
