/*
 * Turns an ExpertPick into the fixed display values of a locked prop card, which carries a
 * subscribe button title, and lets a diffing list compare two such cards. The companion's build
 * function checks for a game first, then derives every display value from the pick and that game
 * through private helpers. Each helper either branches on the prop type or matches a related team
 * id against the game's left and right teams. All properties are read-only vals. areItemsSame
 * matches cards by pick id, and areContentsSame decides whether a matched card's shown values
 * changed.
 */
package com.cydevia.common.expertpicks.ui.model

import android.graphics.Color
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.expertpicks.data.ExpertPick
import com.cydevia.common.expertpicks.data.ExpertPickGame
import com.cydevia.common.expertpicks.data.ExpertPickGameTeam
import com.cydevia.common.expertpicks.data.PropType
import com.cydevia.common.expertpicks.server.ExpertPickConstants
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.IExpertPicksHorizontalListItem
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.IExpertPicksItem
import com.cydevia.leaguesections.picks.ui.adapter.IPicksTabItem
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R

/**
 * The constructor parameters without val (pickId, leagueDesc, expert, writeup, isWriteupExpanded)
 * are passed on to the base class, and the comparisons below read them back from it. The nullable
 * values are null when the pick or its game lacks the related player, team or logo.
 */
class ExpertPicksLockedPropCardModel(pickId: String,
                                     leagueDesc: String,
                                     expert: ExpertModel,
                                     writeup: String?,
                                     isWriteupExpanded: Boolean,
                                     val pickMarketTypeLabel: String?,
                                     val result: ExpertPickConstants.Result?,
                                     val gradientColorArray: IntArray,
                                     val relatedPlayerId: String?,
                                     val relatedPlayerHeadshotUrl: String?,
                                     val relatedPlayerTeamId: String?,
                                     val relatedPlayerTeamLogoUrl: String?,
                                     val relatedPlayerTeamColorInt: Int?,
                                     val relatedLeftTeamLogoUrl: String?,
                                     val relatedRightTeamLogoUrl: String?,
                                     val playerOrTeamName: String?,
                                     val subLabel: String,
                                     val subscribeButtonTitle: String
) : BaseExpertPicksCardModel(pickId,
                                leagueDesc, 
                                expert,
                                writeup,
                                isWriteupExpanded,
                                true), IExpertPicksItem, IExpertPicksHorizontalListItem, IPicksTabItem {
    // Every helper here takes the game already unwrapped by build, so none of them has to handle a
    // missing game.
    companion object {
        /**
         * Builds [ExpertPicksLockedPropCardModel] based on an [ExpertPick] and
         * the writeup expansion state. Returns null when the pick has no game.
         */
        fun build(expertPick: ExpertPick, isWriteupExpanded: Boolean): ExpertPicksLockedPropCardModel? {
            // Every derived field below reads from pickGame, so a pick without a game yields no
            // card at all rather than a partly filled one.
            val pickGame = expertPick.pickGame ?: return null

            // pickMarketTypeLabel takes the pick's own subLabel, while subLabel takes the
            // prop-type label from buildSubLabel; the two are different values despite the similar
            // names.
            return ExpertPicksLockedPropCardModel(
                pickId = expertPick.expertPickId,
                leagueDesc = pickGame.leagueDesc,
                expert = ExpertModel.build(expertPick, pickGame.leagueInt),
                writeup = expertPick.pickInfo.writeup,
                isWriteupExpanded = isWriteupExpanded,
                pickMarketTypeLabel = expertPick.pickInfo.subLabel,
                result = expertPick.pickInfo.result,
                gradientColorArray = buildGradientColorArray(pickGame, expertPick),
                relatedPlayerId = expertPick.pickInfo.relatedPlayerId,
                relatedPlayerHeadshotUrl = buildPlayerHeadshotUrl(pickGame, expertPick.pickInfo.relatedPlayerId),
                relatedPlayerTeamId = expertPick.pickInfo.relatedPlayerTeamId,
                relatedPlayerTeamLogoUrl = buildRelatedPlayerTeamLogoUrl(pickGame, expertPick.pickInfo.relatedPlayerTeamId),
                relatedPlayerTeamColorInt = buildRelatedPlayerTeamColorInt(pickGame, expertPick.pickInfo.relatedPlayerTeamId),
                relatedLeftTeamLogoUrl = buildRelatedTeamLogoUrl(pickGame, expertPick, true),
                relatedRightTeamLogoUrl = buildRelatedTeamLogoUrl(pickGame, expertPick, false),
                playerOrTeamName = buildPlayerOrTeamName(pickGame, expertPick),
                subLabel = buildSubLabel(expertPick),
                subscribeButtonTitle = buildSubscribeButtonTitle(expertPick)
            )
        }

        /**
         * For team props only the left slot gets the related team's logo, for game props
         * each slot gets its team's logo, other prop types get none.
         */
        private fun buildRelatedTeamLogoUrl(pickGame: ExpertPickGame, expertPick: ExpertPick, isLeftTeam: Boolean): String? {
            // For a game prop, each slot gets its own team's logo, or null if that team is
            // missing.
            when (expertPick.pickInfo.propType) {
                // The right slot is always null for team props, so a team prop whose related team
                // is the right team gets no logo in either slot.
                PropType.PROP_TYPE_TEAM -> return if (isLeftTeam && expertPick.pickInfo.relatedTeamId == pickGame.leftTeam?.id) {
                    pickGame.leftTeam?.logoUrl
                } else {
                    null
                }
                PropType.PROP_TYPE_GAME -> {
                    return if (isLeftTeam) {
                        pickGame.leftTeam?.logoUrl
                    } else {
                        pickGame.rightTeam?.logoUrl
                    }
                }
                else -> return null
            }
        }

        /**
         * Builds a sub label for a pick based on what the prop type is.
         */
        private fun buildSubLabel(expertPick: ExpertPick): String {
            // The flags are tested in the order player, team, game, so if more than one is true
            // the first one wins. A pick with none of them set gets the unknown label.
            if (expertPick.isPlayerPropPick) {
                return SportCaster.getInstance().getString(R.string.expert_picks_prop_type_player)
            } else if (expertPick.isTeamPropPick) {
                return SportCaster.getInstance().getString(R.string.expert_picks_prop_type_team)
            } else if (expertPick.isGamePropPick) {
                return SportCaster.getInstance().getString(R.string.expert_picks_prop_type_game)
            } else {
                return SportCaster.getInstance().getString(R.string.expert_picks_prop_type_unknown)
            }
        }

        /**
         * Creates the title that shows up on the subscribe button
         */
        private fun buildSubscribeButtonTitle(expertPick: ExpertPick): String {
            // The format argument falls back from first name to last name to an empty string, so
            // an expert with neither name still yields a title rather than a null.
            return SportCaster.getInstance().getString(
                    R.string.expert_picks_locked_subscribe,
                    expertPick.expert.firstName ?: expertPick.expert.lastName ?: ""
            )
        }

        /**
         * This function constructs the player or team name for a pick and returns it.
         *
         * If the pick is for a player prop, then the name of the player is returned.
         * If the pick is for a team prop, then the name of the team is returned.
         * If the pick is for a game prop then "left team vs right team" is returned
         */
        private fun buildPlayerOrTeamName(pickGame: ExpertPickGame,
                                          expertPick: ExpertPick): String? {
            // A player prop returns the related player name unchanged, which may be null. A team
            // prop finds its team by matching relatedTeamId against the left id and then the right
            // id, and returns null if neither matches.
            return if (expertPick.isPlayerPropPick) {
                expertPick.pickInfo.relatedPlayerName
            } else if (expertPick.isTeamPropPick) {
                val team = when (expertPick.pickInfo.relatedTeamId) {
                    pickGame.leftTeam?.id -> pickGame.leftTeam
                    pickGame.rightTeam?.id -> pickGame.rightTeam
                    else -> null
                }
                team?.let { getDisplayNameForTeam(pickGame.leagueInt, it) }
            } else if (expertPick.isGamePropPick) {
                // A missing team renders as an empty name, for example "A vs " when the right team
                // is null.
                return "${getDisplayNameForTeam(pickGame.leagueInt, pickGame.leftTeam)} vs ${getDisplayNameForTeam(pickGame.leagueInt, pickGame.rightTeam)}"
            } else {
                null
            }
        }

        /**
         * For soccer leagues the name falls back from the medium name to the location and then to
         * an empty string. Other leagues use only the medium name or an empty string. A null team
         * always gives an empty string.
         */
        private fun getDisplayNameForTeam(leagueInt: Int, team: ExpertPickGameTeam?): String {
            return when (Constants.isSoccerLeague(leagueInt)) {
                true -> team?.mediumName ?: team?.location.orEmpty()
                false -> team?.mediumName.orEmpty()
            }
        }

        private fun buildPlayerHeadshotUrl(pickGame: ExpertPickGame, relatedPlayerId: String?): String? {
            // A null player id gives a null URL without calling PlayerImageHelper.
            return relatedPlayerId?.let { PlayerImageHelper.getPlayerImageUrl(pickGame.leagueInt, it, true) }
        }

        private fun buildRelatedPlayerTeamLogoUrl(pickGame: ExpertPickGame, relatedPlayerTeamId: String?): String? {
            val leftTeam = pickGame.leftTeam
            val rightTeam = pickGame.rightTeam
            // The left team is checked first, so if both teams carry the same id the left logo
            // wins. An id matching neither team gives null.
            return when (relatedPlayerTeamId) {
                leftTeam?.id.toString() -> leftTeam?.logoUrl
                rightTeam?.id.toString() -> rightTeam?.logoUrl
                else -> null
            }
        }

        private fun buildRelatedPlayerTeamColorInt(pickGame: ExpertPickGame, relatedPlayerTeamId: String?): Int? {
            val leftTeam = pickGame.leftTeam
            val rightTeam = pickGame.rightTeam
            // Uses the same matching as buildRelatedPlayerTeamLogoUrl, so a player's team logo and
            // colour always come from the same team.
            return when (relatedPlayerTeamId) {
                leftTeam?.id.toString() -> leftTeam?.colorInt
                rightTeam?.id.toString() -> rightTeam?.colorInt
                else -> null
            }
        }



        private fun buildGradientColorArray(pickGame: ExpertPickGame, expertPick: ExpertPick): IntArray {
            // Player props colour the card by the player's team and team props by the related
            // team. Game props and any other prop type pass null here.
            val relatedTeamId: String? = when {
                expertPick.isPlayerPropPick -> expertPick.pickInfo.relatedPlayerTeamId
                expertPick.isTeamPropPick -> expertPick.pickInfo.relatedTeamId
                else -> null
            }

            val leftTeam = pickGame.leftTeam
            val rightTeam = pickGame.rightTeam

            // The result always has two entries. For example, a player prop whose team id equals
            // the right team's id gives [right, right], a single solid colour. An id matching
            // neither team gives [left, right].
            return if (leftTeam != null && rightTeam != null) {
                when (relatedTeamId) {
                    leftTeam.id -> intArrayOf(leftTeam.colorInt, leftTeam.colorInt)
                    rightTeam.id -> intArrayOf(rightTeam.colorInt, rightTeam.colorInt)
                    else -> intArrayOf(leftTeam.colorInt, rightTeam.colorInt)
                }
            } else intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT)
        }
    }

    /**
     * See [BaseExpertPicksCardModel].pickId
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        // This matches any base card with the same pickId, not only locked ones. A card that
        // changes type for the same pick is therefore treated as the same item, and
        // areContentsSame then reports it as changed.
        return other is BaseExpertPicksCardModel && pickId == other.pickId
    }

    /**
     * Checks whether the properties of this instance and [other] are equal.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        if (other is ExpertPicksLockedPropCardModel) {
            return leagueDesc == other.leagueDesc
                    && expert == other.expert
                    && writeup == other.writeup
                    && isWriteupExpanded == other.isWriteupExpanded
                    && result == other.result
                    && gradientColorArray.contentEquals(other.gradientColorArray)
                    && relatedPlayerId == other.relatedPlayerId
                    && relatedPlayerHeadshotUrl == other.relatedPlayerHeadshotUrl
                    && relatedPlayerTeamId == other.relatedPlayerTeamId
                    && relatedPlayerTeamLogoUrl == other.relatedPlayerTeamLogoUrl
                    && relatedPlayerTeamColorInt == other.relatedPlayerTeamColorInt
                    && playerOrTeamName == other.playerOrTeamName
                    && subLabel == other.subLabel
                    && subscribeButtonTitle == other.subscribeButtonTitle
                    && relatedLeftTeamLogoUrl == other.relatedLeftTeamLogoUrl
                    && relatedRightTeamLogoUrl == other.relatedRightTeamLogoUrl
                    && pickMarketTypeLabel == other.pickMarketTypeLabel
        } else {
            // A card of another class never has the same contents, so a same-pick card of a
            // different type is always seen as changed.
            return false
        }
    }
}
