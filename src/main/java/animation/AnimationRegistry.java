/*
 * Maps action ids to animations and runs the one registered under an id; an unknown id does
 * nothing.
 */
package animation;

import android.util.SparseArray;

import androidx.annotation.NonNull;

public class AnimationRegistry {
    public SparseArray<AnimationAction> actions = new SparseArray<>(0);

    public void play(int actionId) {
        // Passes 0, which HeightAnimation treats as expand.
        playAction(actionId, 0);
    }

    public void playAction(int actionId, int intArg) {
        AnimationAction animation = actions.get(actionId);
        if (animation != null) {
            animation.animate(intArg);
        }

    }

    public void register(@NonNull AnimationAction action) {
        // Registering an id already present replaces the earlier action.
        actions.append(action.getActionId(), action);
    }

    public void clear() {
        actions.clear();
    }
}
