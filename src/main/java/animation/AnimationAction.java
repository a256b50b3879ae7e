/*
 * Base for animations that a registry stores by integer id and runs through animate.
 */
package animation;

public abstract class AnimationAction {
    final public int actionId;

    public AnimationAction(int actionId) {
        this.actionId = actionId;
    }

    public int getActionId() {
        return actionId;
    }

    public abstract void animate(int param);


}
