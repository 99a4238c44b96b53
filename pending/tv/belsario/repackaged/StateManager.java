/*
 * Base for states arranged in a parent/child tree, where a state's finish or failure clears its
 * child and resumes its parent. Each tree shares one numeric id, taken from a static counter when
 * a root is created, and each state records its depth for indented log names. Start and resume
 * here only return the base checks canStart and canResume.
 */
package tv.belsario.repackaged;

import java.util.Locale;

public abstract class StateManager extends BaseState {

    protected StateManager parentState;
    protected StateManager childState;
    /**
     * A root and all its descendants share this id, so their log lines group by tree.
     */
    private int stateId;

    private int depth;
    /**
     * Pre-incremented, so the first root gets id 1.
     */
    private static int nextStateId = 0;

    public StateManager(StateManager parent) {
        parentState = parent;
        if (parent == null) {
            depth = 1;
            stateId = ++nextStateId;
        } else {
            depth = parent.depth + 1;
            stateId = parent.stateId;
        }
    }

    // Overrides from base state

    @Override
    public String getStateNameString() {
        // Pads by 3 spaces per level: depth 2 gives "%6s" over one space, which is six spaces of
        // indent.
        String d = String.format("%" + (3 * depth) + "s", " ");

        return String.format(Locale.US, "[%d] %s %s", stateId, d, super.getStateNameString());
    }

    @Override
    public boolean start() {
        return start(null);
    }

    @Override
    public boolean resume() {
        return resume(null);
    }

    @Override
    public boolean onFinish() {
        return onFinish(null);
    }

    /**
     * When canFail allows it, drops the child and resumes the parent with no transition source.
     */
    @Override
    public boolean onFailure() {
        if (canFail()) {
            childState = null;

            if (parentState != null) {
                parentState.resume();
            }

            return true;
        }

        return false;
    }

    @Override
    public boolean stop() {
        // Stop all children before stopping self
        if (childState != null) {
            // This state's own result comes from canStop only, whatever the child returns.
            childState.stop();
        }

        return canStop();
    }

    // Overrides from state manager specific to carving out a hierarchy among states

    // Start the current state
    public boolean start(StateManager transitionFromState) {
        if (canStart()) {
            return true;
        }

        return false;
    }

    // Resume the current state
    public boolean resume(StateManager transitionFromState) {
        if (canResume()) {
            return true;
        }

        return false;
    }

    // Finish the current state and resume the parent
    public boolean onFinish(StateManager transitionToState) {
        // transitionToState is passed to the parent's resume as its transitionFromState.
        if (canFinish()) {
            childState = null;

            if (parentState != null) {
                parentState.resume(transitionToState);
            }

            return true;
        }

        return false;
    }

    // Get the child state manager
    public StateManager getChildStateManager() {
        return childState;
    }

    /**
     * Walks parent links recursively; a root returns itself.
     */
    public StateManager getRoot() {
        if (parentState == null) {
            return this;
        }

        return parentState.getRoot();
    }
}
