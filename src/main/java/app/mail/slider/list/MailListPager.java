/*
 * Lets BaseViewModelFactory produce MailListLoader view models from a lazily created loader.
 */
package app.mail.slider.list;

import app.di.preview.BaseViewModelFactory;

public class MailListPager extends BaseViewModelFactory<MailListLoader> {
    public MailListPager(dagger.Lazy<MailListLoader> creator) {
        super(creator);
    }

    @Override
    public Class<MailListLoader> viewModelClass() {
        return MailListLoader.class;
    }
}
