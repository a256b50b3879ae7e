/*
 * Supplies MailActionsViewModel to BaseViewModelFactory, which is given a dagger Lazy for the view
 * model and reads its class from viewModelClass.
 */
package mail.detail.actions;

import app.di.preview.BaseViewModelFactory;

import dagger.Lazy;

public class MailActionsViewModelFactory
    extends BaseViewModelFactory<MailActionsViewModel>{

    public MailActionsViewModelFactory(Lazy<MailActionsViewModel> vmFactory) {
        super(vmFactory);
    }

    @Override
    public Class<MailActionsViewModel> viewModelClass() {
        return MailActionsViewModel.class;
    }
}
