/*
 * Serves the single ActionDispatcher held by its Lazy, but only when the requested class is
 * ActionDispatcher or one of its supertypes.
 */
package app.file.actions;

import app.di.preview.BaseViewModelFactory;

import dagger.Lazy;

/**
 * View-model factory serving ActionDispatcher through a Lazy creator.
 */
public class ActionDispatcherFactory extends BaseViewModelFactory<ActionDispatcher> {

    public ActionDispatcherFactory(Lazy<ActionDispatcher> creator) {
        super(creator);
    }

    @Override
    public Class<ActionDispatcher> viewModelClass() {
        return ActionDispatcher.class;
    }
}
