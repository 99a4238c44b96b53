/*
 * Adds a college class year and a hometown to the base roster row.
 * RosterHelper.buildExperienceCollege builds the year text lazily from the raw experience count.
 * Diffs and sorting use that count directly.
 */
package com.cydevia.teampage.roster.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.teampage.roster.server.model.RosterPlayer

class NcaabRosterPlayerModel (leagueInt: Int, player: RosterPlayer) : BaseRosterPlayerModel(leagueInt, player) {
    private val experienceInYears: Int? = player.experienceInYears
    val year: String by lazy { RosterHelper.buildExperienceCollege(experienceInYears) }
    val hometown: String = player.homeTown?: EMPTY_STATE



    override fun areContentsSame(other: IDiffCompare) = super.areContentsSame(other)
            && other is NcaabRosterPlayerModel
            && experienceInYears == other.experienceInYears
            && hometown == other.hometown

    /**
     * Because the class is checked as well as the id, a row from another league's model is never
     * treated as the same item.
     */
    override fun areItemsSame(other: IDiffCompare) = other is NcaabRosterPlayerModel && playerId == other.playerId

    override fun getExperienceForSort() = experienceInYears

    override fun getHometownForSort() = hometown
}
