package com.cydevia.brackets.common;

/**
 * Helper to hold debug state settings for tourney mode.
 */
public class LockStateHelper {

    /**
     * Each state carries an int value. The values are not contiguous (0, 1, 2, 5, 10), so
     * ordinal() is not a substitute for getValue().
     */
    public enum DEBUG_STATE {
        /**
         * Live mode
         */
        DISABLED(0),
        /**
         * All brackets are locked and able to be viewed
         */
        BEFORE_SELECTION_SUNDAY(1),
        /**
         * Brackets are open, user can select/edit brackets, no scoring/picks activity
         */
        BEFORE_FIRST_ROUND_START(2),
        /**
         * Round 2 is in progress
         */
        MID_TOURNEY_ROUND_2_IN_PROGRESS(5),
        /**
         * All rounds finished and scored
         */
        TOURNEY_OVER(10);

        private int value;

        DEBUG_STATE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

}
