/*
 * Hosts the mail screens inside a MailBoxRouter and feeds deep links and compose requests into it.
 * The factory methods put a navigation model or a deep link into the arguments. onCreateReady
 * injects the dependencies, builds the router and may open the boxes screen. Then
 * onActivityCreatedReady consumes the deep link first and the navigation model second, removing
 * each key so it acts once. A deep link that arrives before the fragment is added is kept in the
 * arguments for that pass. Back presses and newScreen are delegated to the router.
 */
package app.mail.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.uicore.fragments.navigation.mails.MailBoxRouter;

import app.mapper.MailMapper;
import app.menu.callback.MenuHostMarker;
import app.model.MailMessage;
import app.model.MainNavigationModel;
import app.prefs.store.MailDraftStore;
import app.push.listener.MessageListener;
import app.ui.fragment.base.LifecycleGuardFragment;
import app.ui.fragment.base.state.ParcelableState;
import app.ui.navigation.BackHandler;
import app.ui.navigation2.ScreenProvider;
import app.ui.snackbar.SnackbarMessage;

public class MailHostFragment extends LifecycleGuardFragment implements MenuHostMarker, ScreenProvider, BackHandler {
    public MailBoxRouter mailRouter;
    public MailMapper session;
    public MailDraftStore searchFilter;

    /**
     * The empty Bundle matters: onCreateReady opens the boxes screen by default only when the
     * arguments exist and are empty and there is no saved state.
     */
    public static MailHostFragment newInstance() {
        MailHostFragment fragment = new MailHostFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * The key makes the arguments non-empty, so onCreateReady does not open the boxes screen by
     * default. consumeNavigationModel later opens compose with this model.
     */
    public static MailHostFragment newInstanceWithNavigation(@Nullable MainNavigationModel navigationModel) {
        MailHostFragment fragment = new MailHostFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg_navigation_model", navigationModel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A non-null deep link makes onCreateReady open the boxes screen first. consumeDeepLink then
     * navigates further from there.
     */
    public static MailHostFragment newInstanceWithDeepLink(@Nullable ParcelableState<MailMessage> deepLink) {
        MailHostFragment fragment = new MailHostFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg_deep_link", deepLink);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isBlocking() {
        return false;
    }

    /**
     * Returns whatever the router reports, so back is consumed only when the router handled it.
     */
    @Override
    public boolean canHandleBack() {
        return mailRouter.onBackPressed();
    }

    @Override
    public MessageListener newScreen() {
        return mailRouter;
    }

    /**
     * With a message, saves its mapped form to the draft store and opens the details screen for
     * its key and box. Without a message, opens the boxes screen on the tab named by the state's
     * key. Before the fragment is added, it only stores the state.
     */
    public void openDeepLink(@NonNull ParcelableState<MailMessage> parcelable) {
        if (isAdded()) {
            if (parcelable.getValue() != null) {
                Bundle args = new Bundle();
                searchFilter.saveMailEntity(session.toOutput(parcelable.getValue()));
                args.putString("mail_id", parcelable.getValue().getMessageKey());
                args.putSerializable("box_type", parcelable.getValue().getBox());
                args.putInt("mode", 36);
                mailRouter.navigateWithArgs("details", args);
            } else {
                Bundle args = new Bundle();
                args.putString("mail_tab", parcelable.getKey());
                mailRouter.navigateWithArgs("boxes", args);
            }
        } else {
            // Kept under arg_deep_link so that consumeDeepLink can replay it from
            // onActivityCreatedReady.
            getArguments().putParcelable("arg_deep_link", parcelable);
        }
    }

    /**
     * The key is removed before openDeepLink runs. If the fragment is still not added,
     * openDeepLink puts the key back, so the link is not lost.
     */
    public final void consumeDeepLink() {
        Bundle args = getArguments();
        if (args == null) return;
        ParcelableState<MailMessage> parcelable = args.getParcelable("arg_deep_link");
        if (parcelable == null) return;
        args.remove("arg_deep_link");
        openDeepLink(parcelable);
    }

    public final void consumeNavigationModel() {
        Bundle args = getArguments();
        if (args == null) return;
        MainNavigationModel parcelable = args.getParcelable("arg_navigation_model");
        if (parcelable == null) return;
        args.remove("arg_navigation_model");
        openCompose(parcelable);
    }

    public void openCompose(@NonNull MainNavigationModel navigationModel) {
        Bundle args = new Bundle();
        args.putParcelable("arg_navigation_model", navigationModel);
        mailRouter.navigateWithArgs("compose", args);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 333 with resultCode -1 (Activity.RESULT_OK) and a data Intent shows a
        // snackbar. A missing result_bundle extra reads as -1, so no message appears. A value of
        // 12 shows the save-draft message and 11 the sent message.
        if (requestCode == 333 && resultCode == -1 && data != null) {
            if (data.getIntExtra("result_bundle",-1) == 12)
                showMessage2(new SnackbarMessage(R.string.sendMail_success_saveDraft, 4));
            else if (data.getIntExtra("result_bundle",-1) == 11)
                showMessage2(new SnackbarMessage(R.string.sendMail_success, 4));
        }
        // Runs for every result, whatever the request code, so the progress indicator is always
        // cleared here.
        hideProgress();
        super.onActivityResult(requestCode,resultCode, data);
    }

    @Override
    public void onActivityCreatedReady(Bundle savedInstanceState) {
        super.onActivityCreatedReady(savedInstanceState);
        // The deep link is handled before the navigation model, so a compose request navigates
        // after any deep-link screen.
        consumeDeepLink();
        consumeNavigationModel();
    }

    @Override
    public void onCreateReady(@Nullable Bundle savedInstanceState) {
        super.onCreateReady(savedInstanceState);
        // Injection runs before the router is built and before any deep link can use session or
        // searchFilter.
        getComponent().getContactsComponent().inject(this);
        mailRouter = new MailBoxRouter(this, R.id.coordinatorLayout);
        ParcelableState<MailMessage> deepLinkParcel = null;
        Bundle args = getArguments();
        if (args != null)
            deepLinkParcel = args.getParcelable("arg_deep_link");
        // Example: newInstance() on first creation has empty arguments and no saved state, so
        // boxes opens. After recreation, savedInstanceState is non-null, so boxes opens again only
        // if a deep link is still pending.
        if ((savedInstanceState == null && args != null && args.isEmpty()) || deepLinkParcel != null) {
            mailRouter.navigate("boxes");
        }
    }

    @Nullable
    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mail_host, null);
    }
}
