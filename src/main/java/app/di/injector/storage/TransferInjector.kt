/*
 * Injects SharedFilesFragment; its Builder builds the injector without any module.
 */
package app.di.injector.storage

import app.files.folder.SharedFilesFragment

interface TransferInjector {
    fun inject(fragment: SharedFilesFragment)

    interface Builder {
        fun build(): TransferInjector
    }
}
