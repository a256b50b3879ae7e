/*
 * Static setter that writes an ActionViewModelFactory into HomeHostFragment's public viewModel
 * field.
 */
package home.host;

import app.folder.action.viewmodel.ActionViewModelFactory;

public final class HomeHostMembersInjector {
    
    public static void injectViewModel(HomeHostFragment instance, ActionViewModelFactory viewModel) {
        instance.viewModel = viewModel;
    }
}
