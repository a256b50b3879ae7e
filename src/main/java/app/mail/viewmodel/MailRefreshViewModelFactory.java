package app.mail.viewmodel;

import app.di.preview.BaseViewModelFactory;

import i.a;

/**
 * Hands out MailRefreshViewModel instances from the injected provider for the matching model
 * class.
 */
public class MailRefreshViewModelFactory extends BaseViewModelFactory<MailRefreshViewModel> {
    public MailRefreshViewModelFactory(a<MailRefreshViewModel> modelProvider) {
        super(modelProvider);
    }


    @Override
    public Class<MailRefreshViewModel> getModelClass() {
        return MailRefreshViewModel.class;
    }
}
