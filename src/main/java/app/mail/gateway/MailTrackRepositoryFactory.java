package app.mail.gateway;

import com.garrito.kiteworks.domain.entity.mapper.MailTrackKWMapper;

import client.mobile.app.domain.session.UserSession;
import client.mobile.app.domain.session.gateway.mail.MailTrackHelper;
import app.api.remote.FileApi;

import i.b.e_2;

import l.a.a;

/**
 * Builds MailRepository from four injected dependencies. Each get() call reads every dependency
 * again and constructs a new repository.
 */
public final class MailTrackRepositoryFactory implements e_2<MailRepository> {
    public final a<UserSession> contextProvider;

    public final a<FileApi> serviceProvider;

    public final a<MailTrackHelper> helperProvider;

    public final a<MailTrackKWMapper> mapperProvider;

    public MailTrackRepositoryFactory(a<UserSession> contextProvider,
                                      a<FileApi> serviceProvider,
                                      a<MailTrackHelper> helperProvider,
                                      a<MailTrackKWMapper> mapperProvider) {
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
        this.helperProvider = helperProvider;
        this.mapperProvider = mapperProvider;
    }

    public static MailTrackRepositoryFactory create(a<UserSession> contextProvider,
                                                    a<FileApi> serviceProvider,
                                                    a<MailTrackHelper> helperProvider,
                                                    a<MailTrackKWMapper> mapperProvider) {
        return new MailTrackRepositoryFactory(contextProvider, serviceProvider, helperProvider, mapperProvider);
    }

    /**
     * Builds a repository directly from concrete dependencies, without going through the stored
     * fields.
     */
    public static MailRepository newInstance(UserSession context,
                                             FileApi service,
                                             MailTrackHelper helper,
                                             MailTrackKWMapper mapper) {
        return new MailRepository(context, service, helper, mapper);
    }

    @Override
    public MailRepository get() {
        // Argument order must match the MailRepository constructor: context, service, helper,
        // mapper.
        return newInstance(contextProvider.get(),
                serviceProvider.get(),
                helperProvider.get(),
                mapperProvider.get());
    }
}
