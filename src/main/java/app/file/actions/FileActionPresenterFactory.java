package app.file.actions;

import app.client.core.di.module.preview.base.BaseViewModelFactory;

import dagger.Lazy;

public class FileActionPresenterFactory extends BaseViewModelFactory<FileActionPresenter> {
    public FileActionPresenterFactory(Lazy<FileActionPresenter> presenterProvider) {
        super(presenterProvider);
    }
    @Override
    public Class<FileActionPresenter> getPresenterClass() {
        return FileActionPresenter.class;
    }
}
