/*
 * Serves the MemberActionsDispatcher held by its Lazy when asked for that class or a supertype; a
 * request for any other class throws IllegalArgumentException.
 */
package app.file.actions;

import app.di.preview.BaseViewModelFactory;

import dagger.Lazy;

/**
 * View-model factory serving MemberActionsDispatcher through a Lazy creator.
 */
public class MemberActionsDispatcherFactory extends BaseViewModelFactory<MemberActionsDispatcher> {

    public MemberActionsDispatcherFactory(Lazy<MemberActionsDispatcher> creator) {
        super(creator);
    }

    @Override
    public Class<MemberActionsDispatcher> viewModelClass() {
        return MemberActionsDispatcher.class;
    }
}
