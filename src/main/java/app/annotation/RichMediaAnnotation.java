package app.annotation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.j0;

public class RichMediaAnnotation extends MediaAnnotation {
    /**
     * The uuid may be null and is handed unchanged to MediaAnnotation.
     */
    public RichMediaAnnotation(@NonNull j0 nativeAnnotation, boolean updateNative, @Nullable String uuid) {
        super(nativeAnnotation, updateNative, uuid);
    }

    @Override
    @NonNull
    public AnnotationType getType() {
        // Fixed type that tells this media annotation apart from SCREEN.
        return AnnotationType.RICHMEDIA;
    }
}
