/*
 * Carries nine independent mutable Boolean flags, all false on creation; nothing in this class
 * sets or reads them.
 */
package com.cydevia.leaguesections.scores.ui.model

class TennisDiffPayload {
    var isEventStatus: Boolean = false
    var isTvStation: Boolean = false
    var isMatchTime: Boolean = false
    var isVenue: Boolean = false
    var isStage: Boolean = false
    var isServing: Boolean = false
    var isPlayers: Boolean = false
    var isSet: Boolean = false
    var isScore: Boolean = false
}
