/*
 * Base for routers that turn an ActionResult into navigation or UI; dispatch() reads the result
 * type and hands the result to one of four hooks. The primary and secondary hooks forward to
 * optional listeners. The type-two and type-four hooks do nothing here and are left for
 * subclasses, which use the host to start activities and show dialogs and use the ResourceProvider
 * for context and strings. The listeners and the host are plain mutable fields set through the
 * setters.
 */
package app.folder.list.presenter;

import android.content.Intent;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.action.base.ActionResult;
import app.dialog.ConfirmationDialog;
import app.resource.ResourceProvider;
import app.ui.snackbar.SnackbarMessage;

public abstract class BaseRouter<Model> {

    public final ResourceProvider contextProvider;

    /**
     * Typed as ? super Model, so a listener written for a supertype of the router's model can be
     * registered.
     */
    public PrimaryListener<? super Model> primaryListener;
    public SecondaryListener<? super Model> secondaryListener;
    /**
     * This class never null-checks it; set it before dispatching any result whose subclass handler
     * navigates or shows a dialog.
     */
    public RouterHost host;

    public BaseRouter(ResourceProvider contextProvider){
        this.contextProvider = contextProvider;
    }

    public void setHost(RouterHost host) {
        this.host = host;
    }

    public void setPrimaryListener(@Nullable PrimaryListener<? super Model> primaryListener) {
        this.primaryListener = primaryListener;
    }

    public void setSecondaryListener(@Nullable SecondaryListener<? super Model> secondaryListener) {
        this.secondaryListener = secondaryListener;
    }

    // Routes the result to the handler for its result type
    public void dispatch(ActionResult<? extends Model> actionResult) {
        // Types 1 and 3 reach the listeners, while 2 and 4 reach the subclass hooks; any other
        // type is dropped silently.
        switch (actionResult.getType()) {
            case 1:
                notifyPrimary(actionResult);
                break;
            case 3:
                notifySecondary(actionResult);
                break;
            case 2:
                handleTypeTwo(actionResult);
                break;
            case 4:
                handleTypeFour(actionResult);
                break;
            default:
                break;
        }
    }

    @CallSuper
    public void notifyPrimary(ActionResult<? extends Model> actionResult) {
        if (primaryListener != null) {
            primaryListener.onPrimary(actionResult);
        }
    }

    @CallSuper
    public void handleTypeTwo(ActionResult<? extends Model> actionResult) {

    }

    @CallSuper
    public void handleTypeFour(ActionResult<? extends Model> actionResult) {

    }

    @CallSuper
    public void notifySecondary(ActionResult<? extends Model> actionResult) {
        if (secondaryListener != null) {
            secondaryListener.onSecondary(actionResult);
        }
    }

    public interface PrimaryListener<Model> {
        void onPrimary(ActionResult<? extends Model> actionResult);
    }

    public interface SecondaryListener<Model> {
        void onSecondary(ActionResult<? extends Model> actionResult);
    }

    public interface RouterHost {
        void startActivity(Intent intent);

        void startActivityForResult(Intent intent, int requestCode);

        void showMessage2(@NonNull SnackbarMessage snackbarMessage);

        void showDialog(@NonNull ConfirmationDialog.ConfirmationDialogBuilder builder);
    }
}
