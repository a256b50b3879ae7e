package app.mail.slider.list;

/**
 * Builds a MailListPager from loaderProvider. Each get() call returns a new pager.
 */
public final class MailListPagerFactory implements i.b.e_2<MailListPager> {
    public final l.a.a<MailListLoader> loaderProvider;

    public MailListPagerFactory(l.a.a<MailListLoader> loaderProvider) {
        this.loaderProvider = loaderProvider;
    }

    @Override
    public MailListPager get() {
        return newPager(i.b.d.a(loaderProvider));
    }

    public static MailListPagerFactory create(l.a.a<MailListLoader> loaderProvider) {
        return new MailListPagerFactory(loaderProvider);
    }

    /**
     * Static path for callers that already hold the wrapper.
     */
    public static MailListPager newPager(i.a<MailListLoader> loaderProvider) {
        return new MailListPager(loaderProvider);
    }
}
