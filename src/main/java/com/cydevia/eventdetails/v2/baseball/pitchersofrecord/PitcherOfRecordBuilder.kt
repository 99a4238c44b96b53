/*
 * Builds the pitcher-of-record recap item for a baseball game from box score pitcher lists.
 * buildPitcherOfRecordPayload resolves the win, loss and save pitcher ids to players.
 * createPitcherOfRecordModel then turns each player into a display entry. The result labels loaded
 * from SportCaster serve both as shown text and as the key that picks the record format.
 */
package com.cydevia.eventdetails.v2.baseball.pitchersofrecord

import com.cydevia.eventdetails.v2.baseball.boxscore.model.PrimpyBoxScoresPitcherList
import com.cydevia.eventdetails.v2.baseball.pitchersofrecord.model.PitcherOfRecord
import com.cydevia.eventdetails.v2.baseball.pitchersofrecord.model.PitcherOfRecordModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PlayerUtils
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R

object PitcherOfRecordBuilder {
    fun buildPitcherOfRecordPayload(
        leagueInt: Int,
        winningPitcherId: String?,
        losingPitcherId: String?,
        savingPitcherId: String?,
        winningTeamPlayerStats: PrimpyBoxScoresPitcherList?,
        losingTeamPlayerStats: PrimpyBoxScoresPitcherList?
    ): PitcherOfRecordModel? {
        // Each id is matched by exact equality against the deciding team's player list; a null id,
        // a null list or no match leaves that slot null.
        val winningPitcher =
            winningPitcherId?.let { id -> winningTeamPlayerStats?.players?.firstOrNull { it.id == id } }
        val losingPitcher =
            losingPitcherId?.let { id -> losingTeamPlayerStats?.players?.firstOrNull { it.id == id } }
        // The save is looked up among the winning team's pitchers, not the losing team's.
        val savingPitcher =
            savingPitcherId?.let { id -> winningTeamPlayerStats?.players?.firstOrNull { it.id == id } }

        // The card is built if at least one of the three pitchers was found, and null means no
        // item is shown; a slot whose pitcher is missing stays null inside the model.
        return if (winningPitcher != null ||
            losingPitcher != null ||
            savingPitcher != null
        ) {
            PitcherOfRecordModel(
                R.string.pitcher_of_record,
                leagueInt,
                createPitcherOfRecordModel(
                    leagueInt,
                    winningPitcher,
                    SportCaster.getInstance().getString(R.string.pitcher_of_record_win)
                ),
                createPitcherOfRecordModel(
                    leagueInt,
                    losingPitcher,
                    SportCaster.getInstance().getString(R.string.pitcher_of_record_loss)
                ),
                createPitcherOfRecordModel(
                    leagueInt,
                    savingPitcher,
                    SportCaster.getInstance().getString(R.string.pitcher_of_record_save)
                )
            )
        } else {
            null
        }
    }

    /**
     * Builds the pitcher of record entry for a pitcher: the season win-loss record for a win or loss,
     * or the season saves for a save.
     */
    private fun createPitcherOfRecordModel(
        leagueInt: Int,
        model: PrimpyBoxScoresPitcherList.PrimpyBoxScoresPitcher?,
        playerResult: String
    ): PitcherOfRecord? {
        // Names are built before model is null-checked, so PlayerUtils may receive null parts; the
        // result is unused when model is null.
        val pitcherDisplayName =
            PlayerUtils.buildPlayerNameWithInitialAndLastName(model?.initial, model?.lastName)
        val pitcherFullName = PlayerUtils.buildFullName(model?.firstName, model?.lastName)

        // A missing model or id makes the entry null.
        return model?.id?.let { id ->
            val pitcherImageUrl = PlayerImageHelper.getPlayerImageUrl(
                leagueInt,
                id
            )
            // The caller's label is compared with freshly loaded strings, so it must equal one of
            // the three resources; any other text yields null.
            when (playerResult) {
                SportCaster.getInstance().getString(R.string.pitcher_of_record_win) -> {
                    // A missing count becomes "0": seasonWins "12" with seasonLosses null gives
                    // "12-0".
                    PitcherOfRecord(
                        pitcherDisplayName,
                        pitcherFullName,
                        playerResult,
                        pitcherRecord = "${model.stats?.seasonWins ?: "0"}-${model.stats?.seasonLosses ?: "0"}",
                        id,
                        pitcherImageUrl
                    )
                }
                SportCaster.getInstance().getString(R.string.pitcher_of_record_loss) -> {
                    PitcherOfRecord(
                        pitcherDisplayName,
                        pitcherFullName,
                        playerResult,
                        pitcherRecord = "${model.stats?.seasonWins ?: "0"}-${model.stats?.seasonLosses ?: "0"}",
                        id,
                        pitcherImageUrl
                    )
                }
                SportCaster.getInstance().getString(R.string.pitcher_of_record_save) -> {
                    // A save shows only the season saves count, or "0" when it is absent.
                    PitcherOfRecord(
                        pitcherDisplayName,
                        pitcherFullName,
                        playerResult,
                        model.stats?.seasonSaves ?: "0",
                        id,
                        pitcherImageUrl
                    )
                }
                else -> null
            }
        }
    }
}
