/*
 * Dagger factory that assembles UploadSummaryViewModel from six providers. get resolves each
 * provider at call time and hands the results to newInstance, which passes them positionally to
 * the view model constructor. The field names do not describe their contents: settingsProvider
 * supplies the FolderMapper, uploaderProvider the FolderListLoader and navigatorProvider the
 * ErrorDialogFactory. mapperProvider supplies the MoveTarget and folderPickerProvider the
 * UriItemBuilder, so wire them by type.
 */
package app.upload.summary;

import app.error.dialog.ErrorDialogFactory;
import app.mapper.FolderMapper;
import app.move.target.MoveTarget;
import file.transfer.FileSelectionFilter;
import file.transfer.FolderListLoader;
import file.transfer.UriItemBuilder;

public final class UploadSummaryViewModelProvider implements dagger.internal.Factory<UploadSummaryViewModel> {

	public final javax.inject.Provider<FolderMapper> settingsProvider;

	public final javax.inject.Provider<FolderListLoader> uploaderProvider;

	public final javax.inject.Provider<ErrorDialogFactory> navigatorProvider;

	public final javax.inject.Provider<MoveTarget> mapperProvider;

	public final javax.inject.Provider<UriItemBuilder> folderPickerProvider;
    public final javax.inject.Provider<FileSelectionFilter> permissionProvider;

	/**
	 * Parameters follow the view model constructor's order, which places the UriItemBuilder before
	 * the FileSelectionFilter.
	 */
	public UploadSummaryViewModelProvider(
			javax.inject.Provider<FolderMapper> settingsProvider,
			javax.inject.Provider<FolderListLoader> uploaderProvider,
			javax.inject.Provider<ErrorDialogFactory> navigatorProvider,
			javax.inject.Provider<MoveTarget> mapperProvider,
			javax.inject.Provider<UriItemBuilder> folderPickerProvider,
            javax.inject.Provider<FileSelectionFilter> permissionProvider) {

		this.settingsProvider = settingsProvider;
		this.uploaderProvider = uploaderProvider;
		this.navigatorProvider = navigatorProvider;
		this.mapperProvider = mapperProvider;
		this.folderPickerProvider = folderPickerProvider;
        this.permissionProvider = permissionProvider;
    }

	public static UploadSummaryViewModelProvider create(
			javax.inject.Provider<FolderMapper> settingsProvider,
			javax.inject.Provider<FolderListLoader> uploaderProvider,
			javax.inject.Provider<ErrorDialogFactory> navigatorProvider,
			javax.inject.Provider<MoveTarget> mapperProvider,
			javax.inject.Provider<UriItemBuilder> folderPickerProvider,
            javax.inject.Provider<FileSelectionFilter> permissionProvider) {
		return new UploadSummaryViewModelProvider(settingsProvider, uploaderProvider, navigatorProvider, mapperProvider, folderPickerProvider, permissionProvider);
	}


	/**
	 * Every parameter has a distinct type, so an order that drifts from the UploadSummaryViewModel
	 * constructor fails at compile time rather than at run time.
	 */
	public static UploadSummaryViewModel newInstance(FolderMapper repository, FolderListLoader folderListLoader, ErrorDialogFactory dialogMapper, MoveTarget errorMapper, UriItemBuilder uploader, FileSelectionFilter fileFilter) {
		return new UploadSummaryViewModel(repository, folderListLoader, dialogMapper, errorMapper, uploader, fileFilter);
	}

	@Override
	public UploadSummaryViewModel get() {
		// Nothing is cached: each get resolves all six providers and builds a new view model, and
		// that view model's constructor starts its folder load right away.
		return newInstance(settingsProvider.get(), uploaderProvider.get(), navigatorProvider.get(), mapperProvider.get(), folderPickerProvider.get(), permissionProvider.get());
	}


}
