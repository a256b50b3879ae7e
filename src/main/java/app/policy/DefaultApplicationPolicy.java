/*
 * Policy that permits both defined application events: text copy and paste, and annotation
 * exchange through the system clipboard.
 */
package app.policy;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.d;
import com.pspdfkit.utils.PdfLog;

public class DefaultApplicationPolicy extends ApplicationPolicy {

    @Override
    public boolean allows(@NonNull ApplicationEvent event) {
        d.a(event, "event", null);

        switch (event) {
            case TEXT_COPY_PASTE:
            case ANNOTATION_COPY_PASTE_SYSTEM_INTEGRATION:
                return true;

            // Reached only by an event value not listed above; it is logged as an error and
            // refused.
            default:
                PdfLog.e(
                        "DefaultApplicationPolicy",
                        "event %s not included in current policy: %s",
                        event,
                        DefaultApplicationPolicy.class.getSimpleName());
                return false;
        }
    }

}
