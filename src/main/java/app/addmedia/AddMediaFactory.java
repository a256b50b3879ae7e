package app.addmedia;

/**
 * Each get builds a new AddMediaViewModelFactory. provider.get is never called here, so no view
 * model is created yet.
 */
public final class AddMediaFactory implements i.b.e_2<AddMediaViewModelFactory> {

	public final l.a.a<AddMediaViewModel> provider;


	public AddMediaFactory(l.a.a<AddMediaViewModel> provider) {

		this.provider = provider;
	}

	public static AddMediaFactory create(l.a.a<AddMediaViewModel> provider) {
		return new AddMediaFactory(provider);
	}


	public static AddMediaViewModelFactory newInstance(i.a<AddMediaViewModel> viewModelProvider) {
		return new AddMediaViewModelFactory(viewModelProvider);
	}

	@Override
	public AddMediaViewModelFactory get() {
		return newInstance(i.b.d.a(provider));
	}


}
