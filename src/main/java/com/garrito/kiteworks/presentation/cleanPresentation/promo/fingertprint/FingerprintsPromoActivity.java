/*
 * Activity for the fingerprint promo that injects its dependencies through PromoComponent, shows
 * FingerprintPromoViewWrapper and acts on its two buttons. The OK path starts the TokenCountLoader
 * task through TaskManager. The result arrives at the listener added in onComponentReady: success
 * stores promo count 1 and finishes, while failure opens the system security settings and leaves
 * the activity open. The cancel path stores promo count 0 and finishes at once. Both counts are
 * keyed by the session's server and user email, and back presses are ignored.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.promo.fingertprint;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.presentation.uicore.activities.base.InjectedControllerActivity;

import app.di.screens.promo.PromoComponent;
import app.promo.fingerprint.FingerprintPromoView;
import app.session.UserSession;
import app.session.prefs.AccountRepository;
import security.fingerprint.FingerprintAuthService;
import app.task.core.TaskTag;
import app.task.manager.TaskManager;
import app.task.manager.base.ResultCallback;
import app.util.result.Result;
import app.util.result.ResultConsumer;
import app.token.TokenCountLoader;

import javax.inject.Inject;

public class FingerprintsPromoActivity extends InjectedControllerActivity<FingerprintPromoViewWrapper, PromoComponent> implements FingerprintPromoView {

    public static Intent createIntent(Context context) {
        return new Intent(context, FingerprintsPromoActivity.class);
    }

    @Override
    public PromoComponent createComponent() {
        return getAppComponent().promoComponentBuilder()
                .setNetworkModule(createErrorCallback())
                .setStorageModule(createDefaultResultCallback())
                .build();
    }

    @NonNull
    @Override
    public FingerprintPromoViewWrapper createPresenter() {
        return new FingerprintPromoViewWrapper(this);
    }

    @Override
    public void injectComponent(PromoComponent component) {
        // eventBus is set by component.inject, so injection has to come before addCallback uses
        // it.
        component.inject(this);
        addCallback(eventBus);
    }

    @Override
    public void onComponentReady() {
        super.onComponentReady();
        // TokenCountLoader results are routed to registerHandlers, which splits them into success
        // and failure.
        ResultCallback<Result<Integer, Integer>> resultCallback = this::registerHandlers;
        eventBus.addResultListener(TokenCountLoader.class, resultCallback);
    }

    /**
     * The casts select the ResultConsumer overload for the method references; neither handler uses
     * the Integer value.
     */
    private void registerHandlers(TaskTag taskTag, Result<Integer, Integer> result) {
        result.onSuccess((ResultConsumer<Integer>) this::onFingerprintEnabled);
        result.onFailure((ResultConsumer<Integer>) this::openSecuritySettings);
    }

    @Inject
    public UserSession tokenSession;
    @Inject
    public AccountRepository fingerprintSettings;
    @Inject
    public FingerprintAuthService preferences;
    @Inject
    public TaskManager eventBus;

    /**
     * Success path: records promo count 1 for the current server and user email, then closes the
     * screen.
     */
    private void onFingerprintEnabled(Integer challengeId) {
        fingerprintSettings.setFingerprintPromoCount(tokenSession.getTokenData().getServer(),
                tokenSession.getUser().getEmail(), 1);
        finish();
    }

    /**
     * Does not finish, so returning from security settings lands back on the promo screen.
     */
    private void openSecuritySettings(Integer challengeId) {
        Intent securityIntent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        startActivity(securityIntent);
    }

    @Override
    public void showFingerprintStep() {
        fingerprintSettings.setFingerprintPromoCount(tokenSession.getTokenData().getServer(),
                tokenSession.getUser().getEmail(), 0);
        finish();
    }

    @Override
    public void finishFingerprintPromo() {
        // Does not finish; the screen closes from onFingerprintEnabled once the task succeeds.
        eventBus.startTaskByClass(TokenCountLoader.class, true);
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }
}
