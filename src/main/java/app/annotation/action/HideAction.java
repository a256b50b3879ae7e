/*
 * Hides or shows a set of targets given as x0 references. resolveAnnotations turns those
 * references into annotations on a scheduler taken from the document and stores each emitted list
 * in resolvedAnnotations. Later calls return that cached list instead of resolving again. Targets
 * with a name are matched against form elements, while targets without one are looked up by object
 * number in a single batch.
 */
package app.annotation.action;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.annotation.Annotation;
import app.document.Document;
import app.pdf.forms.FormElement;

import com.pspdfkit.internal.e0;
import com.pspdfkit.internal.sb;
import com.pspdfkit.internal.x0;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import io.reactivex.ObservableSource;

/**
 * An action that hides / shows annotations and form elements.
 */
public final class HideAction extends Action {

  public final boolean shouldHide;
  @NonNull public final List<x0> targets;
  /**
   * Cache of the resolved annotations; it stays null until the first resolution emits. It is not
   * part of equals or hashCode.
   */
  @Nullable public List<Annotation> resolvedAnnotations;

  public HideAction(@NonNull List<x0> targets, boolean shouldHide, @Nullable List<Action> subActions) {
    super(subActions);
    this.shouldHide = shouldHide;
    this.targets = targets;
  }

  @Override
  @NonNull
  public ActionType getType() {
    return ActionType.HIDE;
  }

  public boolean isShouldHide() {
    return shouldHide;
  }

  @NonNull
  public Observable<List<Annotation>> resolveAnnotations(@NonNull Document pdfDocument) {
    // defer postpones the lookup until subscription, so each subscriber sees the cache as it
    // stands at that moment.
    return Observable.defer(() -> this.resolveTargets(pdfDocument)).subscribeOn(((sb)pdfDocument).b(5)).doOnNext(this::setResolvedAnnotations);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof HideAction)) {
      return false;
    }
    HideAction that = (HideAction) o;
    return shouldHide == that.shouldHide && Objects.equals(targets, that.targets);
  }

  @Override
  public int hashCode() {
    return Objects.hash(shouldHide, targets);
  }

  @Override
  public String toString() {
    return "HideAction{shouldHide=" + shouldHide + ", targets=" + targets + '}';
  }

  private void setResolvedAnnotations(@NonNull List resolvedAnnotations) throws Exception {
    this.resolvedAnnotations = resolvedAnnotations;
  }

  private ObservableSource<List<Annotation>> resolveTargets(Document document) throws Exception {
    // Only the cache read is locked; the resolution below runs outside the lock.
    synchronized(this) {
      List<Annotation> resolvedAnnotations = this.resolvedAnnotations;
      if (resolvedAnnotations != null) {
        return Observable.just(resolvedAnnotations);
      }
    }

    // A set, so an annotation matched by several references appears once in the result.
    HashSet resolved = new HashSet<>(this.targets.size());
    // When this flag from e0 is false, named references are skipped entirely and only
    // object-number references resolve.
    boolean shouldFilterAnnotations = e0.j().g();
    HashSet<Integer> objectNumbers = new HashSet<>(this.targets.size());
    for (x0 reference : this.targets) {
      String name = reference.a();
      // References without a name are resolved by object number.
      if (TextUtils.isEmpty(name)) {
        objectNumbers.add(reference.c());
        continue;
      }
      if (!shouldFilterAnnotations) {
        continue;
      }
      for (FormElement element : document.getFormProvider().getFormElements()) {
        // A form element matches if its field name, its field's fully qualified name, its own name
        // or its own fully qualified name equals the reference name, ignoring case.
        if (element.getFormField().getName().equalsIgnoreCase(name) || element.getFormField().getFullyQualifiedName().equalsIgnoreCase(name) || element.getName().equalsIgnoreCase(name) || element.getFullyQualifiedName().equalsIgnoreCase(name)) {
          resolved.add(element.getAnnotation());
        }
      }
    }

    if (!objectNumbers.isEmpty()) {
      // All unnamed references are fetched in one provider call, made only when at least one
      // exists.
      resolved.addAll(document.getAnnotationProvider().getAnnotations(objectNumbers));
    }

    return Observable.just(new ArrayList(resolved));
  }
}
