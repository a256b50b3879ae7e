/*
 * Static helpers that set dependencies directly on the fields of a BaseReviewMediaActivity, for
 * any wrapper subtype, with one field per method. injectWrapper sets fileManager from a
 * FileStorage. injectMediaDelegate sets fileTypeFilter from a UserSession. injectUploader sets
 * eventBus from a TaskManager.
 */
package app.camera.review;

import com.garrito.kiteworks.presentation.cleanPresentation.camera.review.BaseReviewMediaActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.camera.review.wrapper.BaseReviewMediaWrapper;

import app.session.prefs.UserSession;
import app.storage.files2.FileStorage;
import app.task.manager.TaskManager;

public final class ReviewMediaInjector {

    public static <Wrapper extends BaseReviewMediaWrapper> void injectWrapper(BaseReviewMediaActivity<Wrapper> instance, FileStorage fileManager) {
        instance.fileManager = fileManager;
    }

    public static <Wrapper extends BaseReviewMediaWrapper> void injectMediaDelegate(BaseReviewMediaActivity<Wrapper> instance, UserSession fileTypeFilter) {
        instance.fileTypeFilter = fileTypeFilter;
    }

    public static <Wrapper extends BaseReviewMediaWrapper> void injectUploader(BaseReviewMediaActivity<Wrapper> instance, TaskManager eventBus) {
        instance.eventBus = eventBus;
    }
}
