package app.folder.details.members;

import app.di.preview.BaseViewModelFactory;

import dagger.Lazy;

/**
 * Hands out SelneRaViewModel through the Lazy given to BaseViewModelFactory.
 */
public class SelneRaViewModelFactory extends BaseViewModelFactory<SelneRaViewModel> {

  public SelneRaViewModelFactory(Lazy<SelneRaViewModel> viewModelProvider) {
    super(viewModelProvider);
  }

  @Override public Class<SelneRaViewModel> viewModelClass() {
    return SelneRaViewModel.class;
  }
}
