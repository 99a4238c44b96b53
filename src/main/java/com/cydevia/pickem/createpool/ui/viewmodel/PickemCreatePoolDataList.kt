/*
 * Builds the ordered item list for the create-pool screen. Before a mode is chosen it holds only a
 * header and two large game-mode cards. Once a mode is chosen, buildCurrentState rebuilds the full
 * list from the request parameters: the header, both mode cards sized by the selection, then the
 * name, game type, start week, mulligans (survivor only) and fee rows. The list order follows the
 * add calls. Rows that need the payload's season weeks are skipped while the payload is null.
 */
package com.cydevia.pickem.createpool.ui.viewmodel

import com.cydevia.pickem.common.ui.PicksStartDateModel
import com.cydevia.pickem.common.ui.model.PicksGameTypeModel
import com.cydevia.pickem.common.ui.model.PicksPoolSettingsMulligansModel
import com.cydevia.pickem.createpool.ui.adapter.PickemCreatePoolAdapter.ICreatePoolItem
import com.cydevia.pickem.createpool.ui.model.GameModeCardState
import com.cydevia.pickem.createpool.ui.model.PickemCreatePoolFeeModel
import com.cydevia.pickem.createpool.ui.model.PickemCreatePoolHeaderModel
import com.cydevia.pickem.createpool.ui.model.PickemCreatePoolNameModel
import com.cydevia.pickem.createpool.ui.model.PickemGameModeCard
import com.cydevia.pickem.poolsettings.common.GameMode
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state, so every call returns a newly built list.
 */
internal object PickemCreatePoolDataList {
    // Initially the create pool screen only displays the game modes
    fun buildInitialState(): List<ICreatePoolItem> = mutableListOf<ICreatePoolItem>().apply {
        // The SportCaster singleton is used here only to read the localized header text.
        val sportCaster = SportCaster.getInstance()
        add(PickemCreatePoolHeaderModel(sportCaster.resources.getString(R.string.pickem_create_pool_game_mode)))
        add(PickemGameModeCard.buildPickem(GameModeCardState.LARGE, GameMode.PICKEM))
        add(PickemGameModeCard.buildSurvivor(GameModeCardState.LARGE, GameMode.SURVIVOR))
    }

    /**
     * Must be called from a coroutine; the list is built on Dispatchers.Default and returned only
     * when complete.
     */
    suspend fun buildCurrentState(createPoolRequestParameters: PickemCreatePoolRequestParameters, createPoolPayload: PickemCreatePoolPayload?):
            List<ICreatePoolItem> = withContext(Dispatchers.Default) {
        mutableListOf<ICreatePoolItem>().apply {
            val sportCaster = SportCaster.getInstance()

            add(PickemCreatePoolHeaderModel(sportCaster.resources.getString(R.string.pickem_create_pool_game_mode)))

            // The chosen mode's card is MEDIUM and the other is SMALL. Any mode other than PICKEM
            // takes the else branch, so SURVIVOR gives a SMALL Pickem card and a MEDIUM Survivor
            // card.
            if (createPoolRequestParameters.gameMode == GameMode.PICKEM) {
                add(PickemGameModeCard.buildPickem(GameModeCardState.MEDIUM, GameMode.PICKEM))
                add(PickemGameModeCard.buildSurvivor(GameModeCardState.SMALL, GameMode.SURVIVOR))
            } else {
                add(PickemGameModeCard.buildPickem(GameModeCardState.SMALL, GameMode.PICKEM))
                add(PickemGameModeCard.buildSurvivor(GameModeCardState.MEDIUM, GameMode.SURVIVOR))
            }

            add(PickemCreatePoolNameModel(createPoolRequestParameters.poolName))

            if (createPoolRequestParameters.gameMode == GameMode.PICKEM) {
                // Only the pickem branch passes hasCollegeEnded as the last argument; the survivor
                // branch always passes false.
                add(PicksGameTypeModel(createPoolRequestParameters.gameType, createPoolRequestParameters.gamesOption, GameMode.PICKEM, false, false, createPoolRequestParameters.hasCollegeEnded))
                // With a null payload or a null weeks list, no start-date row is added and the
                // list is one item shorter.
                createPoolPayload?.let { payload ->
                    val startDateList = payload.getPickemWeeksForSeason(createPoolRequestParameters.gameType)
                    startDateList?.let { list->
                        add(PicksStartDateModel.build(
                                createPoolRequestParameters.gameType,
                                list, createPoolRequestParameters.startWeek, false, false))
                    }
                }
            } else {
                add(PicksGameTypeModel(createPoolRequestParameters.gameType, createPoolRequestParameters.gamesOption, GameMode.SURVIVOR, false, false, false))
                createPoolPayload?.let { payload ->
                    val startDateList = payload.getSurvivorWeeksForSeason()
                    startDateList?.let { list->
                        add(PicksStartDateModel.build(
                                createPoolRequestParameters.gameType,
                                list, createPoolRequestParameters.startWeek, false, false))
                    }
                }
                // Added whenever the payload exists, even when the weeks list above was null and
                // the start-date row was skipped.
                createPoolPayload?.let { payload ->
                    add(PicksPoolSettingsMulligansModel.build(createPoolRequestParameters.mulligans, payload.getSurvivorWeeksForSeason()))
                }
            }

            // In both modes the fee row is always the last item.
            add(PickemCreatePoolFeeModel(createPoolRequestParameters.entryFee))
        }
    }
}
