package app.annotation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.j0;

/**
 * Base of annotations that carry media content (rich media, screen), identified by an id that
 * names their content.
 */
public abstract class MediaAnnotation extends Annotation {

    @Nullable
    public final String mediaId;

    public MediaAnnotation(@NonNull j0 properties, boolean importedFromNative, @Nullable String mediaId) {
        super(properties, importedFromNative);
        this.mediaId = mediaId;
    }
}
