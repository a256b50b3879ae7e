package h.a.b.h.b.n.recent;

import app.client.core.di.module.viewmodel.factory.BaseViewModelFactory;

import i.a;

/**
 * Factory for RecentFilesViewModel; getViewModelClass tells the base factory which view model
 * class it builds.
 */
public class RecentFilesViewModelProvider extends BaseViewModelFactory<RecentFilesViewModel> {

    public RecentFilesViewModelProvider(a<RecentFilesViewModel> viewModel) {
        super(viewModel);
    }

    @Override
    public Class<RecentFilesViewModel> getViewModelClass() {
        return RecentFilesViewModel.class;
    }
}
