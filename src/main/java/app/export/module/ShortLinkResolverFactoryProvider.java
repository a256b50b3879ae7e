/*
 * Supplies a TaskFactory by reading six dependencies from their providers and passing them, with
 * ExportModule, to provideShortLinkResolverFactory. The constructor and create only store the
 * providers. get() resolves them and hands them to the static proxy, which calls the module and
 * rejects a null result. Callers that already hold resolved values can use the proxy directly and
 * skip the providers.
 */
package app.export.module;

import app.api.remote.ShortLinkApi;
import app.events.FileHandlerProvider;
import app.events.WorkspaceHandlerProvider;
import app.mail.service.MailService;
import app.mapper.MailMapper;
import app.mapper.WorkspaceMapper;
import app.task.core.TaskFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ExportModule.provideShortLinkResolverFactory, the ShortLinkResolver factory.
 * TokenRegistrarFactoryProvider covers provideTokenRegistrarFactory instead.
 */
public final class ShortLinkResolverFactoryProvider implements Factory<TaskFactory> {
    /**
     * Module whose provideShortLinkResolverFactory builds the TaskFactory.
     */
    public final ExportModule module;

    /**
     * The six dependency providers below follow the module method's parameter order, and all six
     * types differ, so an out-of-order argument fails to compile.
     */
    public final Provider<ShortLinkApi> shortLinkApiProvider;

    public final Provider<WorkspaceHandlerProvider> workspaceHandlerProvider;

    public final Provider<FileHandlerProvider> fileHandlerProvider;

    public final Provider<MailService> mailServiceProvider;

    public final Provider<WorkspaceMapper> workspaceMapperProvider;

    public final Provider<MailMapper> mailMapperProvider;

    /**
     * The providers are stored unresolved, and nothing is fetched or null-checked until get() is
     * called.
     */
    public ShortLinkResolverFactoryProvider(ExportModule module, Provider<ShortLinkApi> shortLinkApiProvider, Provider<WorkspaceHandlerProvider> workspaceHandlerProvider, Provider<FileHandlerProvider> fileHandlerProvider, Provider<MailService> mailServiceProvider, Provider<WorkspaceMapper> workspaceMapperProvider, Provider<MailMapper> mailMapperProvider) {
        // Fields are assigned in parameter order, and no argument is checked for null here.
        this.module = module;
        this.shortLinkApiProvider = shortLinkApiProvider;
        this.workspaceHandlerProvider = workspaceHandlerProvider;
        this.fileHandlerProvider = fileHandlerProvider;
        this.mailServiceProvider = mailServiceProvider;
        this.workspaceMapperProvider = workspaceMapperProvider;
        this.mailMapperProvider = mailMapperProvider;
    }

    public static ShortLinkResolverFactoryProvider create(ExportModule module, Provider<ShortLinkApi> shortLinkApiProvider, Provider<WorkspaceHandlerProvider> workspaceHandlerProvider, Provider<FileHandlerProvider> fileHandlerProvider, Provider<MailService> mailServiceProvider, Provider<WorkspaceMapper> workspaceMapperProvider, Provider<MailMapper> mailMapperProvider) {
        // Forwards to the constructor with the arguments unchanged.
        return new ShortLinkResolverFactoryProvider(module, shortLinkApiProvider, workspaceHandlerProvider, fileHandlerProvider, mailServiceProvider, workspaceMapperProvider, mailMapperProvider);
    }

    /**
     * The arguments are passed in the module's parameter order. A null result throws
     * NullPointerException with the message below, which cannot happen while the module returns a
     * lambda.
     */
    public static TaskFactory proxyProvideShortLinkResolverFactory(ExportModule instance, ShortLinkApi api,
                                                          WorkspaceHandlerProvider provider, FileHandlerProvider handler, MailService service, WorkspaceMapper mapper,
                                                          MailMapper mmMapper) {
        // The proxy's parameter names differ from the field names but map one to one: provider is
        // the workspace handler provider, handler is the file handler provider, and mmMapper is
        // the mail mapper.
        return Preconditions.checkNotNull(instance.provideShortLinkResolverFactory(api, provider, handler, service, mapper, mmMapper), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Providers are read left to right in field order, so a provider that throws stops the call
     * before the module runs.
     */
    @Override
    public TaskFactory get() {
        // All six providers are asked again on each call.
        return proxyProvideShortLinkResolverFactory(module, shortLinkApiProvider.get(), workspaceHandlerProvider.get(), fileHandlerProvider.get(), mailServiceProvider.get(), workspaceMapperProvider.get(), mailMapperProvider.get());
    }
}
