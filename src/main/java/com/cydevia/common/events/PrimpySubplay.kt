/*
 * Models one subplay of a football play as read from JSON by Gson. Each nullable property maps to
 * a JSON key, and the properties that arrive non-null show what happened on the subplay. All the
 * nested types extend PlayWithYards, so every subplay object carries yards_on_play plus one or two
 * player or team ids. Setters are private, so values come only from deserialization, which sets
 * fields by reflection; other Kotlin code can only read them.
 */
package com.cydevia.common.events

import com.google.gson.annotations.SerializedName

class PrimpySubplay {
    /**
     * Each constant is the exact text of one play type; comparing it with type using == is
     * case-sensitive.
     */
    companion object {
        const val PLAY_TYPE_PENALTY = "Penalty"
        const val PLAY_TYPE_PUNT = "Punt"
        const val PLAY_TYPE_PUNT_RETURN = "PuntReturn"
        const val PLAY_TYPE_BLOCKED_PUNT = "BlockedPunt"
        const val PLAY_TYPE_BLOCKED_PUNT_RETURN = "BlockedPuntReturn"
        const val PLAY_TYPE_BLOCKED_FIELD_GOAL_RETURN = "BlockedFieldGoalReturn"
        const val PLAY_TYPE_MISSED_FIELD_GOAL = "MissedFieldGoal"
        const val PLAY_TYPE_RUSH = "Rush"
        const val PLAY_TYPE_LATERAL_RETURN = "LateralReturn"
        /**
         * This constant and the next one hold different strings, so a type value matches at most
         * one of the two.
         */
        const val PLAY_TYPE_TWO_POINT_DEFENSIVE_CONVERSION = "TwoPointDefensiveConversion"
        const val PLAY_TYPE_DEFENSIVE_TWO_POINT_CONVERSION = "DefensiveTwoPointConversion"
        const val PLAY_TYPE_TWO_POINT_CONVERSION = "TwoPointConversion"
        const val PLAY_TYPE_FAIR_CATCH = "FairCatch"
        const val PLAY_TYPE_SACK = "Sack"
        const val PLAY_TYPE_FIELD_GOAL = "FieldGoal"
        const val PLAY_TYPE_ONE_POINT_SAFTEY = "OnePointSafety"
        const val PLAY_TYPE_POINT_AFTER_TOUCHDOWN_RETURN = "PointAfterTouchdownReturn"
        const val PLAY_TYPE_POINT_AFTER_TOUCHDOWN = "PointAfterTouchdown"
        const val PLAY_TYPE_INTERCEPTION = "Interception"
        const val PLAY_TYPE_KICK_RETURN = "KickReturn"
        const val PLAY_TYPE_MISSED_TWO_POINT_CONVERSION = "MissedTwoPointConversion"
        const val PLAY_TYPE_INTERCEPTION_RETURN = "InterceptionReturn"
        const val PLAY_TYPE_MISSED_POINT_AFTER_TOUCHDOWN = "MissedPointAfterTouchdown"
        const val PLAY_TYPE_FUMBLE_RETURN = "FumbleReturn"
        const val PLAY_TYPE_KICKOFF = "Kickoff"
        const val PLAY_TYPE_TOUCHDOWN = "Touchdown"
        const val PLAY_TYPE_COMPLETE_PASS = "CompletePass"
        const val PLAY_TYPE_SAFETY = "Safety"
        const val PLAY_TYPE_TOUCHBACK = "Touchback"
        const val PLAY_TYPE_INCOMPLETE_PASS = "IncompletePass"

    }
    /**
     * The Kotlin name differs from the JSON key, so this annotation is what binds complete_pass to
     * the property. Completed and incomplete passes share the Pass shape.
     */
    @SerializedName("complete_pass")
    var completedPass: Pass? = null
        private set

    @SerializedName("incomplete_pass")
    var incompletePass: Pass? = null
        private set

    /**
     * With no annotation, Gson uses the property name itself as the key. Renaming sack, rush,
     * penalty, kickoff, touchback, fieldgoal or type therefore changes which JSON key is read.
     */
    var sack: Sack? = null
        private set

    var rush: Rusher? = null
        private set

    var penalty: Penalty? = null
        private set

    /**
     * Kicker is shared by six kicking fields. The field it lands in, not its contents, is what
     * tells a point after touchdown from a kickoff, touchback or field goal.
     */
    @SerializedName("point_after_touchdown")
    var pointAfterTouchdown: Kicker? = null
        private set

    /**
     * Return is likewise shared by every return field and carries only the returner id and the
     * yards.
     */
    @SerializedName("point_after_touchdown_return")
    var pointAfterTouchdownReturn: Return? = null
        private set

    @SerializedName("missed_point_after_touchdown")
    var missedPointAfterTouchdown: Kicker? = null
        private set

    @SerializedName("fair_catch")
    var fairCatch: Catch? = null
        private set

    var kickoff: Kicker? = null
        private set

    var touchback: Kicker? = null
        private set

    var fieldgoal: Kicker? = null
        private set

    @SerializedName("missed_fieldgoal")
    var missedFieldgoal: Kicker? = null
        private set

    @SerializedName("punt")
    var punt: Punt? = null
        private set

    @SerializedName("blocked_punt")
    var blockedPunt: BlockedPunt? = null
        private set

    @SerializedName("punt_return")
    var puntReturn: Return? = null
        private set

    @SerializedName("blocked_field_goal_return")
    var blockedFieldGoalReturn: Return? = null
        private set

    @SerializedName("blocked_punt_return")
    var blockedPuntReturn: Return? = null
        private set

    @SerializedName("interception_return")
    var interceptionReturn: Return? = null
        private set

    @SerializedName("lateral_return")
    var lateralReturn: Return? = null
        private set

    @SerializedName("fumble_return")
    var fumbleReturn: Return? = null
        private set

    @SerializedName("kick_return")
    var kickReturn: Return? = null
        private set

    @SerializedName("interception")
    var interception: Interception? = null
        private set

    /**
     * Kept as free text rather than an enum, so an unknown type still deserializes. The companion
     * constants give the spellings this class names.
     */
    var type: String? = null
        private set

    /**
     * Abstract base that holds the shared yards key. Gson reads inherited fields, so each subclass
     * gets yards_on_play without redeclaring it. The value is a String, so any arithmetic needs
     * parsing first, and a missing key leaves it null.
     */
    abstract class PlayWithYards {
        @SerializedName("yards_on_play")
        var yardsOnPlay: String? = null
            private set
    }

    class Return : PlayWithYards() {
        @SerializedName("returned_by")
        var returnerId: String? = null
            private set
    }

    class Rusher : PlayWithYards() {
        @SerializedName("rusher")
        var rusherId: String? = null
            private set
    }

    class Sack : PlayWithYards() {
        @SerializedName("sacked_by")
        var sackedById: String? = null
            private set
    }

    class Punt : PlayWithYards() {
        @SerializedName("punter")
        var punterId: String? = null
            private set
    }

    class BlockedPunt : PlayWithYards() {
        @SerializedName("blocked_by")
        var blockedById: String? = null
            private set
    }

    class Catch : PlayWithYards() {
        @SerializedName("caught_by")
        var caughtById: String? = null
            private set
    }

    class Kicker : PlayWithYards() {
        @SerializedName("kicker")
        var kickerId: String? = null
            private set
    }

    /**
     * The only subtype with two ids, passer and receiver; either one can be null on its own.
     */
    class Pass : PlayWithYards() {
        @SerializedName("passer")
        var passerId: String? = null
            private set

        @SerializedName("receiver")
        var receiverId: String? = null
            private set
    }

    class Interception : PlayWithYards() {
        @SerializedName("intercepted_by")
        var interceptedById: String? = null
            private set
    }

    /**
     * This id comes from the team_penalized key, so it refers to a team rather than a player.
     */
    class Penalty : PlayWithYards() {
        @SerializedName("team_penalized")
        var teamPenalizedId: String? = null
            private set
    }

}
