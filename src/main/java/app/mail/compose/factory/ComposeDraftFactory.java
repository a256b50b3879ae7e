/*
 * Dagger factory that builds a FileRename from six injected providers. The constructor and create
 * only store the providers. get() resolves each provider at call time and hands the results to
 * provide, which constructs a new FileRename on every call, so any reuse of instances comes from
 * the providers themselves. provide is static, so callers holding ready instances can skip the
 * providers entirely.
 */
package app.mail.compose.factory;

import com.garrito.kiteworks.domain.entity.exception.parser.WorkspaceRenameExceptionParser;

import app.account.repo.FileRepository;
import app.api.remote.RenameApi;
import app.events.FileHandlerProvider;
import app.resource.ResourceProvider;
import app.ui.common.MailSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComposeDraftFactory
    implements Factory<FileRename> {
  public final Provider<RenameApi> permissionApi;
  public final Provider<ResourceProvider> resources;
  public final Provider<FileHandlerProvider> fileHandlerProvider;
  public final Provider<MailSettings> settings;
  public final Provider<FileRepository> fileRepository;
  public final Provider<WorkspaceRenameExceptionParser> parser;

  /**
   * The public constructor and the static create are equivalent, and neither resolves a provider.
   */
  public ComposeDraftFactory(
      Provider<RenameApi> permissionApi,
      Provider<ResourceProvider> resources,
      Provider<FileHandlerProvider> fileHandlerProvider,
      Provider<MailSettings> settings,
      Provider<FileRepository> fileRepository,
      Provider<WorkspaceRenameExceptionParser> parser) {
    this.permissionApi = permissionApi;
    this.resources = resources;
    this.fileHandlerProvider = fileHandlerProvider;
    this.settings = settings;
    this.fileRepository = fileRepository;
    this.parser = parser;
  }

  public static ComposeDraftFactory create(
      Provider<RenameApi> permissionApi,
      Provider<ResourceProvider> resources,
      Provider<FileHandlerProvider> fileHandlerProvider,
      Provider<MailSettings> settings,
      Provider<FileRepository> fileRepository,
      Provider<WorkspaceRenameExceptionParser> parser) {
    return new ComposeDraftFactory(permissionApi, resources, fileHandlerProvider, settings, fileRepository, parser);
  }

  public static FileRename provide(
      RenameApi permissionApi,
      ResourceProvider resources,
      FileHandlerProvider fileHandlerProvider,
      MailSettings settings,
      FileRepository fileRepository,
      WorkspaceRenameExceptionParser parser) {
    return new FileRename(permissionApi, resources, fileHandlerProvider, settings, fileRepository, parser);
  }

  @Override
  public FileRename get() {
    // Providers are queried left to right in the order permissionApi, resources,
    // fileHandlerProvider, settings, fileRepository, parser, and a provider that throws stops
    // construction before the remaining ones are asked.
    return provide(permissionApi.get(), resources.get(), fileHandlerProvider.get(), settings.get(), fileRepository.get(), parser.get());
  }
}
