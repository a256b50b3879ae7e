/*
 * Stores a FileStorage into an AccFileProvider's fileStore field by plain assignment, without any
 * checks.
 */
package app.android.provider;

import com.garrito.kiteworks.presentation.android.provider.AccFileProvider;

import app.storage.files2.FileStorage;

public final class AccFileProviderInjector {

  public static void injectFileStore(AccFileProvider accFileProvider, FileStorage fileStorage) {
    accFileProvider.fileStore = fileStorage;
  }

}
