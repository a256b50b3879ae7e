/*
 * Makes MailListPager instances for dagger from a MailListLoader provider. Each pager gets its own
 * lazy wrapper around that provider.
 */
package app.mail.slider.list;

public final class MailListPagerFactory implements dagger.internal.Factory<MailListPager> {
    public final javax.inject.Provider<MailListLoader> loaderProvider;

    public MailListPagerFactory(javax.inject.Provider<MailListLoader> loaderProvider) {
        this.loaderProvider = loaderProvider;
    }

    @Override
    public MailListPager get() {
        // DoubleCheck.lazy creates the loader on the first get of this Lazy and returns that same
        // loader afterwards. Each call here builds a new pager with a separate Lazy.
        return newPager(dagger.internal.DoubleCheck.lazy(loaderProvider));
    }

    public static MailListPagerFactory create(javax.inject.Provider<MailListLoader> loaderProvider) {
        return new MailListPagerFactory(loaderProvider);
    }

    public static MailListPager newPager(dagger.Lazy<MailListLoader> loaderProvider) {
        return new MailListPager(loaderProvider);
    }
}
