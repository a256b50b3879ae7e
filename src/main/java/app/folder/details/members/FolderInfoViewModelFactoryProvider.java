package app.folder.details.members;

import i.Lazy;
import i.b.DoubleCheck;
import i.b.Factory;

public final class FolderInfoViewModelFactoryProvider
    implements Factory<FolderInfoViewModelFactory> {

  public final l.a.Provider<FolderInfoViewModel> viewModelProvider;

  public FolderInfoViewModelFactoryProvider(
      l.a.Provider<FolderInfoViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static FolderInfoViewModelFactoryProvider create(
      l.a.Provider<FolderInfoViewModel> viewModelProvider) {
    return new FolderInfoViewModelFactoryProvider(viewModelProvider);
  }

  public static FolderInfoViewModelFactory newInstance(
      Lazy<FolderInfoViewModel> viewModelProvider) {
    return new FolderInfoViewModelFactory(viewModelProvider);
  }

  @Override
  public FolderInfoViewModelFactory get() {
    // Each get() wraps the view model provider with DoubleCheck.a into a Lazy and returns a new
    // FolderInfoViewModelFactory around it.
    return newInstance(DoubleCheck.a(viewModelProvider));
  }
}
