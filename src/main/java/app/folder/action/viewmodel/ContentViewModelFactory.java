package app.folder.action.viewmodel;

import app.di.preview.BaseViewModelFactory;

import dagger.Lazy;

/**
 * Hands the base factory a Lazy creator. viewModelClass tells it which class it serves.
 */
public class ContentViewModelFactory extends BaseViewModelFactory<ContentViewModel> {

    public ContentViewModelFactory(Lazy<ContentViewModel> creator) {
        super(creator);
    }

    @Override
    public Class<ContentViewModel> viewModelClass() {
        return ContentViewModel.class;
    }
}
