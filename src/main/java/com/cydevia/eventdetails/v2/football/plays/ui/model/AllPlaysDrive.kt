/*
 * Turns a DriveModel plus game metadata into the header row for one drive in the football plays
 * list, a row that FootballPlaysAdapter can diff against earlier rows. The companion build method
 * finds the possessing team's logo, the result text and an optional DriveInfo summary, and
 * buildDriveResult adds the latest score when a scoring play is passed in. Row identity rests on
 * driveId alone, while the content check covers every other displayed field, including the
 * expanded state.
 */
package com.cydevia.eventdetails.v2.football.plays.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.football.plays.ui.adapters.FootballPlaysAdapter
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * AllPlaysDrive is an expandable header item for each drive
 */
class AllPlaysDrive(val driveId: String?,
                    val driveResult: String,
                    val driveInfo: DriveInfo?, // everything from play count to total possession
                    val teamLogoUrl: String?,
                    val leagueDesc: String?,
                    val isExpanded: Boolean) : FootballPlaysAdapter.IFootballPlayItem {


    companion object {
        fun build(gameMetaModel: GameTrackerMetaModel,
                  drive: DriveModel,
                  isExpanded: Boolean,
                  lastScoringPlay: ScoringPlayModel?): AllPlaysDrive {
            return AllPlaysDrive(
                    driveId = drive.driveId,
                    driveResult = buildDriveResult(drive, lastScoringPlay),
                    leagueDesc = Constants.leagueDescFromId(gameMetaModel.leagueId),
                    teamLogoUrl = if (drive.teamCbsId == gameMetaModel.awayTeam.id?.toString() ?: "0") {
                        gameMetaModel.awayTeam.teamLogoUrl
                    } else if (drive.teamCbsId == gameMetaModel.homeTeam.id?.toString() ?: "0") {
                        gameMetaModel.homeTeam.teamLogoUrl
                    } else {
                        null
                    },
                    driveInfo = if (!drive.playCount.isNullOrEmpty()) {
                        DriveInfo.build(drive.playCount, drive.yards, drive.timeOfPossession, drive.driveId)
                    } else {
                        null
                    },
                    isExpanded = isExpanded)
        }

        private fun buildDriveResult(drive: DriveModel, lastScoringPlay: ScoringPlayModel?): String {
            val currentDriveResultMsg = if (!drive.driveResult.isNullOrEmpty()) {
                drive.driveResult
            } else {
                SportCaster.getInstance().getString(R.string.football_current_drive)
            }
            if (lastScoringPlay != null) {
                // Example: result "Touchdown", awayScore "7" and homeScore null give "Touchdown
                // (7-0)"; when both scores are null or empty, the score suffix is left off.
                return if (lastScoringPlay.awayScore.isNullOrEmpty() && lastScoringPlay.homeScore.isNullOrEmpty()) {
                    currentDriveResultMsg!!.trim()
                } else {
                    "$currentDriveResultMsg (${lastScoringPlay.awayScore ?: 0}-${lastScoringPlay.homeScore ?: 0})".trim()
                }
            }
            return currentDriveResultMsg!!.trim()
        }
    }


    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return if (other !is AllPlaysDrive) {
            false
        } else driveId == other.driveId
    }

    /**
     * driveId is left out because areItemsSame already matched it; driveInfo uses DriveInfo's
     * data-class equality, which ignores its cached summary text.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val drive = other as AllPlaysDrive
        return driveResult == drive.driveResult && driveInfo == drive.driveInfo && teamLogoUrl == drive.teamLogoUrl && leagueDesc == drive.leagueDesc && isExpanded == drive.isExpanded
    }
}
