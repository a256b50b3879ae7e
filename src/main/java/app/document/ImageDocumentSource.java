/*
 * Wraps a single DataProvider for an image document; the field is public and final, and
 * getDataProvider returns that same instance.
 */
package app.document;

import androidx.annotation.NonNull;

import com.pspdfkit.document.providers.DataProvider;

/**
 * The source an image document is read from.
 */
public class ImageDocumentSource {

    @NonNull
    public final DataProvider dataProvider;

    public ImageDocumentSource(@NonNull DataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    @NonNull
    public DataProvider getDataProvider() {
        return dataProvider;
    }
}
