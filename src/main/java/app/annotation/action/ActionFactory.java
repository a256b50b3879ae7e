/*
 * Gives restricted-scope callers one shared Creator whose methods build concrete actions from raw
 * values and return a HideAction's targets. Each create method passes its arguments straight to
 * the matching action constructor. The wildcard sub-action list is cast to a raw List so that a
 * list typed with any subclass of Action is accepted.
 */
package app.annotation.action;

import androidx.annotation.RestrictTo;

import com.pspdfkit.internal.x0;

import java.util.List;

/**
 * This class defines a construction facade for implementations of {@link app.annotation.action.Action}.
 */
@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class ActionFactory {

  // Single shared instance; the Creator keeps no fields, so sharing it needs no synchronization.
  public static final ActionFactory.Creator factory = new ActionFactory.Creator();

  public static final class Creator {

    public final HideAction createHideAction(List<x0> annotationReferences,
                                           boolean shouldHide,
                                           List<? extends Action> subActions) {
      // The raw cast only changes the static type, so the same list object is passed on. A null
      // list becomes empty only when read through getSubActions.
      return new HideAction(annotationReferences, shouldHide, (List)subActions);
    }

    public final GoToEmbeddedAction createGoToEmbeddedAction(String pdfPath,
                                                             int pageIndex,
                                                             boolean newWindow,
                                                             List<? extends Action> subActions) {
      return new GoToEmbeddedAction(pdfPath, pageIndex, newWindow, (List)subActions);
    }

    public final RenditionAction createRenditionAction(app.annotation.action.RenditionAction.Type renditionActionType,
                                                       int annotationObjectNumber,
                                                       String scriptString,
                                                       List<? extends Action> subActions) {
      return new RenditionAction(renditionActionType, annotationObjectNumber, scriptString, (List)subActions);
    }

    public final ImportDataAction createImportDataAction(List<? extends Action> subActions) {
      return new ImportDataAction((List)subActions);
    }

    public final TypedAction createTypedAction(app.annotation.action.TypedAction.Type actionType,
                                               int annotationObjectNumber,
                                               List<? extends Action> subActions) {
      return new TypedAction(actionType, annotationObjectNumber, (List)subActions);
    }

    /**
     * Returns the HideAction's targets list itself, not a copy, so changes to it show in that
     * action's equals and hashCode.
     */
    public final List<x0> getAnnotationReferences(HideAction hideAction) {
      return hideAction.targets;
    }
  }
}
