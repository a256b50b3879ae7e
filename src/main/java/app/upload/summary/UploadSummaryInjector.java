package app.upload.summary;

import com.garrito.kiteworks.presentation.uicore.activities.folder.actions.copy.UploadSummaryActivity;

import app.session.prefs.UserSession;

/**
 * Both methods only assign activity fields, so they must run before the activity reads
 * factory or copyMoveViewModel.
 */
public final class UploadSummaryInjector {

	public static void injectFactory(UploadSummaryActivity instance, UploadSummaryFactory factory) {
		instance.factory = factory;
	}

	public static void injectProvider(UploadSummaryActivity instance, UserSession provider) {
        instance.copyMoveViewModel = provider;
	}
}
