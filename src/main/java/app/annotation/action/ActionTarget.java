/*
 * Wraps one of an annotation or a form element as the target of an action. Each constructor checks
 * its argument with d.a and leaves the other field null. getObjectNumber and equality then work on
 * whichever side is set.
 */
package app.annotation.action;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.annotation.Annotation;
import app.pdf.forms.FormElement;

import com.pspdfkit.internal.d;

import java.util.Objects;

/**
 * A target for an action.
 */
public final class ActionTarget {
  @Nullable public final Annotation annotation;
  @Nullable public final FormElement formElement;

  public ActionTarget(@NonNull Annotation annotation) {
    d.a(annotation, "annotation");
    this.annotation = annotation;
    this.formElement = null;
  }

  public ActionTarget(@NonNull FormElement formElement) {
    d.a(formElement, "formElement");
    this.formElement = formElement;
    this.annotation = null;
  }

  @Nullable
  public Annotation getAnnotation() {
    return this.annotation;
  }

  @Nullable
  public FormElement getFormElement() {
    return this.formElement;
  }

  public int getObjectNumber() {
    if (annotation != null) {
      return annotation.getObjectNumber();
    } else {
      // A form element reports the object number of its own annotation. Integer.MIN_VALUE is the
      // fallback when both fields are null.
      return formElement != null ? formElement.getAnnotation().getObjectNumber() : Integer.MIN_VALUE;
    }
  }

  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ActionTarget)) {
      return false;
    }

    ActionTarget that = (ActionTarget) o;
    // Objects.equals treats two nulls as equal, so a target only matches one of the same kind that
    // wraps an equal object.
    return Objects.equals(annotation, that.annotation) && Objects.equals(formElement, that.formElement);
  }

  @Override public int hashCode() {
    return Objects.hash(annotation, formElement);
  }
}
