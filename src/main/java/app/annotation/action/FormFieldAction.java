/*
 * Base for actions that work on the form fields named in a list. getFormElementsAsync looks up
 * each name through the document's form provider by fully qualified name and gathers the matches
 * into one list.
 */
package app.annotation.action;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.document.Document;
import app.pdf.forms.FormField;

import com.pspdfkit.internal.d;
import com.pspdfkit.internal.sb;

import io.reactivex.Observable;

import java.util.List;
import java.util.Objects;

import io.reactivex.Single;
import io.reactivex.MaybeSource;

/**
 * An action for manipulating a form field.
 */
public abstract class FormFieldAction extends Action {

  @NonNull public final List<String> fieldNames;

  public FormFieldAction(@NonNull List<String> fieldNames, @Nullable List<Action> subActions) {
    super(subActions);
    d.a((Object) fieldNames, "fieldNames");
    this.fieldNames = fieldNames;
  }

  @NonNull
  public List<String> getFieldNames() {
    return fieldNames;
  }

  @NonNull
  public Single<List<FormField>> getFormElementsAsync(@NonNull Document pdfDocument) {
    // A name with no matching field emits nothing from flatMapMaybe, so the result can be shorter
    // than fieldNames. The work is subscribed on a scheduler taken from the document cast to sb.
    return Observable.fromIterable(this.fieldNames).flatMapMaybe(
      name -> findFormFieldAsync(pdfDocument, name)).toList().subscribeOn(((sb) pdfDocument).b(5));
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof FormFieldAction)) {
      return false;
    }

    FormFieldAction that = (FormFieldAction) o;
    // Equality compares only the field names in list order; sub-actions and the subclass are not
    // considered.
    return Objects.equals(fieldNames, that.fieldNames);
  }

  @Override
  public int hashCode() {
    return Objects.hash(fieldNames);
  }

  @Override
  public String toString() {
    return "fieldNames=" + fieldNames;
  }

  public static MaybeSource<FormField> findFormFieldAsync(Document pdfDocument, String formFieldName) throws Exception {
    return pdfDocument.getFormProvider().getFormFieldWithFullyQualifiedNameAsync(formFieldName);
  }
}
