package app.file.actions;

import app.di.preview.BaseViewModelFactory;

import dagger.Lazy;

/**
 * View-model factory serving MemberActionsDispatcher through a Lazy creator.
 */
public class MemberActionsViewModel extends BaseViewModelFactory<MemberActionsDispatcher> {

    public MemberActionsViewModel(Lazy<MemberActionsDispatcher> creator) {
        super(creator);
    }

    @Override
    public Class<MemberActionsDispatcher> viewModelClass() {
        return MemberActionsDispatcher.class;
    }
}
