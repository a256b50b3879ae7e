/*
 * Hands BaseViewModelFactory a lazily resolved FileActionPresenter and reports
 * FileActionPresenter.class as the view model class it builds.
 */
package app.file.actions;

import app.di.preview.BaseViewModelFactory;

import dagger.Lazy;

public class FileActionPresenterFactory extends BaseViewModelFactory<FileActionPresenter> {
    public FileActionPresenterFactory(Lazy<FileActionPresenter> presenterProvider) {
        super(presenterProvider);
    }
    @Override
    public Class<FileActionPresenter> viewModelClass() {
        return FileActionPresenter.class;
    }
}
