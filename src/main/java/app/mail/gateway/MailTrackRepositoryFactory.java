/*
 * Builds MailRepository instances for Dagger's injection graph from four providers. Each get call
 * resolves every provider and passes the values to newInstance, which always constructs a new
 * MailRepository, so nothing is cached at this level.
 */
package app.mail.gateway;

import com.garrito.kiteworks.domain.entity.mapper.MailTrackKWMapper;

import app.session.UserSession;
import app.api.remote.FileApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MailTrackRepositoryFactory implements Factory<MailRepository> {
    /**
     * This is the app.session UserSession; helperProvider below supplies the distinct
     * app.session.prefs UserSession, which is why that type is written fully qualified.
     */
    public final Provider<UserSession> contextProvider;

    public final Provider<FileApi> serviceProvider;

    public final Provider<app.session.prefs.UserSession> helperProvider;

    public final Provider<MailTrackKWMapper> mapperProvider;

    public MailTrackRepositoryFactory(Provider<UserSession> contextProvider,
                                      Provider<FileApi> serviceProvider,
                                      Provider<app.session.prefs.UserSession> helperProvider,
                                      Provider<MailTrackKWMapper> mapperProvider) {
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
        this.helperProvider = helperProvider;
        this.mapperProvider = mapperProvider;
    }

    public static MailTrackRepositoryFactory create(Provider<UserSession> contextProvider,
                                                    Provider<FileApi> serviceProvider,
                                                    Provider<app.session.prefs.UserSession> helperProvider,
                                                    Provider<MailTrackKWMapper> mapperProvider) {
        return new MailTrackRepositoryFactory(contextProvider, serviceProvider, helperProvider, mapperProvider);
    }

    /**
     * Arguments follow MailRepository's constructor order: session, file API, preferences session,
     * mapper; because the two UserSession types differ, swapping the first and third fails to
     * compile.
     */
    public static MailRepository newInstance(UserSession context,
                                             FileApi service,
                                             app.session.prefs.UserSession helper,
                                             MailTrackKWMapper mapper) {
        return new MailRepository(context, service, helper, mapper);
    }

    @Override
    public MailRepository get() {
        // Every provider is resolved on each call, in declaration order, before the repository is
        // constructed.
        return newInstance(contextProvider.get(),
                serviceProvider.get(),
                helperProvider.get(),
                mapperProvider.get());
    }
}
