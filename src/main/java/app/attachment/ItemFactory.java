/*
 * Binds the view model factory base class to AttachmentViewModel, passing it a lazily built
 * instance and reporting the created class.
 */
package app.attachment;

import app.di.preview.BaseViewModelFactory;
import dagger.Lazy;

public class ItemFactory extends BaseViewModelFactory<AttachmentViewModel> {
  public ItemFactory(Lazy<AttachmentViewModel> viewModelProvider) {
    super(viewModelProvider);
  }

  @Override
  public Class<AttachmentViewModel> viewModelClass() {
    return AttachmentViewModel.class;
  }
}
