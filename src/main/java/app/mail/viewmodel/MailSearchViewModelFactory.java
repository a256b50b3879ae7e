/*
 * Binds the base view model factory to MailSearchViewModel, reporting that class and taking the
 * instance from its lazy holder.
 */
package app.mail.viewmodel;

import app.di.preview.BaseViewModelFactory;

import dagger.Lazy;

public class MailSearchViewModelFactory extends BaseViewModelFactory<MailSearchViewModel> {
    public MailSearchViewModelFactory(Lazy<MailSearchViewModel> modelProvider) { super(modelProvider); }

    @Override
    public Class<MailSearchViewModel> viewModelClass() {
        return MailSearchViewModel.class;
    }
}
