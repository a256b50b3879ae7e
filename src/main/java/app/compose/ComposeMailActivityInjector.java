/*
 * Static setters that each assign one dependency to a public field of a ComposeMailActivity, so
 * the activity's fields can be filled from outside after it is built. Each setter writes exactly
 * one field and reads nothing, so they can run in any order. Parameter names differ from the field
 * names; the field named in each body is the one that changes.
 */
package app.compose;

import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.compose.ComposeMailActivity;

import app.prefs.store.MailDraftStore;
import app.mail.presentation.MailPresenter;
import app.folder.list.presenter.FileRouter;
import app.folder.list.presenter.MailRouter;
import mail.detail.actions.MailActionsViewModelFactory;
import app.file.actions.ActionDispatcherFactory;

public final class ComposeMailActivityInjector {

	public static void setPresenter(ComposeMailActivity instance, MailPresenter presenter) {
		instance.mailFactory = presenter;
	}

	public static void setRouter(ComposeMailActivity instance, FileRouter router) {
		instance.dialogCallbacks = router;
	}

	public static void setDataSource(ComposeMailActivity instance, ActionDispatcherFactory dataSource) {
		instance.attachmentFactory = dataSource;
	}

	public static void setDialogFactory(ComposeMailActivity instance, MailRouter dialogFactory) {
		instance.draftCallbacks = dialogFactory;
	}

	public static void setStateHolder(ComposeMailActivity instance, MailActionsViewModelFactory stateHolder) {
		instance.draftFactory = stateHolder;
	}

	public static void setFileManager(ComposeMailActivity instance, MailDraftStore fileManager) {
		instance.stateStore = fileManager;
	}
}
