package app.upload.summary;

import app.error.dialog.ErrorDialogFactory;
import app.mapper.FolderMapper;
import app.move.target.MoveTarget;
import file.transfer.FileSelectionFilter;
import file.transfer.FolderListLoader;
import file.transfer.UriItemBuilder;

/**
 * Each get builds a new UploadSummaryViewModel, whose constructor starts loading folders straight
 * away.
 */
public final class UploadSummaryViewModelProvider implements i.b.e_2<UploadSummaryViewModel> {

	public final l.a.a<FolderMapper> settingsProvider;

	public final l.a.a<FolderListLoader> uploaderProvider;

	public final l.a.a<ErrorDialogFactory> navigatorProvider;

	public final l.a.a<MoveTarget> mapperProvider;

	public final l.a.a<UriItemBuilder> folderPickerProvider;
    public final l.a.a<FileSelectionFilter> permissionProvider;

	public UploadSummaryViewModelProvider(
			l.a.a<FolderMapper> settingsProvider,
			l.a.a<FolderListLoader> uploaderProvider,
			l.a.a<ErrorDialogFactory> navigatorProvider,
			l.a.a<MoveTarget> mapperProvider,
			l.a.a<UriItemBuilder> folderPickerProvider,
            l.a.a<FileSelectionFilter> permissionProvider) {

		this.settingsProvider = settingsProvider;
		this.uploaderProvider = uploaderProvider;
		this.navigatorProvider = navigatorProvider;
		this.mapperProvider = mapperProvider;
		this.folderPickerProvider = folderPickerProvider;
        this.permissionProvider = permissionProvider;
    }

	public static UploadSummaryViewModelProvider create(
			l.a.a<FolderMapper> settingsProvider,
			l.a.a<FolderListLoader> uploaderProvider,
			l.a.a<ErrorDialogFactory> navigatorProvider,
			l.a.a<MoveTarget> mapperProvider,
			l.a.a<UriItemBuilder> folderPickerProvider,
            l.a.a<FileSelectionFilter> permissionProvider) {
		return new UploadSummaryViewModelProvider(settingsProvider, uploaderProvider, navigatorProvider, mapperProvider, folderPickerProvider, permissionProvider);
	}


	public static UploadSummaryViewModel newInstance(FolderMapper repository, FolderListLoader folderListLoader, ErrorDialogFactory dialogMapper, MoveTarget errorMapper, UriItemBuilder uploader, FileSelectionFilter fileFilter) {
		return new UploadSummaryViewModel(repository, folderListLoader, dialogMapper, errorMapper, uploader, fileFilter);
	}

	@Override
	public UploadSummaryViewModel get() {
		// Arguments follow the view model constructor order: FolderMapper, FolderListLoader,
		// ErrorDialogFactory, MoveTarget, UriItemBuilder, FileSelectionFilter. settingsProvider
		// through permissionProvider supply them in that order.
		return newInstance(settingsProvider.get(), uploaderProvider.get(), navigatorProvider.get(), mapperProvider.get(), folderPickerProvider.get(), permissionProvider.get());
	}


}
