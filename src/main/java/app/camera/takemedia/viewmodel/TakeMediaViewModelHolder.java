/*
 * The view model factory for the capture screen: it passes a lazy TakeMediaViewModel to the base
 * factory and names TakeMediaViewModel as the class it supplies.
 */
package app.camera.takemedia.viewmodel;

import app.di.preview.BaseViewModelFactory;

import dagger.Lazy;

public class TakeMediaViewModelHolder extends BaseViewModelFactory<TakeMediaViewModel> {
    public TakeMediaViewModelHolder(Lazy<TakeMediaViewModel> viewModelProvider) {
        super(viewModelProvider);
    }

    @Override
    public Class<TakeMediaViewModel> viewModelClass() {
        return TakeMediaViewModel.class;
    }
}
