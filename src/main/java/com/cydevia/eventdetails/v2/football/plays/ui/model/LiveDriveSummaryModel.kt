/*
 * Builds the football plays list row that shows a team's live drive: a header naming the team and
 * a summary of play count, yards and time of possession. The companion build gets localized
 * strings and plural forms from the SportCaster instance and joins only the parts that are
 * present, separated by commas. The diff methods treat any two such rows as the same item and
 * compare only the two finished strings.
 */
package com.cydevia.eventdetails.v2.football.plays.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.plays.ui.adapters.FootballPlaysAdapter
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.StringUtils
import com.cysario.sclib.R
import kotlin.math.abs

class LiveDriveSummaryModel constructor(val summaryHeader: String, val driveSummary: String) : FootballPlaysAdapter.IFootballPlayItem {

    companion object {
        fun build(teamDisplayName: String, driveInfo: DriveModel): LiveDriveSummaryModel {
            val header = SportCaster.getInstance().getString(R.string.football_live_drive_summmary_x, teamDisplayName)
            val summary = buildDriveSummary(driveInfo)
            return LiveDriveSummaryModel(header, summary)
        }

        private fun buildDriveSummary(driveInfo: DriveModel): String {
            val builder = StringBuilder()
            // A null play count is shown as "0" and gets the plural form for 0. A non-numeric
            // count is printed as it is but also gets the plural form for 0.
            builder.append(driveInfo.playCount ?: "0")
            builder.append(" "+SportCaster.getInstance().resources.getQuantityString(R.plurals.plays, driveInfo.playCount?.toIntOrNull() ?: 0))
            if (driveInfo.yards?.isNotEmpty() == true) {
                builder.append(", ")
                builder.append(driveInfo.yards)
                // abs means a loss such as "-5" picks the plural form for 5, while the text keeps
                // its minus sign.
                builder.append(" "+SportCaster.getInstance().resources.getQuantityString(R.plurals.yards, abs(driveInfo.yards?.toIntOrNull() ?: 0)))
            }

            // The possession segment is left out when the time is null, empty or rejected by
            // StringUtils.isOnlyZeroDigitsOrNonDigits.
            if (driveInfo.timeOfPossession?.isNotEmpty() == true && !StringUtils.isOnlyZeroDigitsOrNonDigits(driveInfo.timeOfPossession)) {
                builder.append(", ")
                builder.append(driveInfo.timeOfPossession)
                builder.append(SportCaster.getInstance().getString(R.string.space_possession))
            }
            return builder.toString();
        }
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Any two drive summary rows count as the same item whatever their text, so a changed
        // summary updates that row in place.
        return other is LiveDriveSummaryModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast throws if other is null or another type, so this must only be called after
        // areItemsSame returned true.
        val model = other as LiveDriveSummaryModel
        return summaryHeader == model.summaryHeader &&
                driveSummary == model.driveSummary
    }
}
