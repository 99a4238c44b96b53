/*
 * Holds the display fields of one expert pick: gradient colors, the date string the pick was made
 * on, its result, related player and team ids, images and color, odds, and labels. Every field
 * except the color array may be null. The class overrides equals and hashCode so that the IntArray
 * is compared by its contents. Any new constructor field must be added to both methods so they
 * stay in step.
 */
package com.cydevia.common.expertpicks.data

import com.cydevia.common.expertpicks.server.ExpertPickConstants

data class ExpertPickUnlockedSelection(
    val gradientColorArray: IntArray,
    val pickMadeOn: String?, // date string
    val result: ExpertPickConstants.Result?,
    val relatedPlayerId: String?,
    val relatedPlayerHeadshotUrl: String?,
    val relatedTeamId: String?,
    val relatedTeamLogoUrl: String?,
    val relatedTeamColorInt: Int?,
    val side: String?,
    val expertsPick: String?,
    val expertsOdds: String?,
    val playerOrTeamName: String?,
    val subLabel: String?,
    val gameInfo: String?
) {
    // Compares the color array by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other makes other?.javaClass null, so the method returns false here.
        if (javaClass != other?.javaClass) return false

        other as ExpertPickUnlockedSelection

        // contentEquals compares the colors element by element, so two selections holding separate
        // arrays with the same colors in the same order are equal.
        if (!gradientColorArray.contentEquals(other.gradientColorArray)) return false
        if (pickMadeOn != other.pickMadeOn) return false
        if (result != other.result) return false
        if (relatedPlayerId != other.relatedPlayerId) return false
        if (relatedPlayerHeadshotUrl != other.relatedPlayerHeadshotUrl) return false
        if (relatedTeamId != other.relatedTeamId) return false
        if (relatedTeamLogoUrl != other.relatedTeamLogoUrl) return false
        if (relatedTeamColorInt != other.relatedTeamColorInt) return false
        if (side != other.side) return false
        if (expertsPick != other.expertsPick) return false
        if (expertsOdds != other.expertsOdds) return false
        if (playerOrTeamName != other.playerOrTeamName) return false
        if (subLabel != other.subLabel) return false
        if (gameInfo != other.gameInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // Seeding with contentHashCode keeps the hash consistent with the content-based equals;
        // each later field is folded in with the multiplier 31, and a null field adds 0.
        var hash = gradientColorArray.contentHashCode()
        hash = 31 * hash + (pickMadeOn?.hashCode() ?: 0)
        hash = 31 * hash + (result?.hashCode() ?: 0)
        hash = 31 * hash + (relatedPlayerId?.hashCode() ?: 0)
        hash = 31 * hash + (relatedPlayerHeadshotUrl?.hashCode() ?: 0)
        hash = 31 * hash + (relatedTeamId?.hashCode() ?: 0)
        hash = 31 * hash + (relatedTeamLogoUrl?.hashCode() ?: 0)
        // The Int value itself serves as its hash, so a null color and a color of 0 contribute the
        // same amount.
        hash = 31 * hash + (relatedTeamColorInt ?: 0)
        hash = 31 * hash + (side?.hashCode() ?: 0)
        hash = 31 * hash + (expertsPick?.hashCode() ?: 0)
        hash = 31 * hash + (expertsOdds?.hashCode() ?: 0)
        hash = 31 * hash + (playerOrTeamName?.hashCode() ?: 0)
        hash = 31 * hash + (subLabel?.hashCode() ?: 0)
        hash = 31 * hash + (gameInfo?.hashCode() ?: 0)
        return hash
    }
}
