package com.cydevia.eventdetails.v2.football.plays.ui.model

import com.cydevia.eventdetails.v2.game.model.Drive
import com.cydevia.utils.StringUtils

/**
 * Data model for the play list header information.
 */
data class DriveModel(
    val driveId: String?,
    val driveResult: String?,
    val playCount: String?,
    val yards: String?,
    val timeOfPossession: String?,
    val startingYardLine: String?,
    val endingYardLine: String?,
    val quarter: String?,
    val teamCbsId: String?,
    val scoreOnDrive: Boolean,
    val touchdownOnDrive: Boolean
) {

    companion object {

        /**
         * Build function to construct a DriveModel based on a primpy [Drive]
         * @param primpyDrive primpy drive to convert
         * @return the [DriveModel] based on the incoming [Drive]
         */
        fun build(primpyDrive: Drive): DriveModel {

            // null out zero times
            val time = if (primpyDrive.timeOfPossession != null && StringUtils.isOnlyZeroDigitsOrNonDigits(primpyDrive.timeOfPossession))
                // A null time skips the check and stays null, so the check is only called on a
                // non-null string.
                null else primpyDrive.timeOfPossession

            // Arguments are positional, so they must follow the constructor order. Most fields are
            // String? and the two flags are Boolean, so reordering DriveModel's parameters would
            // still compile but silently swap values.
            return DriveModel(
                primpyDrive.id,
                primpyDrive.result,
                primpyDrive.playCount,
                primpyDrive.totalYards,
                time,
                primpyDrive.startingPosition,
                primpyDrive.endPosition,
                primpyDrive.quarter,
                primpyDrive.teamCbsId,
                primpyDrive.isScoringDrive(),
                primpyDrive.isTouchdown()
            )
        }
    }
}
