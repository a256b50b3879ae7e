package app.upload.summary;

/**
 * Each get returns a new UploadSummaryFactory. viewModelProvider is handed on without calling get,
 * so no view model is built here.
 */
public final class UploadSummaryFactoryProvider implements i.b.e_2<UploadSummaryFactory> {

	public final l.a.a<UploadSummaryViewModel> viewModelProvider;


	public UploadSummaryFactoryProvider(l.a.a<UploadSummaryViewModel> viewModelProvider) {

		this.viewModelProvider = viewModelProvider;
	}

	public static UploadSummaryFactoryProvider create(l.a.a<UploadSummaryViewModel> viewModelProvider) {
		return new UploadSummaryFactoryProvider(viewModelProvider);
	}


	public static UploadSummaryFactory newInstance(i.a<UploadSummaryViewModel> provider) {
		return new UploadSummaryFactory(provider);
	}

	@Override
	public UploadSummaryFactory get() {
		return newInstance(i.b.d.a(viewModelProvider));
	}


}
