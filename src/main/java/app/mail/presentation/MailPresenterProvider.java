package app.mail.presentation;

import i.b.d;
import i.b.e_2;

import l.a.a;

/**
 * Builds one MailPresenter per get call from the held ComposeMailViewModel provider.
 */
public final class MailPresenterProvider implements e_2<MailPresenter> {
    public final a<ComposeMailViewModel> provider;

    public MailPresenterProvider(a<ComposeMailViewModel> provider) {
        this.provider = provider;
    }

    public static MailPresenterProvider create(a<ComposeMailViewModel> provider) {
        return new MailPresenterProvider(provider);
    }

    public static MailPresenter newInstance(i.a<ComposeMailViewModel> provider) {
        return new MailPresenter(provider);
    }

    @Override
    public MailPresenter get() {
        // newInstance takes an i.a, not the l.a.a held here, hence the d.a call.
        return newInstance(d.a(provider));
    }
}
