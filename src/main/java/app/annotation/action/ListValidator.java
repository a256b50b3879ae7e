package app.annotation.action;

import java.util.List;

import io.reactivex.functions.Function;

/**
 * Passes a list of annotations on as an iterable.
 */
public final class ListValidator implements Function {
  public static final ListValidator instance = new ListValidator();

  @Override
  public final Object apply(Object o) {
    // This is an unchecked cast, so input that is not a List throws ClassCastException.
    List list = (List) o;
    AnnotationAction.validateList(list);
    return list;
  }
}
