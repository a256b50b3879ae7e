/*
 * Provides the view-model factory base with a lazily created ComposeMailViewModel and reports
 * ComposeMailViewModel as the class it builds.
 */
package app.mail.presentation;

import app.di.preview.BaseViewModelFactory;

import dagger.Lazy;

public class MailPresenter extends BaseViewModelFactory<ComposeMailViewModel> {

    public MailPresenter(Lazy<ComposeMailViewModel> viewModelCreator) {
        super(viewModelCreator);
    }

    @Override
    public Class<ComposeMailViewModel> viewModelClass() {
        return ComposeMailViewModel.class;
    }
}
