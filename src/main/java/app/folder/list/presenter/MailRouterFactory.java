/*
 * Dagger factory for MailRouter: get() fetches a ResourceProvider from the injected provider on
 * each call and returns a new MailRouter. The static create() and newInstance() let callers build
 * the factory or the router directly.
 */
package app.folder.list.presenter;

import app.resource.ResourceProvider;
import dagger.internal.Factory;

public final class MailRouterFactory implements Factory<MailRouter> {
    public final javax.inject.Provider<ResourceProvider> contextProvider;

    public MailRouterFactory(javax.inject.Provider<ResourceProvider> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public MailRouter get() {
        return newInstance(contextProvider.get());
    }

    public static MailRouterFactory create(javax.inject.Provider<ResourceProvider> contextProvider) {
        return new MailRouterFactory(contextProvider);
    }

    public static MailRouter newInstance(ResourceProvider context) {
        return new MailRouter(context);
    }
}
