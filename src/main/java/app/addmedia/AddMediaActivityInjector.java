package app.addmedia;

import com.garrito.kiteworks.presentation.uicore.activities.folder.actions.add.AddMediaActionActivity;

public final class AddMediaActivityInjector {

	/**
	 * Writes the field directly, so it must run before the activity reads viewModelFactory.
	 */
	public static void injectPresenter(AddMediaActionActivity instance, AddMediaViewModelFactory presenterFactory) {
		instance.viewModelFactory = presenterFactory;
	}
}
