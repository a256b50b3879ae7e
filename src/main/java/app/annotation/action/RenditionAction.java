package app.annotation.action;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.sb;

import java.util.List;

import app.annotation.Annotation;
import io.reactivex.Maybe;

/**
 * Plays, stops, pauses or resumes the media of the annotation it targets.
 */
public final class RenditionAction extends AnnotationAction {

    public enum Type {
        PLAY,
        STOP,
        PAUSE,
        RESUME
    }

    @NonNull
    public final Type renditionActionType;

    @Nullable
    public final String javascript;

    public RenditionAction(@NonNull Type renditionActionType, int annotationObjectNumber, @Nullable String javascript, @Nullable List<Action> subActions) {
        super(annotationObjectNumber, subActions);
        this.renditionActionType = renditionActionType;
        this.javascript = javascript;
    }

    @NonNull
    @Override
    public ActionType getType() {
        return ActionType.RENDITION;
    }

    @NonNull
    public Type getRenditionActionType() {
        return renditionActionType;
    }

    /**
     * The annotation whose media this action controls.
     */
    @NonNull
    public Maybe<Annotation> resolveTarget(@NonNull sb document) {
        return findAnnotationAsync(document);
    }
}
