/*
 * Supplies WorkspaceRenameExceptionParser instances to Dagger by fetching a ResourceProvider from
 * the injected provider on each get() call and passing it to the parser's constructor.
 */
package com.garrito.kiteworks.domain.entity.exception.parser;

import app.resource.ResourceProvider;

import dagger.internal.Factory;

public final class WorkspaceRenameExceptionParser_Factory implements Factory<WorkspaceRenameExceptionParser> {
  private final javax.inject.Provider<ResourceProvider> resourcesManagerProvider;

  public WorkspaceRenameExceptionParser_Factory(javax.inject.Provider<ResourceProvider> resourcesManagerProvider) {
    this.resourcesManagerProvider = resourcesManagerProvider;
  }

  public static WorkspaceRenameExceptionParser_Factory create(javax.inject.Provider<ResourceProvider> resourcesManagerProvider) {
    return new WorkspaceRenameExceptionParser_Factory(resourcesManagerProvider);
  }

  public static WorkspaceRenameExceptionParser newInstance(ResourceProvider resourcesManager) {
    return new WorkspaceRenameExceptionParser(resourcesManager);
  }

  @Override
  public WorkspaceRenameExceptionParser get() {
    // Each call asks the provider again and builds a new parser, so nothing is cached here; any
    // sharing of the resource provider depends on how that provider is scoped.
    return newInstance(resourcesManagerProvider.get());
  }
}
