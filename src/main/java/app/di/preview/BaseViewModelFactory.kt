package app.di.preview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Lazy

/**
 * Hands out the one view model its Lazy holds, for the class viewModelClass names (or a supertype).
 */
abstract class BaseViewModelFactory<T : ViewModel>(private val viewModel: Lazy<T>) : ViewModelProvider.Factory {

    abstract fun viewModelClass(): Class<T>

    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        if (modelClass.isAssignableFrom(viewModelClass())) {
            return viewModel.get() as VM
        }
        throw IllegalArgumentException("Unknown ViewModel class " + modelClass.name)
    }
}
