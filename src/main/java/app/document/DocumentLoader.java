/*
 * Opens an ImageDocumentSource into a document, either directly or as a lazy RxJava Single.
 * openDocumentAsync runs openDocument, which delegates to loadDocument, inside the Single. It then
 * maps the result through ImageDocumentMapper, which calls validateDocument to return the same
 * object as a DocumentProvider and rethrow any failure unwrapped.
 */
package app.document;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.d;
import com.pspdfkit.internal.e8;
import com.pspdfkit.internal.rb;

import java.io.IOException;

import io.reactivex.Single;

/**
 * Utility class with several methods to load and open documents.
 */
public final class DocumentLoader {

    public static rb openDocument(Context context, ImageDocumentSource documentSource)
            throws Exception {
        return DocumentLoader.loadDocument(context, documentSource);
    }

    /**
     * Opens a document as a reactive single-value source.
     */
    @NonNull
    public static Single<DocumentProvider> openDocumentAsync(@NonNull final Context context, @NonNull final ImageDocumentSource documentSource) {
        app.pdf.Sdk.ensureInitialized();
        d.a(context, "context", null);
        d.a(documentSource, "source", null);

        final Context applicationContext = context.getApplicationContext();

        // fromCallable waits until subscription to load, and delivers an exception from
        // openDocument, such as an IOException, as onError. The lambda captures only the
        // application context.
        return Single.fromCallable(() -> DocumentLoader.openDocument(applicationContext, documentSource)).map(ImageDocumentMapper.INSTANCE);
    }

    public static rb loadDocument(@NonNull Context context, @NonNull ImageDocumentSource documentSource) throws IOException {
        d.a(context, "context", null);
        d.a(documentSource, "documentSource", null);

        // Create document with given source
        return rb.a(e8.a(context, documentSource));
    }

    public static DocumentProvider asDocument(rb document) throws Exception {
        return document;
    }

    public static DocumentProvider validateDocument(rb document) {
        try {
            return DocumentLoader.asDocument(document);
        }
        catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * T has no bound at the call site, so the compiler treats it as unchecked and asks for no
     * throws clause. The erased cast then throws the original throwable unchanged, and the return
     * type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T)t;
    }
}
