/*
 * Supplies two TaskFactory instances whose lambdas capture the dependencies passed in, so every
 * task a factory builds shares the same collaborator instances while each call creates a fresh
 * ShortLinkResolver or TokenRegistrar.
 */
package app.export.module;

import app.api.remote.SessionApi;
import app.api.remote.ShortLinkApi;
import app.events.FileHandlerProvider;
import app.events.WorkspaceHandlerProvider;
import app.file.ShortLinkResolver;
import app.mail.service.MailService;
import app.mapper.MailMapper;
import app.mapper.WorkspaceMapper;
import app.session.UserSession;
import app.session.prefs.AccountRepository;
import app.task.core.TaskFactory;
import app.token.TokenRegistrar;

public class ExportModule {
    
    /**
     * The six arguments reach the ShortLinkResolver constructor in the same order, and none is
     * checked for null here.
     */
    public TaskFactory provideShortLinkResolverFactory(ShortLinkApi api, WorkspaceHandlerProvider provider, FileHandlerProvider handler, MailService service, WorkspaceMapper mapper, MailMapper mmMapper){
        return () -> new ShortLinkResolver(api,provider, handler,service,mapper,mmMapper);
    }

    
    /**
     * Builds TokenRegistrar tasks. Its factory class is TokenRegistrarFactoryProvider.
     */
    public TaskFactory provideTokenRegistrarFactory(SessionApi api, UserSession session, AccountRepository repo) {
        return () -> new TokenRegistrar(api, session, repo);
    }
}
