package app.annotation.action;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * An action on an annotation whose kind is given by its Type.
 */
public final class TypedAction extends AnnotationAction {

    public enum Type {
        RICH_MEDIA_EXECUTE
    }

    @NonNull
    public final Type actionType;

    public TypedAction(@NonNull Type actionType, int annotationObjectNumber, @Nullable List<Action> subActions) {
        super(annotationObjectNumber, subActions);
        this.actionType = actionType;
    }

    @NonNull
    @Override
    public ActionType getType() {
        return ActionType.RICH_MEDIA_EXECUTE;
    }
}
