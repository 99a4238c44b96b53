/*
 * Builds and holds the plays-tab data: a list of scoring plays and a map from each drive to its
 * plays. The companion build converts the raw scoring payload in three steps. First, scores become
 * scoring models, with a touchdown merged with the point-after that follows it. Next, raw plays
 * become play models joined to their score by id. Last, those plays are grouped under drives by
 * driveId. mutableMapOf keeps insertion order, so iterating the map follows the order of the
 * drives list. A null payload gives an empty list and an empty map.
 */
package com.cydevia.eventdetails.v2.football.viewmodels

import com.cydevia.eventdetails.v2.football.plays.ui.model.DriveModel
import com.cydevia.eventdetails.v2.football.plays.ui.model.PlayModel
import com.cydevia.eventdetails.v2.football.plays.ui.model.ScoringPlayModel
import com.cydevia.eventdetails.v2.game.model.Drive
import com.cydevia.eventdetails.v2.game.model.Play
import com.cydevia.eventdetails.v2.game.model.PrimpyGameDetailsScoring
import com.cydevia.eventdetails.v2.game.model.plays.PrimpyScore
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel

/***
 * This class contains the data needed to display scoring and all plays.
 ***/
class PlaysPayload(
    val scoringPlaysList: List<ScoringPlayModel>,
    val chronologicalDrivesMap: Map<DriveModel, List<PlayModel>>
) {
    /**
     * This is null when there are no drives or the first drive has no plays; later drives are not
     * searched.
     */
    val firstPlayOfGame: PlayModel? get() {
        return chronologicalDrivesMap.entries.firstOrNull()?.value?.firstOrNull()
    }

    /**
     * This returns null for a null id, and also when no drive key has the id, because the map
     * lookup is then made with a null key; the first matching drive wins.
     */
    fun getPlaysForDriveId(driveId: String?): List<PlayModel>? {
        if(driveId == null) return null
        val thisDrive = chronologicalDrivesMap.keys.find { it.driveId == driveId }
        return chronologicalDrivesMap[thisDrive]
    }

    companion object {
        fun build(gameMetaModel: GameTrackerMetaModel, latestScoringData: PrimpyGameDetailsScoring?) : PlaysPayload {
            return PlaysPayload(
                scoringPlaysList = buildScoringPlaysList(gameMetaModel, latestScoringData?.scores),
                chronologicalDrivesMap = buildDrivesMap(
                    latestScoringData?.drives,
                    latestScoringData?.plays,
                    latestScoringData?.scores,
                    gameMetaModel
                )
            )
        }

        private fun buildScoringPlaysList(gameMetaModel : GameTrackerMetaModel, scoringPlaysList: List<PrimpyScore?>?) : List<ScoringPlayModel> {
            val buildingScoringsList = mutableListOf<ScoringPlayModel>()

            val workingScoringsList = scoringPlaysList.orEmpty()
            var i = 0
            // The loop is index-based so that a merged point-after can be consumed. For
            // [Touchdown, rolled-in point-after, field goal], i goes 0 then 2, giving two models.
            while(i < workingScoringsList.size) {
                val scoringPlay = workingScoringsList[i]
                if(scoringPlay != null) {
                    // Only a touchdown (type matched case-insensitively) that is not the last
                    // entry looks one slot ahead; a null next entry leaves it unmerged.
                    val nextPlay: PrimpyScore? = if(scoringPlay.type.equals("Touchdown", true) && i+1 < workingScoringsList.size) {
                        workingScoringsList[i+1]
                    }else{
                        null
                    }
                    // If buildWithPointAfter returns null, neither entry is added, because the
                    // point-after index is skipped either way.
                    if(nextPlay != null && ScoringPlayModel.isRolledIntoTouchdown(nextPlay.type)) {
                        // the point after is rolled into this touchdown, so it is skipped
                        i++
                        ScoringPlayModel.buildWithPointAfter(scoringPlay, nextPlay, gameMetaModel)?.let {
                            buildingScoringsList.add(it)
                        }
                    }else{
                        // The builder's null results are dropped, so the list can be shorter than
                        // the number of non-null scores.
                        ScoringPlayModel.buildWithoutPointAfter(scoringPlay, gameMetaModel)?.let {
                            buildingScoringsList.add(it)
                        }
                    }
                }
                i++
            }
            return buildingScoringsList
        }

        /**
         * creates each PlayModel, then adds it to the proper DriveModel->playModelList of the Map, based on the PlayModel.driveId
         */
        private fun buildDrivesMap(
            primpyDrives: List<Drive?>?,
            playsList: List<Play?>?,
            scoringsList: List<PrimpyScore?>?,
            gameMetaModel: GameTrackerMetaModel
        ) : Map<DriveModel, List<PlayModel>> {
            val buildingChronologicalDrivesMap = mutableMapOf<DriveModel, MutableList<PlayModel>>()

            val buildingEachPlayModel = buildPlaysList(playsList, scoringsList, gameMetaModel)

            // Each drive scans every play, so each list keeps the order of the plays input; a play
            // whose driveId matches no drive lands in no list.
            for(eachDrive in buildDrivesList(primpyDrives)) {
                val eachDrivePlaysList:MutableList<PlayModel> = mutableListOf()
                for(eachPlay in buildingEachPlayModel) {
                    // A null driveId on either side never matches, so such a drive still gets an
                    // entry with an empty list.
                    if(eachPlay.driveId != null && eachDrive.driveId != null) {
                        if(eachPlay.driveId == eachDrive.driveId) {
                            eachDrivePlaysList.add(eachPlay)
                        }
                    }
                }
                buildingChronologicalDrivesMap[eachDrive] = eachDrivePlaysList
            }

            return buildingChronologicalDrivesMap
        }

        private fun buildDrivesList(drivesList: List<Drive?>?): List<DriveModel> {
            val buildingDriveList:MutableList<DriveModel> = mutableListOf()
            drivesList.orEmpty().forEach{
                if (it != null) {
                    buildingDriveList.add(DriveModel.build(it))
                }
            }
            return buildingDriveList
        }

        private fun buildPlaysList(primpyPlaysList: List<Play?>?, scoringPlays: List<PrimpyScore?>?, gameMetaModel: GameTrackerMetaModel
        ): List<PlayModel> {
            val buildingPlayList: MutableList<PlayModel> = mutableListOf()
            for(eachPlay in primpyPlaysList.orEmpty()) {
                if (eachPlay == null) continue
                // A play with a null or empty id gets no score; otherwise it takes the first score
                // with the same id, or null if none has it.
                val relatedScoringPlay = if(!eachPlay.id.isNullOrEmpty()) {
                    scoringPlays?.find{ it?.id == eachPlay.id }
                } else {
                    null
                }
                buildingPlayList.add(PlayModel.build(eachPlay, relatedScoringPlay, gameMetaModel))
            }
            return buildingPlayList
        }
    }
}
