/*
 * Ties the base view model factory to MailListViewModel: the lazy holder supplies the instance and
 * viewModelClass reports its class.
 */
package app.mail.viewmodel;

import app.di.preview.BaseViewModelFactory;

import dagger.Lazy;

public class MailListViewModelFactory extends BaseViewModelFactory<MailListViewModel> {
    public MailListViewModelFactory(Lazy<MailListViewModel> modelProvider) {
        super(modelProvider);
    }


    @Override
    public Class<MailListViewModel> viewModelClass() {
        return MailListViewModel.class;
    }
}
