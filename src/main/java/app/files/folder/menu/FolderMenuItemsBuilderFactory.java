/*
 * Dagger factory that creates a new FolderMenuItemsBuilder on each get() call, while the factory
 * itself is one shared instance reached through InstanceHolder.
 */
package app.files.folder.menu;

import dagger.internal.Factory;

public final class FolderMenuItemsBuilderFactory implements Factory<FolderMenuItemsBuilder> {
  @Override
  public FolderMenuItemsBuilder get() {
    return createModel();
  }

  public static FolderMenuItemsBuilderFactory getInstance() {
    return FolderMenuItemsBuilderFactory.InstanceHolder.getInstance();
  }

  public static FolderMenuItemsBuilder createModel() {
    return new FolderMenuItemsBuilder();
  }

  /**
   * INSTANCE is created when this nested class is first initialized, on the first getInstance()
   * call.
   */
  public static final class InstanceHolder {
   public static final FolderMenuItemsBuilderFactory INSTANCE = new FolderMenuItemsBuilderFactory();

    public static FolderMenuItemsBuilderFactory getInstance() {
      return INSTANCE;
    }
  }
}
