package app.mail.compose.settings;

import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.compose.fragments.ComposeMailFragment;

import app.prefs.store.MailDraftStore;
import app.session.prefs.UserSession;
import app.compose.HtmlConverter;
import app.compose.mail.AccessPolicy;
import app.mail.presentation.MailPresenter;
import app.folder.list.presenter.FileRouter;
import app.folder.list.presenter.MailRouter;
import app.mapper.MailAttachmentMapper;
import app.mapper.MailMapper;
import mail.detail.actions.MailActionsViewModelFactory;
import app.file.actions.ActionViewModel;

/**
 * Writes each dependency into a public field of the fragment; calling a setter again replaces the
 * earlier value.
 */
public final class ComposeMailFragmentInjector {

    public static void setPresenter(ComposeMailFragment instance, MailPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void setOptions(ComposeMailFragment instance, AccessPolicy options) {
        instance.options = options;
    }

    public static void setRouter(ComposeMailFragment instance, FileRouter router) {
        instance.router = router;
    }

    public static void setInteractor(ComposeMailFragment instance, ActionViewModel interactor) {
        instance.interactor = interactor;
    }

    public static void setViewModel(ComposeMailFragment instance, HtmlConverter viewModel) {
        instance.viewModel = viewModel;
    }

    public static void setDialogFactory(ComposeMailFragment instance, MailRouter dialogFactory) {
        instance.dialogFactory = dialogFactory;
    }

    public static void setStateHolder(ComposeMailFragment instance, MailActionsViewModelFactory stateHolder) {
        instance.stateHolder = stateHolder;
    }

    public static void setPreferences(ComposeMailFragment instance, MailAttachmentMapper preferences) {
        instance.preferences = preferences;
    }

    public static void setResources(ComposeMailFragment instance, MailMapper resources) {
        instance.resources = resources;
    }

    public static void setFileManager(ComposeMailFragment instance, MailDraftStore fileManager) {
        instance.fileManager = fileManager;
    }

    public static void setAdapter(ComposeMailFragment instance, UserSession adapter) {
        instance.adapter = adapter;
    }
}
