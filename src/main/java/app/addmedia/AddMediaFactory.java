/*
 * Supplies an AddMediaViewModelFactory that holds a lazy handle to the view model rather than the
 * view model itself.
 */
package app.addmedia;

public final class AddMediaFactory implements dagger.internal.Factory<AddMediaViewModelFactory> {

	public final javax.inject.Provider<AddMediaViewModel> provider;


	public AddMediaFactory(javax.inject.Provider<AddMediaViewModel> provider) {

		this.provider = provider;
	}

	public static AddMediaFactory create(javax.inject.Provider<AddMediaViewModel> provider) {
		return new AddMediaFactory(provider);
	}


	public static AddMediaViewModelFactory newInstance(dagger.Lazy<AddMediaViewModel> viewModelProvider) {
		return new AddMediaViewModelFactory(viewModelProvider);
	}

	@Override
	public AddMediaViewModelFactory get() {
		// DoubleCheck.lazy wraps the provider so the view model is built on first access and then
		// reused by that handle.
		return newInstance(dagger.internal.DoubleCheck.lazy(provider));
	}


}
