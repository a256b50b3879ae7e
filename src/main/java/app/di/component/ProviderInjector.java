/*
 * Members-injection entry points for three provider classes that the platform constructs; each
 * fills an existing instance's dependencies.
 */
package app.di.component;

import com.garrito.kiteworks.presentation.android.provider.AccFileProvider;
import com.garrito.kiteworks.presentation.android.provider.DataBaseContentProvider;
import com.garrito.kiteworks.presentation.cleanPresentation.docprovider.DocProvider;

public interface ProviderInjector {

  void inject(DocProvider docProvider);

  void injectDatabaseProvider(DataBaseContentProvider dataBaseContentProvider);

  void injectFileProvider(AccFileProvider accFileProvider);
}
