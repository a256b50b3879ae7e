/*
 * Creates UploadSummaryFactory instances for injection, giving each one a lazy handle over the
 * view model provider.
 */
package app.upload.summary;

public final class UploadSummaryFactoryProvider implements dagger.internal.Factory<UploadSummaryFactory> {

	public final javax.inject.Provider<UploadSummaryViewModel> viewModelProvider;


	public UploadSummaryFactoryProvider(javax.inject.Provider<UploadSummaryViewModel> viewModelProvider) {

		this.viewModelProvider = viewModelProvider;
	}

	public static UploadSummaryFactoryProvider create(javax.inject.Provider<UploadSummaryViewModel> viewModelProvider) {
		return new UploadSummaryFactoryProvider(viewModelProvider);
	}


	public static UploadSummaryFactory newInstance(dagger.Lazy<UploadSummaryViewModel> provider) {
		return new UploadSummaryFactory(provider);
	}

	@Override
	public UploadSummaryFactory get() {
		// Each get wraps the provider in a new DoubleCheck lazy, so every returned factory
		// memoizes its own view model on first use instead of sharing one.
		return newInstance(dagger.internal.DoubleCheck.lazy(viewModelProvider));
	}


}
