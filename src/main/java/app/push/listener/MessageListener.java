/*
 * Redeclares Navigator's two navigation methods with nullness annotations: the route must be
 * non-null, while the bundle may be null.
 */
package app.push.listener;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.navigation.Navigator;

public interface MessageListener extends Navigator {

    @Override
    void navigateWithArgs(@NonNull String route, @Nullable Bundle bundle);

    @Override
    void navigate(@NonNull String route);
}
