/*
 * Opens a DocumentSource's InputStream for an Rx map step; whoever receives the stream must close
 * it.
 */
package app.mail.preview

import app.document.source.DocumentSource
import io.reactivex.functions.Function
import java.io.InputStream

object ContentStreamMapper : Function<DocumentSource, InputStream> {
    override fun apply(t: DocumentSource): InputStream {
        return t.openStream()
    }
}
