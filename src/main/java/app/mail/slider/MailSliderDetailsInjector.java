/*
 * Sets the dependencies of a MailSliderDetailsFragment by writing each given object straight into
 * one of its fields, with one static method per field. Nothing is checked, so a null argument is
 * stored as is, and a second call for the same field replaces the first value. The methods do not
 * depend on each other, so their order is free. Each one must run before the fragment uses the
 * field it sets.
 */
package app.mail.slider;

import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.fragment.carousel.MailSliderDetailsFragment;

import app.folder.action.viewmodel.ActionViewModelFactory;
import app.folder.list.presenter.MailRouter;
import app.mail.slider.list.MailListPager;
import app.mail.viewmodel.MailSearchViewModelFactory;
import app.mapper.MailMapper;
import app.prefs.store.MailDraftStore;
import app.session.prefs.UserSession;
import app.ui.menu.mail.MailMenu;
import mail.detail.actions.MailActionsViewModelFactory;

public final class MailSliderDetailsInjector {
    /**
     * The target field is chosen by this method, not by the parameter's name, so match arguments
     * by their declared type.
     */
    public static void injectPager(MailSliderDetailsFragment fragment, MailRouter pager) {
        fragment.mailLifecycleHelper = pager;
    }

    public static void injectDetailsBinding(MailSliderDetailsFragment fragment, MailMenu detailsBinding) {
        fragment.attachmentActionsProvider = detailsBinding;
    }

    public static void injectSliderHandler(MailSliderDetailsFragment fragment, MailActionsViewModelFactory sliderHandler) {
        fragment.mailActionsViewModelFactory = sliderHandler;
    }

    public static void injectRepository(MailSliderDetailsFragment fragment, MailMapper repository) {
        fragment.mailModelFactory = repository;
    }

    public static void injectSliderNavigator(MailSliderDetailsFragment fragment, MailDraftStore sliderNavigator) {
        fragment.mailEntityProvider = sliderNavigator;
    }

    /**
     * Only the dagger.Lazy wrapper is stored, so no MailListPager exists until the fragment first
     * calls get on it.
     */
    public static void injectPagerProvider(MailSliderDetailsFragment fragment, dagger.Lazy<MailListPager> pagerProvider) {
        fragment.attachmentViewModelFactory = pagerProvider;
    }

    public static void injectSliderStore(MailSliderDetailsFragment fragment, ActionViewModelFactory sliderStore) {
        fragment.detailsViewModelProvider = sliderStore;
    }

    /**
     * As with the pager, the search view model factory stays unresolved until the fragment calls
     * get on this Lazy.
     */
    public static void injectSliderProvider(MailSliderDetailsFragment fragment, dagger.Lazy<MailSearchViewModelFactory> sliderProvider) {
        fragment.mailboxViewModelFactory = sliderProvider;
    }

    public static void injectSliderAnalytics(MailSliderDetailsFragment fragment, UserSession sliderAnalytics) {
        fragment.sessionInfo = sliderAnalytics;
    }
}
