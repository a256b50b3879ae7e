/*
 * Static setters that each assign one dependency to a public field of a ComposeMailFragment:
 * presenter, access policy, routers, action factories, HTML converter, mappers, draft store and
 * user session. Each setter writes one field and reads nothing, so the order of calls does not
 * matter. Parameter names often differ from the field they fill, so the assignment in each body is
 * what decides where a value lands.
 */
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
import app.file.actions.ActionDispatcherFactory;

public final class ComposeMailFragmentInjector {

    public static void setPresenter(ComposeMailFragment instance, MailPresenter presenter) {
        instance.mailFactory = presenter;
    }

    public static void setOptions(ComposeMailFragment instance, AccessPolicy options) {
        instance.accessPolicy = options;
    }

    public static void setRouter(ComposeMailFragment instance, FileRouter router) {
        instance.fileRouter = router;
    }

    public static void setInteractor(ComposeMailFragment instance, ActionDispatcherFactory interactor) {
        instance.actionFactory = interactor;
    }

    /**
     * Stores the HtmlConverter in htmlConverter. ComposeMailModelProvider.get builds a new
     * converter per call, so each injection gets its own instance.
     */
    public static void setViewModel(ComposeMailFragment instance, HtmlConverter viewModel) {
        instance.htmlConverter = viewModel;
    }

    public static void setDialogFactory(ComposeMailFragment instance, MailRouter dialogFactory) {
        instance.mailRouter = dialogFactory;
    }

    public static void setStateHolder(ComposeMailFragment instance, MailActionsViewModelFactory stateHolder) {
        instance.mailActionsFactory = stateHolder;
    }

    /**
     * The MailAttachmentMapper goes into attachmentMapper, despite the parameter name.
     */
    public static void setPreferences(ComposeMailFragment instance, MailAttachmentMapper preferences) {
        instance.attachmentMapper = preferences;
    }

    /**
     * The MailMapper goes into mailMapper.
     */
    public static void setResources(ComposeMailFragment instance, MailMapper resources) {
        instance.mailMapper = resources;
    }

    public static void setFileManager(ComposeMailFragment instance, MailDraftStore fileManager) {
        instance.mailDraftStore = fileManager;
    }

    /**
     * The UserSession goes into userSession.
     */
    public static void setAdapter(ComposeMailFragment instance, UserSession adapter) {
        instance.userSession = adapter;
    }
}
