/* Stand-in for the unserved PDF SDK (com.pspdfkit, scrambled h.h names): plain code with only the members the app calls. */
package h.h.f0.inspector;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pspdfkit.ui.inspector.PropertyInspector;

/**
 * Shows a property inspector panel and hides it again.
 */
public abstract class InspectorBase {

    private final PropertyInspector propertyInspector;
    private boolean showing;

    public InspectorBase(Context context, InspectorConfiguration configuration) {
        propertyInspector = new PropertyInspector(context);
        propertyInspector.setVisibility(View.GONE);
    }

    public PropertyInspector getPropertyInspector() {
        return propertyInspector;
    }

    public abstract boolean isBound();

    public boolean isShowing() {
        return showing;
    }

    /**
     * Called before the inspector is shown, to fill it.
     */
    public void onPreparePropertyInspector(PropertyInspector inspector) {
    }

    public void showInspector(boolean animate) {
        if (showing) {
            return;
        }
        showing = true;
        onPreparePropertyInspector(propertyInspector);
        if (showing) {
            propertyInspector.setVisibility(View.VISIBLE);
        }
    }

    public void hideInspector(boolean animate) {
        showing = false;
        propertyInspector.setVisibility(View.GONE);
    }

    public void show() {
        showInspector(true);
    }

    public void hide() {
        hideInspector(true);
    }

    public void onSaveInstanceState(Bundle state) {
        state.putBoolean("PSPDFKit.Inspector.showing", showing);
    }

    public void onRestoreInstanceState(Bundle state) {
        if (state.getBoolean("PSPDFKit.Inspector.showing") && isBound()) {
            show();
        }
    }
}
