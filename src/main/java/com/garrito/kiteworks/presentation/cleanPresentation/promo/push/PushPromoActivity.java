/*
 * Shows a full-screen prompt about push notifications, records the user's answer for the current
 * server and account, and then closes. Dependencies come from a promo component built in
 * createComponent. The view wrapper forwards the two button taps to showPushStep or
 * finishPushPromo. Both of those write the push-enabled flag and the promo count under the
 * session's server and user email, then finish. The back key is swallowed, so the screen closes
 * only through those two buttons.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.promo.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.presentation.uicore.activities.base.InjectedControllerActivity;

import javax.inject.Inject;

import app.di.screens.promo.PromoComponent;
import app.promo.push.PushPromoView;
import app.session.UserSession;
import app.session.prefs.AccountRepository;
import app.task.manager.TaskManager;
import app.token.TokenRegistrar;

public class PushPromoActivity extends InjectedControllerActivity<PushPromoViewWrapper, PromoComponent> implements PushPromoView {

    @Inject
    public TaskManager registry;
    @Inject public UserSession session;
    @Inject public AccountRepository promoStore;


    public static Intent newIntent(final Context context) {
        return new Intent(context, PushPromoActivity.class);
    }


    @Override
    public PromoComponent createComponent() {
        // The network and storage modules receive callbacks created by the base activity.
        return getAppComponent().promoComponentBuilder().setNetworkModule(createErrorCallback()).setStorageModule(createDefaultResultCallback()).build();
    }

    @Override
    public void injectComponent(PromoComponent component) {
        component.inject(this);

        // This must come after inject, because registry stays null until the component fills the
        // injected fields.
        addCallback(registry);
    }

    @Override
    @NonNull
    public PushPromoViewWrapper createPresenter() {
        return new PushPromoViewWrapper(this);
    }

    @Override
    public void onAuthorizedCreate(Bundle savedInstanceState) {
        super.onAuthorizedCreate(savedInstanceState);

        // Registers three handlers for tasks keyed by TokenRegistrar, one per callback shape
        // passed here; none of them takes any action.
        registry.addListener(TokenRegistrar.class,
                (tag, item) -> {
                    // no-op
                },

                (tag, e) -> {
                    // no-op
                },

                (tag, op, progress) -> {
                    // no-op
                });
    }

    @Override
    public void showPushStep() {
        // Declining stores push as disabled and resets the promo count to 0 for this server and
        // email pair.
        promoStore.setPushEnabled(session.getTokenData().getServer(), session.getUser().getEmail(), false);
        promoStore.setPushPromoCount(session.getTokenData().getServer(), session.getUser().getEmail(), 0);
        finish();
    }

    @Override
    public void finishPushPromo() {
        // Accepting stores push as enabled and sets the promo count to 1 for the same server and
        // email pair.
        promoStore.setPushEnabled(session.getTokenData().getServer(), session.getUser().getEmail(), true);
        promoStore.setPushPromoCount(session.getTokenData().getServer(), session.getUser().getEmail(), 1);
        finish();
    }

    /**
     * Leaving this empty stops the back key from closing the screen without an answer.
     */
    @Override
    public void onBackPressed() {
        //no-op
    }
}
