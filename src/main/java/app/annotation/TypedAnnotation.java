/*
 * Wraps an annotation whose kind arrives as a native type: the constructor converts it once and
 * stores the result, which getType then returns unchanged, while resizing does nothing.
 */
package app.annotation;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.j0;
import com.pspdfkit.internal.jni.NativeAnnotationType;
import com.pspdfkit.internal.y7;

public class TypedAnnotation extends Annotation {

    public final AnnotationType annotationType;

    public TypedAnnotation(@NonNull NativeAnnotationType type, @NonNull j0 propertiesWrapper, boolean importedFromNative) {
        super(propertiesWrapper, importedFromNative);
        this.annotationType = y7.a(type);
    }

    @NonNull
    @Override
    public AnnotationType getType() {
        return annotationType;
    }

    @Override
    public void onResize(@NonNull RectF oldBoundingBox, @NonNull RectF newBoundingBox) {
        // Resizing is not supported on plain typed annotations.
    }
}
