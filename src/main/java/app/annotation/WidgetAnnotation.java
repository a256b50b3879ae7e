package app.annotation;

import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.pdf.forms.FormElement;

import com.pspdfkit.internal.d;
import com.pspdfkit.internal.ih;
import com.pspdfkit.internal.j0;
import com.pspdfkit.internal.s4;
import com.pspdfkit.internal.sb;

import io.reactivex.Maybe;

/**
 * Represents a widget annotation in the document. Widget annotations are used to display and interact with form elements in a PDF document.
 */
public class WidgetAnnotation extends LinkAnnotation {

    /**
     * A resource is attached only when a field name is given. With null, the native annotation
     * gets no resource here.
     */
    public WidgetAnnotation(@NonNull j0 propertiesWrapper, boolean importedFromNative, @Nullable String fullyQualifiedFieldName) {
        super(propertiesWrapper, importedFromNative);
        if (fullyQualifiedFieldName != null) {
            this.getNativeAnnotation().setAnnotationResource(new s4(this, fullyQualifiedFieldName));
        }
    }

    @Override
    @NonNull
    public AnnotationType getType() {
        return AnnotationType.WIDGET;
    }

    /**
     * The color of widget annotation context is defined as widget border color.
     *
     * @param color for widget annotation
     */
    @Override
    public void setColor(@ColorInt int color) {
        // The widget color is stored under the same property key 13 that getColor reads. The value
        // passes through ih.d before it is stored.
        properties.a(13, Integer.valueOf(ih.d(color)));
    }

    /**
     * The color of widget annotation context is defined as widget border color.
     **/
    @Override
    @ColorInt
    public int getColor() {
        // Returns 0 when no color is set.
        return properties.a(13, 0);
    }

    /**
     * Returns the form element associated with this widget annotation.
     *
     * @return A {@link FormElement} for this annotation or {@code null} if there is none or the annotation
     * is not attached to a document.
     */
    @Nullable
    public FormElement getFormElement() {
        // The field is read once, so the null check and the lookup use the same document.
        final sb document = this.document;
        return document == null ? null : document.getFormProvider().getFormElementForAnnotation(this);
    }

    /**
     * Returns the form element associated with this widget annotation asynchronously.
     *
     * @return The {@link FormElement} for this annotation. The result is empty if the annotation
     * is not attached to a document.
     */
    @NonNull
    public Maybe<FormElement> getFormElementAsync() {
        final sb document = this.document;
        // Without a document, the form provider is never asked.
        return document != null ? document.getFormProvider().getFormElementForAnnotationAsync(this) : Maybe.empty();
    }

    /**
     * Returns the font size used to render the form element.
     *
     * @return Font size in points.
     */
    public float getFontSize() {
        // Returns 0 when no font size is stored.
        return properties.a(1002, 0.0F);
    }

    /**
     * Create a new widget annotation.
     *
     * @param pageIndex   Page index of the widget.
     * @param formElementBox Bounding box of the widget annotation.
     */
    public WidgetAnnotation(@IntRange(from = 0) int pageIndex, @NonNull RectF formElementBox) {
        super(pageIndex);
        d.a(formElementBox, "boundingBox");
        // The bounding box goes under property key 9, the same key CircleAnnotation uses for its
        // rect.
        properties.a(9, formElementBox);
    }

}
