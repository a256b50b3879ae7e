/*
 * Combines the wrapper bridge and tabs host contracts in one view.
 */
package files.content.routing;

import app.lifecycle.ViewWrapper;
import app.tabs.TabsHost;

public interface AllFilesView extends ViewWrapper.WrapperBridge, TabsHost {
}
