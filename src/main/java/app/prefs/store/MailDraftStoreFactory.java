/*
 * Builds a MailDraftStore from a CipherFactory and a Context, both taken from providers when get()
 * runs rather than when the factory is made.
 */
package app.prefs.store;

import android.content.Context;

import app.platform.CipherFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MailDraftStoreFactory implements Factory<MailDraftStore> {
  public final Provider<CipherFactory> cipherFactoryProvider;
  public final Provider<Context> contextProvider;

  public MailDraftStoreFactory(
      Provider<CipherFactory> cipherFactoryProvider, Provider<Context> contextProvider) {
    this.cipherFactoryProvider = cipherFactoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MailDraftStore get() {
    // Each call asks both providers afresh and makes a new store, which is never cached here.
    return newInstance(cipherFactoryProvider.get(), contextProvider.get());
  }

  public static MailDraftStoreFactory create(
      Provider<CipherFactory> cipherFactoryProvider, Provider<Context> contextProvider) {
    return new MailDraftStoreFactory(cipherFactoryProvider, contextProvider);
  }

  public static MailDraftStore newInstance(CipherFactory cipherFactory, Context context) {
    return new MailDraftStore(cipherFactory, context);
  }
}
