/*
 * Describes a document that can be reached by URI, stream or PSPDFKit data provider. Each accessor
 * throws NotImplementedError unless an implementation overrides it, so callers must use the one
 * their source supports.
 */
package app.document.source

import android.net.Uri
import com.pspdfkit.document.providers.DataProvider
import java.io.InputStream

interface DocumentSource {
    /**
     * Location of the document.
     */
    fun getUri(): Uri {
        throw NotImplementedError("getUri not implemented by ${this.javaClass}")
    }

    fun openStream(): InputStream {
        throw NotImplementedError("getInputStream not implemented by ${this.javaClass}")
    }
    /**
     * Get data provider for PSPDFKit.
     */
    fun getPdfDataProvider(): DataProvider {
        throw NotImplementedError("getPdfDataProvider not implemented by ${this.javaClass}")
    }
}
