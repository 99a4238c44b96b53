/*
 * Adds basketball age, professional experience and college, taken from the school field, to the
 * base roster row. Content checks chain through the base comparison and then compare raw age and
 * experience values. Item identity needs the same class and player id.
 */
package com.cydevia.teampage.roster.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.teampage.roster.server.model.RosterPlayer

/**
 * Unlike the other league models, this one keeps leagueInt as a public property.
 */
class NbaRosterPlayerModel(val leagueInt: Int, player: RosterPlayer) : BaseRosterPlayerModel(leagueInt, player) {
    private val ageInt: Int? = RosterHelper.buildAge(player.birthDate)
    val age: String by lazy { ageInt?.toString()?: EMPTY_STATE }
    private val experienceInYears: Int? = player.experienceInYears
    val exp: String by lazy { RosterHelper.buildExperiencePro(experienceInYears) }
    val college: String = player.school?: EMPTY_STATE

    override fun areContentsSame(other: IDiffCompare) = super.areContentsSame(other)
            && other is NbaRosterPlayerModel
            && ageInt == other.ageInt
            && experienceInYears == other.experienceInYears
            && college == other.college

    override fun areItemsSame(other: IDiffCompare) = other is NbaRosterPlayerModel && playerId == other.playerId

    override fun getAgeForSort() = ageInt

    override fun getExperienceForSort() = experienceInYears

    override fun getCollegeForSort() = college
}
