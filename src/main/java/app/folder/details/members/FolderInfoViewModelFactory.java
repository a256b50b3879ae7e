/*
 * Wraps a Lazy of FolderInfoViewModel for BaseViewModelFactory and reports
 * FolderInfoViewModel.class as the type it serves.
 */
package app.folder.details.members;

import app.di.preview.BaseViewModelFactory;

import dagger.Lazy;

public class FolderInfoViewModelFactory extends BaseViewModelFactory<FolderInfoViewModel> {

  public FolderInfoViewModelFactory(Lazy<FolderInfoViewModel> viewModelProvider) {
    super(viewModelProvider);
  }

  @Override public Class<FolderInfoViewModel> viewModelClass() {
    return FolderInfoViewModel.class;
  }
}
