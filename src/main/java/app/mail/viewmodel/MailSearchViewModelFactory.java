package app.mail.viewmodel;

import app.di.preview.BaseViewModelFactory;

import i.a;

/**
 * Hands out MailSearchViewModel instances from the injected provider for the matching model class.
 */
public class MailSearchViewModelFactory extends BaseViewModelFactory<MailSearchViewModel> {
    public MailSearchViewModelFactory(a<MailSearchViewModel> modelProvider) { super(modelProvider); }

    @Override
    public Class<MailSearchViewModel> getModelClass() {
        return MailSearchViewModel.class;
    }
}
