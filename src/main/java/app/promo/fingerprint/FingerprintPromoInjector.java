/*
 * Static setters that write dependencies into public fields of FingerprintsPromoActivity, which
 * lives in another package, so those fields must be public for these assignments to compile. Each
 * call overwrites one field with its argument. The field filled follows the parameter type rather
 * than the setter name: setPromoState, for one, stores the TaskManager in eventBus.
 */
package app.promo.fingerprint;

import com.garrito.kiteworks.presentation.cleanPresentation.promo.fingertprint.FingerprintsPromoActivity;

import app.session.UserSession;
import app.session.prefs.AccountRepository;
import app.task.manager.TaskManager;
import security.fingerprint.FingerprintAuthService;

public final class FingerprintPromoInjector {
    public static void setPromoTracker(FingerprintsPromoActivity fingerprintsPromoActivity, AccountRepository accountRepository) {
        fingerprintsPromoActivity.fingerprintSettings = accountRepository;
    }

    public static void setPromoSettings(FingerprintsPromoActivity fingerprintsPromoActivity, FingerprintAuthService fingerprintAuthService) {
        fingerprintsPromoActivity.preferences = fingerprintAuthService;
    }

    public static void setPromoSession(FingerprintsPromoActivity fingerprintsPromoActivity, UserSession userSession) {
        fingerprintsPromoActivity.tokenSession = userSession;
    }

    public static void setPromoState(FingerprintsPromoActivity fingerprintsPromoActivity, TaskManager taskManager) {
        fingerprintsPromoActivity.eventBus = taskManager;
    }
}
