/*
 * Keeps the view models a screen obtained from a ViewModelProvider, in the order added, and finds
 * them later by class.
 */
package app.viewmodel2;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.rateapp.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class ViewModelRegistry {
    public final List<BaseViewModel> viewModels = new ArrayList<BaseViewModel>();

    public List<BaseViewModel> getViewModels() {
        return viewModels;
    }

    public <T extends BaseViewModel> T addViewModel(ViewModelProvider provider, @NonNull Class<T> modelClass) {
        final T viewModel = provider.get(modelClass);
        // The provider returns the same instance for a class within one store, so adding the same
        // class twice throws.
        if (this.viewModels.contains(viewModel)) {
            throw new RuntimeException("You can't add view model twice");
        }
        this.viewModels.add(viewModel);
        return viewModel;
    }

    public <T extends BaseViewModel> T findViewModel(@NonNull Class<T> viewModelClass) {
        for (BaseViewModel viewModel : viewModels) {
            // A superclass or interface also matches; the first registered match wins, and no
            // match throws.
            if (viewModelClass.isAssignableFrom(viewModel.getClass())) {
                return (T) viewModel;
            }
        }
        throw new RuntimeException("Can't find viewModel by this class " + viewModelClass);
    }
}
