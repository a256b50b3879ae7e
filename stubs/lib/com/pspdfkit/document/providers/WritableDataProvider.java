/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.document.providers;

import java.io.IOException;

/**
 * A DataProvider the viewer can save the document back to.
 */
public interface WritableDataProvider extends DataProvider {

    enum WriteMode {
        REWRITE_FILE,
        APPEND_TO_FILE
    }

    boolean canWrite();

    boolean supportsAppending();

    boolean startWrite(WriteMode mode) throws IOException;

    boolean write(byte[] data);

    boolean finishWrite();
}
