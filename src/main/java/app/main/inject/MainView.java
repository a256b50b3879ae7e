/*
 * View contract for the main screen: callers push alert deep-link items, a workspace folder or a
 * mail result, each in a nullable ParcelableState, or ask for a refresh.
 */
package app.main.inject;

import androidx.annotation.Nullable;

import app.model.AlertDeepLinkWrapper;
import app.model.MailMessage;
import app.model.MainNavigationModel;
import app.model.WorkspaceItem;
import app.ui.fragment.base.state.ParcelableState;
import app.lifecycle.ViewWrapper;

public interface MainView extends ViewWrapper.WrapperBridge {

    void showItems(@Nullable ParcelableState<AlertDeepLinkWrapper> state);

    void showFolder(@Nullable ParcelableState<WorkspaceItem> state);

    void refreshContent();

    void showResult(@Nullable ParcelableState<MailMessage> state, @Nullable MainNavigationModel model);
}
