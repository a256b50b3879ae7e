/*
 * Injects AddMediaActionActivity; CoreComponent exposes a ready instance of this injector.
 */
package app.di.injector.addmedia

import com.garrito.kiteworks.presentation.uicore.activities.folder.actions.add.AddMediaActionActivity

interface AddMediaActivityInjector {

    fun inject(activity: AddMediaActionActivity)
}
