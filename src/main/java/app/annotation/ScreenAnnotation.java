/*
 * Represents a screen media annotation. It only passes its constructor arguments to
 * MediaAnnotation and reports SCREEN as its type.
 */
package app.annotation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.j0;

public class ScreenAnnotation extends MediaAnnotation {
    public ScreenAnnotation(@NonNull j0 nativeAnnotation, boolean updateNative, @Nullable String uuid) {
        super(nativeAnnotation, updateNative, uuid);
    }

    @Override
    @NonNull
    public AnnotationType getType() {
        return AnnotationType.SCREEN;
    }
}
