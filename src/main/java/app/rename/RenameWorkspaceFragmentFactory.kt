/*
 * Builds RenameWorkspaceFragment with the injected view model provider its constructor requires.
 * Any other class name falls through to the default FragmentFactory behaviour.
 */
package app.rename

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import javax.inject.Inject

class RenameWorkspaceFragmentFactory @Inject constructor(
    private val renameViewModelFactory: RenameViewModelProvider
) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        if (loadFragmentClass(classLoader, className) == RenameWorkspaceFragment::class.java) {
            RenameWorkspaceFragment(renameViewModelFactory)
        } else {
            super.instantiate(classLoader, className)
        }
}
