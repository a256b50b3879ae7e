/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.document.providers;

/**
 * Gives the viewer the bytes of a document from wherever they are kept.
 */
public interface DataProvider {

    /**
     * Size of the document in bytes.
     */
    long getSize();

    /**
     * Reads up to size bytes from the given offset.
     */
    byte[] read(long size, long offset);

    String getUid();

    String getTitle();
}
