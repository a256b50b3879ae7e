/*
 * Dagger factory that builds a FolderRename from four injected providers. The constructor and
 * create only store them. get() resolves each provider at call time and passes the instances to
 * the static provide, which returns a new FolderRename on every call, so reuse depends only on how
 * the providers are scoped.
 */
package app.mail.compose.factory;

import com.garrito.kiteworks.domain.entity.exception.parser.WorkspaceRenameExceptionParser;

import app.api.remote.RenameApi;
import app.events.WorkspaceHandlerProvider;
import app.ui.common.MailSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComposeDraftRepositoryFactory
    implements Factory<FolderRename> {
  public final Provider<RenameApi> permissionApi;
  public final Provider<WorkspaceHandlerProvider> workspaceHandlerProvider;
  public final Provider<MailSettings> settings;
  public final Provider<WorkspaceRenameExceptionParser> parser;

  public ComposeDraftRepositoryFactory(
      Provider<RenameApi> permissionApi,
      Provider<WorkspaceHandlerProvider> workspaceHandlerProvider,
      Provider<MailSettings> settings,
      Provider<WorkspaceRenameExceptionParser> parser) {
    this.permissionApi = permissionApi;
    this.workspaceHandlerProvider = workspaceHandlerProvider;
    this.settings = settings;
    this.parser = parser;
  }

  public static ComposeDraftRepositoryFactory create(
      Provider<RenameApi> permissionApi,
      Provider<WorkspaceHandlerProvider> workspaceHandlerProvider,
      Provider<MailSettings> settings,
      Provider<WorkspaceRenameExceptionParser> parser) {
    return new ComposeDraftRepositoryFactory(permissionApi, workspaceHandlerProvider, settings, parser);
  }

  public static FolderRename provide(
      RenameApi permissionApi,
      WorkspaceHandlerProvider workspaceHandlerProvider,
      MailSettings settings,
      WorkspaceRenameExceptionParser parser) {
    return new FolderRename(permissionApi, workspaceHandlerProvider, settings, parser);
  }

  @Override
  public FolderRename get() {
    // Arguments are evaluated left to right, so a provider that throws prevents the later ones
    // from being queried and no FolderRename is built.
    return provide(permissionApi.get(), workspaceHandlerProvider.get(), settings.get(), parser.get());
  }
}
