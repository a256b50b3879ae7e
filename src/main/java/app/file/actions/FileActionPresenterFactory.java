package app.file.actions;

import app.client.core.di.module.preview.base.BaseViewModelFactory;

import i.a;

public class FileActionPresenterFactory extends BaseViewModelFactory<FileActionPresenter> {
    public FileActionPresenterFactory(a<FileActionPresenter> presenterProvider) {
        super(presenterProvider);
    }
    @Override
    public Class<FileActionPresenter> getPresenterClass() {
        return FileActionPresenter.class;
    }
}
