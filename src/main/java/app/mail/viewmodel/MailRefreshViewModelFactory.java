/*
 * Binds the base view model factory to MailRefreshViewModel, which is both the class it reports
 * and the type its lazy holder produces.
 */
package app.mail.viewmodel;

import app.di.preview.BaseViewModelFactory;

import dagger.Lazy;

public class MailRefreshViewModelFactory extends BaseViewModelFactory<MailRefreshViewModel> {
    public MailRefreshViewModelFactory(Lazy<MailRefreshViewModel> modelProvider) {
        super(modelProvider);
    }


    @Override
    public Class<MailRefreshViewModel> viewModelClass() {
        return MailRefreshViewModel.class;
    }
}
