package app.folder.details.members;

import i.Lazy;
import i.b.DoubleCheck;
import i.b.Factory;

public final class SelneRaViewModelFactoryProvider
    implements Factory<SelneRaViewModelFactory> {

  public final l.a.Provider<SelneRaViewModel> viewModelProvider;

  public SelneRaViewModelFactoryProvider(
      l.a.Provider<SelneRaViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static SelneRaViewModelFactoryProvider create(
      l.a.Provider<SelneRaViewModel> viewModelProvider) {
    return new SelneRaViewModelFactoryProvider(viewModelProvider);
  }

  public static SelneRaViewModelFactory newInstance(
      Lazy<SelneRaViewModel> viewModelProvider) {
    return new SelneRaViewModelFactory(viewModelProvider);
  }

  @Override
  public SelneRaViewModelFactory get() {
    // Each get() wraps the view model provider with DoubleCheck.a into a Lazy and builds a new
    // SelneRaViewModelFactory around it.
    return newInstance(DoubleCheck.a(viewModelProvider));
  }
}
