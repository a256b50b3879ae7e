/*
 * Base for actions that point at one annotation by object number. findAnnotationAsync asks the
 * document's annotation provider for that single number and flattens the returned list with
 * ListValidator. It then emits the first element, or completes empty when the list has none.
 */
package app.annotation.action;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.annotation.Annotation;
import app.document.Document;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import io.reactivex.Maybe;

/**
 * An action targeted to the given object number.
 */
public abstract class AnnotationAction extends Action {
  public final int objectNumber;

  public AnnotationAction(int objectNumber, @Nullable List<Action> subActions) {
    super(subActions);
    this.objectNumber = objectNumber;
  }

  public int getObjectNumber() {
    return this.objectNumber;
  }

  @NonNull
  public Maybe<Annotation> findAnnotationAsync(@NonNull Document pdfDocument) {
    return pdfDocument.getAnnotationProvider().getAnnotationsAsync(Collections.singletonList(this.objectNumber)).flatMapIterable(ListValidator.instance).firstElement();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof AnnotationAction)) {
      return false;
    }

    AnnotationAction that = (AnnotationAction) o;
    // Equality looks only at the object number. Sub-actions and the concrete subclass are ignored,
    // so two different subclasses with the same number compare equal.
    return this.objectNumber == that.objectNumber;
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.objectNumber);
  }

  public static Iterable checkList(List list) throws Exception {
    return list;
  }

  /**
   * checkList declares Exception, so any throwable is rethrown unchecked through sneakyThrow
   * instead of being wrapped.
   */
  public static Iterable validateList(List list) {
    Iterable result;
    try {
      result = checkList(list);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }

    return result;
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
