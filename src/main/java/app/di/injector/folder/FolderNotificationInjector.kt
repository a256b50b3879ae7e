/*
 * Injects FolderNotificationActivity. Its Builder also extends the generic ComponentBuilder,
 * parameterised with itself, and setFilter takes a FolderNotificationFactory and returns the
 * builder so the call chains into build.
 */
package app.di.injector.folder

import app.di.builder.ComponentBuilder
import app.di.foldernotification.FolderNotificationFactory
import com.garrito.kiteworks.presentation.cleanPresentation.foldernotification.FolderNotificationActivity

interface FolderNotificationInjector {

    fun inject(activity: FolderNotificationActivity)

    interface Builder : ComponentBuilder<Builder> {
        fun setFilter(module: FolderNotificationFactory): Builder
        fun build(): FolderNotificationInjector
    }

}
