package app.annotation;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.j0;
import com.pspdfkit.internal.n0;
import com.pspdfkit.internal.sb;
import com.pspdfkit.utils.Size;

/**
 * Base of all annotations. The values live in a property map (j0) under integer keys, e.g. 9 for
 * the bounding box and 11 for the color; the native handle (n0) wraps the same map.
 */
public abstract class Annotation {

    /**
     * Smallest size a resizable annotation may take.
     */
    public static final Size minimumSize = new Size(16f, 16f);

    @NonNull
    public final j0 properties;

    @Nullable
    public n0 nativeAnnotation;

    /**
     * Set while the annotation belongs to a document.
     */
    @Nullable
    public sb document;

    public int objectNumber = Integer.MIN_VALUE;

    public Annotation(int pageIndex) {
        this.properties = new j0();
        properties.a(0, Integer.valueOf(pageIndex));
    }

    public Annotation(@NonNull j0 properties, boolean importedFromNative) {
        this.properties = properties;
    }

    @NonNull
    public abstract AnnotationType getType();

    @NonNull
    public synchronized n0 getNativeAnnotation() {
        if (nativeAnnotation == null) {
            nativeAnnotation = new n0(this, properties);
        }
        return nativeAnnotation;
    }

    @NonNull
    public n0 getChangeNotifier() {
        return getNativeAnnotation();
    }

    public boolean hasDocument() {
        return document != null;
    }

    /**
     * The page index is kept under property key 0; Integer.MIN_VALUE when none was set.
     */
    public int getPageIndex() {
        return properties.a(0, Integer.MIN_VALUE);
    }

    public int getObjectNumber() {
        return objectNumber;
    }

    @NonNull
    public RectF getBoundingBox() {
        RectF box = new RectF();
        getBoundingBox(box);
        return box;
    }

    public void getBoundingBox(@NonNull RectF out) {
        RectF box = properties.a(9, RectF.class);
        if (box == null) {
            out.setEmpty();
        } else {
            out.set(box);
        }
    }

    public int getColor() {
        return properties.a(11, 0);
    }

    public void setColor(int color) {
        properties.a(11, Integer.valueOf(color));
    }

    public boolean isResizable() {
        return true;
    }

    public boolean showsIcon() {
        return false;
    }

    @NonNull
    public Size getSize() {
        return minimumSize;
    }

    public Annotation copy() {
        throw new UnsupportedOperationException(getType() + " annotations cannot be copied");
    }

    public void onResize(@NonNull RectF oldBoundingBox, @NonNull RectF newBoundingBox) {
    }

    public void onBoundingBoxChange(@NonNull RectF newBoundingBox, @NonNull RectF oldBoundingBox) {
    }

    public void updateRects(@NonNull RectF annotationBox, @NonNull RectF internalRectBox) {
    }
}
