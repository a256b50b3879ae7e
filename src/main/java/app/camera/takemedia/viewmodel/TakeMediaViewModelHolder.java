package app.camera.takemedia.viewmodel;

import app.di.preview.BaseViewModelFactory;

import i.a;

/**
 * Supplies TakeMediaViewModel.class to the base factory together with the provider.
 */
public class TakeMediaViewModelHolder extends BaseViewModelFactory<TakeMediaViewModel> {
    public TakeMediaViewModelHolder(a<TakeMediaViewModel> viewModelProvider) {
        super(viewModelProvider);
    }

    @Override
    public Class<TakeMediaViewModel> getViewModelClass() {
        return TakeMediaViewModel.class;
    }
}
