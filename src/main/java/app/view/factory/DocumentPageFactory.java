/*
 * Wraps the given page index in a new page source.
 */
package app.view.factory;

import com.pspdfkit.internal.p0;
import com.pspdfkit.internal.q0;

public final class DocumentPageFactory {

    public static p0 createPageSource(int pageIndex) {
        return new q0(pageIndex);
    }
}
