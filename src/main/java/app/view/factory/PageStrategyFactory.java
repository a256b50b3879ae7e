/*
 * Chooses a page strategy from the document's binding edge, the viewer's scroll axis and a
 * low-priority flag, falling back to a default strategy.
 */
package app.view.factory;

import com.pspdfkit.internal.d8;
import com.pspdfkit.internal.i8;
import com.pspdfkit.internal.k8;
import com.pspdfkit.internal.l8;

import viewer.config.ViewerConfig;
import app.view.ScrollAxis;
import app.document.Document;
import app.document.PageEdge;

import kotlin.jvm.internal.Intrinsics;

public final class PageStrategyFactory {

    // Picks the page strategy from the document's page binding and the configured scroll axis.
    public static i8 createPageStrategy(Document document, ViewerConfig configuration, boolean isLowPriorityJob) {
        Intrinsics.checkNotNullParameter(document, "document");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        // Right-edge binding with horizontal scrolling wins regardless of the low-priority flag.
        if (document.getPageBinding() == PageEdge.RIGHT_EDGE && configuration.getOrientation() == ScrollAxis.HORIZONTAL) {
            return new k8(document.getPageCount());
        }
        // Vertical right-edge layouts get this strategy only for low-priority jobs, and it also
        // receives the auto-save setting.
        if (document.getPageBinding() == PageEdge.RIGHT_EDGE && configuration.getOrientation() == ScrollAxis.VERTICAL && isLowPriorityJob) {
            return new l8(document.getPageCount(), configuration.isAutoSaveEnabled());
        }
        // Every other combination, such as another binding or a vertical right-edge job that is
        // not low priority, gets the default.
        return new d8();
    }
}
