/*
 * Holds flags for which baseball parts of the hud changed, on top of the common flags inherited
 * from BaseHudDiffPayload. isBaseballChangePresent folds them into one answer, and toString
 * appends them to the parent's text.
 */
package com.cydevia.hud.baseball.model.ui

import com.cydevia.hud.common.model.BaseHudDiffPayload

class BaseballHudDiffPayload : BaseHudDiffPayload() {

    var isInningActive = false
    var isRunnerOnFirst = false
    var isRunnerOnSecond = false
    var isRunnerOnThird = false
    var strikeCountChange = false
    var ballCountChange = false
    var outsCountChange = false

    /**
     * True if any one of the seven baseball flags is set; the inherited flags are not checked
     * here.
     */
    fun isBaseballChangePresent(): Boolean {
        return isInningActive || isRunnerOnFirst || isRunnerOnSecond || isRunnerOnThird || strikeCountChange || ballCountChange || outsCountChange
    }

    override fun toString(): String {
        return super.toString() +
                "\nisInningActive: " + isInningActive +
                "\n\nisRunnerOnFirst: " + isRunnerOnFirst +
                "\nisRunnerOnSecond: " + isRunnerOnSecond +
                "\nisRunnerOnThird: " + isRunnerOnThird +
                "\nstrikeCountChange: " + strikeCountChange +
                "\nballCountChange: " + ballCountChange +
                "\noutsCountChange: " + outsCountChange
    }
}
