package com.cydevia.widget;

/**
 * A listener for when a trigger is moved
 *
 */
public interface OnScaleTriggerListener {

    /**
     * Informs the listener that a trigger fired.
     * @param yCoord the y coordinate of the trigger
     */
    void onTrigger(float yCoord);

    /**
     * The minimum y where both {@link OnScaleTriggerListener#getMinTrigger()}
     * and {@link OnScaleTriggerListener#getMaxTrigger} must be locked to within
     *
     * @return the y coordinate of the upper bound
     */
    float getMinTrigger();

    /**
     * The maximum y where both {@link OnScaleTriggerListener#getMinTrigger()}
     * and {@link OnScaleTriggerListener#getMaxTrigger} must be locked to within
     *
     * @return the y coordinate of the lower bound
     */
    float getMaxTrigger();
}
