/*
 * Static setters that fill three public fields of PushPromoActivity, each with its argument. The
 * field filled follows the parameter type, not the setter name: setPushSession stores the
 * TaskManager in registry.
 */
package app.promo.push;

import com.garrito.kiteworks.presentation.cleanPresentation.promo.push.PushPromoActivity;

import app.session.UserSession;
import app.session.prefs.AccountRepository;
import app.task.manager.TaskManager;

public final class PushPromoInjector {
    public static void setPushTracker(PushPromoActivity pushPromoActivity, AccountRepository accountRepository) {
        pushPromoActivity.promoStore = accountRepository;
    }

    public static void setPushSettings(PushPromoActivity pushPromoActivity, UserSession userSession) {
        pushPromoActivity.session = userSession;
    }

    public static void setPushSession(PushPromoActivity pushPromoActivity, TaskManager taskManager) {
        pushPromoActivity.registry = taskManager;
    }
}
