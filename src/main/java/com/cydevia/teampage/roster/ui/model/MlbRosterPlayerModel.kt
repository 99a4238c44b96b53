/*
 * Adds baseball age, professional experience, hometown and batting and throwing hands to the base
 * roster row, each defaulting to EMPTY_STATE. The diff compares raw age and experience instead of
 * the lazy strings. Items match only when both are baseball models with equal player ids.
 */
package com.cydevia.teampage.roster.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.teampage.roster.server.model.RosterPlayer

class MlbRosterPlayerModel (leagueInt: Int, player: RosterPlayer) : BaseRosterPlayerModel(leagueInt, player) {
    /**
     * Kept as an int so age sorts numerically; the display string is formatted on first read only.
     */
    private val ageInt: Int? = RosterHelper.buildAge(player.birthDate)
    val age: String by lazy { ageInt?.toString()?: EMPTY_STATE }
    private val experienceInYears: Int? = player.experienceInYears
    val exp: String by lazy { RosterHelper.buildExperiencePro(experienceInYears) }
    val hometown: String = player.homeTown?: EMPTY_STATE
    val batting: String = player.rosterPlayerMeta?.battingHand?: EMPTY_STATE
    val throwing: String = player.rosterPlayerMeta?.throwingHand ?: EMPTY_STATE


    override fun areContentsSame(other: IDiffCompare) = super.areContentsSame(other)
            && other is MlbRosterPlayerModel
            && ageInt == other.ageInt
            && experienceInYears == other.experienceInYears
            && hometown == other.hometown
            && batting == other.batting
            && throwing == other.throwing

    override fun areItemsSame(other: IDiffCompare) = other is MlbRosterPlayerModel && playerId == other.playerId

    override fun getBattingHandForSort() = batting
    override fun getThrowingHandForSort() = throwing

    override fun getAgeForSort() = ageInt

    override fun getExperienceForSort() = experienceInYears

    override fun getHometownForSort() = hometown
}
