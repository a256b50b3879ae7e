/*
 * Backs a file annotation with an optional resource built in the constructor from this annotation
 * and a key, and registered on the native annotation; getFileData reads from that resource. The
 * icon name comes from stored properties, and resizing is turned off.
 */
package app.annotation;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.j0;
import com.pspdfkit.internal.t4;

import app.document.files.FileData;

/**
 * Represents a file annotation in the document.
 */
public class FileAnnotation extends Annotation {

    @Nullable public t4 fileResource;

    /**
     * With a null key no resource is made, so fileResource stays null and getFileData returns
     * null.
     */
    public FileAnnotation(@NonNull j0 propertiesWrapper, boolean importedFromNative, @Nullable String resourceKey) {
        super(propertiesWrapper, importedFromNative);
        if (resourceKey != null) {
            this.fileResource = new t4(this, resourceKey);
            this.getNativeAnnotation().setAnnotationResource(fileResource);
        }
    }

    @NonNull
    @Override
    public AnnotationType getType() {
        return AnnotationType.FILE;
    }

    @Nullable
    public FileData getFileData() {
        // Copies the field under this object's lock before use, so a null check and the read see
        // one value.
        synchronized (this) {
            final t4 resource = fileResource;
            return resource != null ? resource.i() : null;
        }
    }

    /**
     * Returns the name of the icon of this annotation. The default icon is "PushPin"
     *
     * @return File annotation icon name
     */
    @NonNull
    public String getIconName() {
        // Property 4000 holds the icon name; when it is unset, "PushPin" is returned.
        final String iconName = properties.d(4000);
        return iconName == null ? "PushPin" : iconName;
    }

    @Override
    public boolean showsIcon() {
        return true;
    }

    @Override
    public boolean isResizable() {
        return false;
    }

    @Override
    public void onResize(@NonNull RectF oldBoundingBox, @NonNull RectF newBoundingBox) {}
}
