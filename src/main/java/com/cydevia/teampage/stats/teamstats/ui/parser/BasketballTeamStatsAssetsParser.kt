/*
 * Flattens a basketball team's assets into an ordered list of display strings, one per stat row.
 * getBasketballStats appends fields in a fixed order and sends each shooting category through
 * addGoals. The college flag drops some entries, so later positions shift. Missing values become
 * the localized placeholder, which is read once into emptyString.
 */
package com.cydevia.teampage.stats.teamstats.ui.parser

import com.cydevia.common.utils.StatsUtils
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.stats.teamstats.server.model.basketball.BasketballAssets
import com.cysario.sclib.R

class BasketballTeamStatsAssetsParser {

    /**
     * Read from SportCaster's resources when the parser is constructed, so the singleton must be
     * ready at that point.
     */
    private val emptyString: String = SportCaster.getInstance().getString(R.string.empty_data)

    fun getBasketballStats(college: Boolean, teamAssets: BasketballAssets): ArrayList<String> {
        val list = ArrayList<String>()
        list.add(teamAssets.points?.points ?: emptyString)
        list.add(teamAssets.points?.pointsAverage ?: emptyString)

        // Non-college lists get 47 entries and college lists get 39. For college, this block, the
        // team technical foul, the flagrant foul and the final violations group are all skipped.
        if (!college) {
            list.add(teamAssets.points?.pointsOffTurnovers ?: emptyString)
            list.add(teamAssets.points?.pointsOffTurnoversAverage ?: emptyString)
        }

        // Each call appends made, attempted and percentage, giving nine entries for the three
        // groups.
        addGoals(teamAssets.fieldGoals, list)
        addGoals(teamAssets.freeThrows, list)
        addGoals(teamAssets.threePointFieldGoals, list)

        list.add(teamAssets.rebounds?.total ?: emptyString)
        list.add(teamAssets.rebounds?.totalAverage ?: emptyString)

        list.add(teamAssets.rebounds?.offensive ?: emptyString)
        list.add(teamAssets.rebounds?.offensiveAverage ?: emptyString)

        list.add(teamAssets.rebounds?.defensive ?: emptyString)
        list.add(teamAssets.rebounds?.defensiveAverage ?: emptyString)

        list.add(teamAssets.rebounds?.team ?: emptyString)
        list.add(teamAssets.rebounds?.teamAverage ?: emptyString)

        list.add(teamAssets.assists?.assists ?: emptyString)
        list.add(teamAssets.assists?.average ?: emptyString)

        list.add(teamAssets.steals?.steals ?: emptyString)
        list.add(teamAssets.steals?.average ?: emptyString)

        list.add(teamAssets.blockedShots?.blockedShots ?: emptyString)
        list.add(teamAssets.blockedShots?.average ?: emptyString)

        list.add(teamAssets.turnovers?.turnovers ?: emptyString)
        list.add(teamAssets.turnovers?.turnoverAverage ?: emptyString)
        list.add(teamAssets.turnovers?.team ?: emptyString)
        list.add(teamAssets.turnovers?.teamTurnoverAverage ?: emptyString)

        list.add(teamAssets.personalFouls?.fouls ?: emptyString)
        list.add(teamAssets.personalFouls?.personalFoulAverage ?: emptyString)
        list.add(teamAssets.personalFouls?.disqualifications ?: emptyString)

        // Spacer positions here and below are filled with literal empty strings, not the
        // placeholder.
        list.add("") // Column

        if (!college) {
            list.add(teamAssets.technicalFouls?.team ?: emptyString)
        }

        list.add(teamAssets.technicalFouls?.player ?: emptyString)
        list.add(teamAssets.technicalFouls?.coach ?: emptyString)
        list.add(teamAssets.technicalFouls?.bench ?: emptyString)

        if (!college) {
            list.add(teamAssets.flagrantFouls?.flagrantFouls ?: emptyString)
        }

        list.add("") // Column

        list.add(teamAssets.ejections?.player ?: emptyString)
        list.add(teamAssets.ejections?.coach ?: emptyString)

        if (!college) {
            list.add("") // Column
            list.add(teamAssets.violations?.shotClock ?: emptyString)
            list.add(teamAssets.violations?.illegalDefense ?: emptyString)
            list.add(teamAssets.violations?.off3Seconds ?: emptyString)
        }

        return list
    }

    /**
     * Appends three entries even when goals is null, which keeps later positions fixed.
     */
    private fun addGoals(goals: BasketballAssets.Goals?, items: ArrayList<String>) {
        items.add(goals?.made ?: emptyString)
        items.add(goals?.attempted ?: emptyString)

        var formattedPercentage = emptyString
        // A percentage such as "0.4567" is parsed, formatted to three decimal places and passed
        // through trimLeadingZero. A non-numeric value or a null result leaves the placeholder in
        // place.
        goals?.percentage?.let {
            it.toDoubleOrNull()?.let { doubleValue ->
                formattedPercentage = StatsUtils.trimLeadingZero(StatsUtils.formatDecimalPlaces(doubleValue, 3)) ?: emptyString
            }
        }

        items.add(formattedPercentage)
    }

}
