/*
 * Holds eleven mutable boolean flags with no logic, each starting false, so callers set any
 * combination directly.
 */
package com.cydevia.leaguesections.scores.ui.model.mma

class MMADiffPayload {
    var isRedCornerFighterChanged = false
    var isBlueCornerFighterChanged = false
    var isElapsedTimeChanged = false
    var isFightFirstRowTextChanged = false
    var isFightSecondRowTextChanged = false
    var isFightEndedTimeChanged = false
    var isEventStatusChanged = false
    var isResultChanged = false
    var isWeightClassChanged = false
    /**
     * These last two flags lack the Changed suffix but default to false like the rest.
     */
    var isHighlights = false
    var isMainEvent = false
}
