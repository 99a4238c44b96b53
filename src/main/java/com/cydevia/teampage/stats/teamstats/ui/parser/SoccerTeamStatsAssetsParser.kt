/*
 * Turns a soccer team stats model into two parallel lists of display strings, one for the team and
 * one for its opponents. Both methods append 23 entries in the same fixed order, so index i names
 * the same statistic in each list. Any missing value becomes a shared placeholder string read from
 * app resources. A null model gives an empty list rather than a list of placeholders.
 */
package com.cydevia.teampage.stats.teamstats.ui.parser

import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.stats.teamstats.server.model.soccer.SoccerTeamAssets
import com.cysario.sclib.R

class SoccerTeamStatsAssetsParser {

    /**
     * Resolved through the SportCaster singleton the first time a placeholder is needed, which is
     * when some value is missing; after that the same string is reused for every call on this
     * instance.
     */
    private val emptyString: String by lazy { SportCaster.getInstance().getString(R.string.empty_data) }

    /**
     * Builds the team's 23 entries in row order; when soccerTeamAssets is null the let block is
     * skipped and an empty list is returned.
     */
    fun getOwnAssets(soccerTeamAssets: SoccerTeamAssets?): ArrayList<String> {
        val ownAssets = arrayListOf<String>()
        soccerTeamAssets?.let {
            ownAssets.add(soccerTeamAssets.gamesPlayed?.games?.toString() ?: emptyString)
            ownAssets.add(soccerTeamAssets.goals?.goals?.toString() ?: emptyString)
            ownAssets.add(soccerTeamAssets.goals?.kicked?.toString() ?: emptyString)
            ownAssets.add(soccerTeamAssets.goals?.headed?.toString() ?: emptyString)
            ownAssets.add(soccerTeamAssets.ownGoals?.goals?.toString() ?: emptyString)
            ownAssets.add(soccerTeamAssets.assists?.assists?.toString() ?: emptyString)
            ownAssets.add(soccerTeamAssets.shots?.shots?.toString() ?: emptyString)
            ownAssets.add(soccerTeamAssets.shotsOnGoal?.shots?.toString() ?: emptyString)
            ownAssets.add(soccerTeamAssets.crosses?.crosses?.toString() ?: emptyString)
            ownAssets.add(soccerTeamAssets.saves?.saves?.toString() ?: emptyString)
            // Goals and attempts share one entry as "goals/attempts", each side falling back to
            // the placeholder on its own, so 3 and 5 give "3/5" and a missing goal count gives the
            // placeholder followed by "/5".
            ownAssets.add((soccerTeamAssets.penaltyKickGoals?.goals?.toString()
                    ?: emptyString) + "/" + (soccerTeamAssets.penaltyKickAttempts?.attempts?.toString()
                    ?: emptyString))
            ownAssets.add(soccerTeamAssets.shutouts?.shutouts?.toString() ?: emptyString)
            ownAssets.add(soccerTeamAssets.fouls?.fouls?.toString() ?: emptyString)
            ownAssets.add(soccerTeamAssets.offsides?.offsides?.toString() ?: emptyString)
            ownAssets.add(soccerTeamAssets.cornerKicks?.cornerKicks?.toString() ?: emptyString)
            ownAssets.add(soccerTeamAssets.yellowCards?.yellowCards?.toString() ?: emptyString)
            ownAssets.add(soccerTeamAssets.redCards?.redCards?.toString() ?: emptyString)
            ownAssets.add(soccerTeamAssets.catches?.catches?.toString() ?: emptyString)
            // Touch values are already strings, so an empty string counts as missing here and is
            // replaced by the placeholder, unlike the numeric fields above.
            if (!soccerTeamAssets.touches?.total.isNullOrEmpty()) {
                ownAssets.add(soccerTeamAssets.touches?.total ?: emptyString)
            } else {
                ownAssets.add(emptyString)
            }
            if (!soccerTeamAssets.touches?.passes.isNullOrEmpty()) {
                ownAssets.add(soccerTeamAssets.touches?.passes ?: emptyString)
            } else {
                ownAssets.add(emptyString)
            }
            if (!soccerTeamAssets.touches?.interceptions.isNullOrEmpty()) {
                ownAssets.add(soccerTeamAssets.touches?.interceptions ?: emptyString)
            } else {
                ownAssets.add(emptyString)
            }
            if (!soccerTeamAssets.touches?.blocks.isNullOrEmpty()) {
                ownAssets.add(soccerTeamAssets.touches?.blocks ?: emptyString)
            } else {
                ownAssets.add(emptyString)
            }
            // Tackles are added without the empty check used for touches, so an empty string is
            // kept as it is.
            ownAssets.add(soccerTeamAssets.tackles?.tackles ?: emptyString)

        }
        // Either empty or exactly 23 entries.
        return ownAssets
    }

    /**
     * Builds the opponent column with the same 23 positions as getOwnAssets, so both lists can be
     * read side by side by index.
     */
    fun getOpponentAssets(soccerTeamAssets: SoccerTeamAssets?): ArrayList<String> {
        val opponentAssets = arrayListOf<String>()
        soccerTeamAssets?.let {
            opponentAssets.add(soccerTeamAssets.gamesPlayed?.games?.toString() ?: emptyString)
            opponentAssets.add(soccerTeamAssets.opponentGoals?.goals?.toString() ?: emptyString)
            // kicked, headed and own goals are left empty for the opponent
            opponentAssets.add(emptyString)
            opponentAssets.add(emptyString)
            opponentAssets.add(emptyString)
            opponentAssets.add(soccerTeamAssets.opponentAssists?.assists?.toString() ?: emptyString)
            opponentAssets.add(soccerTeamAssets.opponentShots?.shots?.toString() ?: emptyString)
            opponentAssets.add(soccerTeamAssets.opponentShotsOnGoal?.shots?.toString()
                    ?: emptyString)
            opponentAssets.add(soccerTeamAssets.opponentCrosses?.crosses?.toString()
                    ?: emptyString)
            opponentAssets.add(soccerTeamAssets.opponentSaves?.saves?.toString() ?: emptyString)
            // Combined the same way as the team's penalty entry, for example 1 and 2 give "1/2".
            opponentAssets.add((soccerTeamAssets.opponentPenaltyKickGoals?.goals?.toString()
                    ?: emptyString) + "/" + (soccerTeamAssets.opponentPenaltyKickAttempts?.attempts?.toString()
                    ?: emptyString))
            opponentAssets.add(soccerTeamAssets.opponentShutouts?.shutouts?.toString()
                    ?: emptyString)
            opponentAssets.add(soccerTeamAssets.opponentFouls?.fouls?.toString() ?: emptyString)
            opponentAssets.add(soccerTeamAssets.opponentOffsides?.offsides?.toString()
                    ?: emptyString)
            opponentAssets.add(soccerTeamAssets.opponentCornerKicks?.cornerKicks?.toString()
                    ?: emptyString)
            opponentAssets.add(soccerTeamAssets.opponentYellowCards?.yellowCards?.toString()
                    ?: emptyString)
            opponentAssets.add(soccerTeamAssets.opponentRedCards?.redCards?.toString()
                    ?: emptyString)
            // Unlike most opponent rows, catches and tackles come from an opponent field inside
            // the team's own objects rather than from separate opponent-prefixed objects.
            opponentAssets.add(soccerTeamAssets.catches?.opponent?.toString() ?: emptyString)
            // Same empty-or-null check as for the team's touches, applied to the opponent touches
            // object.
            if (!soccerTeamAssets.opponentTouches?.total.isNullOrEmpty()) {
                opponentAssets.add(soccerTeamAssets.opponentTouches?.total ?: emptyString)
            } else {
                opponentAssets.add(emptyString)
            }
            if (!soccerTeamAssets.opponentTouches?.passes.isNullOrEmpty()) {
                opponentAssets.add(soccerTeamAssets.opponentTouches?.passes ?: emptyString)
            } else {
                opponentAssets.add(emptyString)
            }
            if (!soccerTeamAssets.opponentTouches?.interceptions.isNullOrEmpty()) {
                opponentAssets.add(soccerTeamAssets.opponentTouches?.interceptions ?: emptyString)
            } else {
                opponentAssets.add(emptyString)
            }
            if (!soccerTeamAssets.opponentTouches?.blocks.isNullOrEmpty()) {
                opponentAssets.add(soccerTeamAssets.opponentTouches?.blocks ?: emptyString)
            } else {
                opponentAssets.add(emptyString)
            }
            // As with the team's tackles, an empty string here is passed through rather than
            // replaced.
            opponentAssets.add(soccerTeamAssets.tackles?.opponent ?: emptyString)
        }
        return opponentAssets
    }


}
