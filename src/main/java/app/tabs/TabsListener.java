/*
 * Callbacks that pass a fab, a toolbar with a dock length, and a header view. The fab and the
 * header view may be null.
 */
package app.tabs;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public interface TabsListener {
    void setFab(@Nullable FloatingActionButton fab);
    void setToolbar(@NonNull Toolbar toolbar, int dockLength);
    void setHeaderView(@Nullable View view);
}
