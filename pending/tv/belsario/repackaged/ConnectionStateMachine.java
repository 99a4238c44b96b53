/*
 * Tracks one sub-state for a named connection stage across IDLE, STARTED, RESUMED, PAUSED,
 * STOPPED, FINISHED and FAILED. Each public transition method delegates to a protected helper,
 * which checks the current sub-state where a guard applies and then calls setSubState, so every
 * change is logged under the shared tag with the padded sub-state and name. Start, pause and
 * resume always succeed; stop, finish and failure return false and leave the state unchanged when
 * the current sub-state does not allow them.
 */
package tv.belsario.repackaged;

import tv.belsario.utils.Logger;

/**
 *
 * ConnectionStateMachine
 *
 * - abstract state machine base class
 *
 */
public abstract class ConnectionStateMachine {

    public enum SubState {
        IDLE,
        STARTED,
        RESUMED,
        PAUSED,
        STOPPED,
        FINISHED,
        FAILED;
        /**
         * Pads to a fixed width of 16, right-aligned, and cuts longer names, so log columns line
         * up; IDLE becomes twelve spaces followed by IDLE.
         */
        public String toString() {
            final String superStr = super.toString();
            return String.format("%16s", superStr.substring(0, Math.min(superStr.length(), 16)));
        }
    }

    public static final String BASE_LOG_TAG = "m0";

    public String stateName;
    protected final String logTag;
    public SubState subState;

    public ConnectionStateMachine() {
        // Both the log tag and the state name come from the runtime subclass name, not from this
        // base class.
        logTag = this.getClass().getSimpleName();
        stateName = this.getClass().getSimpleName();
        subState = SubState.IDLE;
    }

    protected boolean failIfStartedOrResumed() {
        if (isStateStartedOrResumed()) {
            setSubState(SubState.FAILED);
            return true;
        }
        return false;
    }

    /**
     * STOPPED is accepted here as well, so a stopped stage can still be finished, while failure is
     * accepted only from STARTED or RESUMED.
     */
    protected boolean finishIfStartedOrResumedOrStopped() {
        if (isStateStartedOrResumedOrStopped()) {
            setSubState(SubState.FINISHED);
            return true;
        }
        return false;
    }

    protected boolean pauseSubState() {
        setSubState(SubState.PAUSED);
        return true;
    }

    protected boolean resumeSubState() {
        setSubState(SubState.RESUMED);
        return true;
    }

    protected boolean startSubState() {
        setSubState(SubState.STARTED);
        return true;
    }

    protected boolean stopIfStartedOrResumed() {
        if (isStateStartedOrResumed()) {
            setSubState(SubState.STOPPED);
            return true;
        }
        return false;
    }

    public String getStateNameString() {
        // Left-aligned in 30 columns; a 35-character name keeps only its first 30 characters.
        return String.format("%-30s", stateName.substring(0, Math.min(stateName.length(), 30)));
    }

    public boolean isStateStartedOrPausedOrStopped() {
        return (subState == SubState.STARTED) ||
                (subState == SubState.PAUSED) ||
                (subState == SubState.STOPPED);
    }

    public boolean isStateStartedOrResumed() {
        return (subState == SubState.STARTED) || (subState == SubState.RESUMED);
    }

    public boolean isStateStartedOrResumedOrStopped() {
        return isStateStartedOrResumed() || subState == SubState.STOPPED;
    }

    public boolean onFailure() {
        return failIfStartedOrResumed();
    }

    public boolean onFinish() {
        return finishIfStartedOrResumedOrStopped();
    }

    public boolean pause() {
        return pauseSubState();
    }

    public boolean resume() {
        return resumeSubState();
    }

    public void setSubState(SubState subState) {
        this.subState = subState;
        Logger.d(BASE_LOG_TAG, String.format("%s %s", subState.toString(), getStateNameString()));
    }

    public boolean start() {
        return startSubState();
    }

    public boolean stop() {
        return stopIfStartedOrResumed();
    }

}
