/*
 * Turns one ExpertPick and the game's metadata into the display model for a locked prop-pick card.
 * The companion's build calls a private helper for each derived field: logos, headshot, team
 * color, gradient, name and localized labels. It then passes the results to the constructor, which
 * forwards the shared fields to BaseExpertPicksCardModel with a fixed true flag. The helpers read
 * only their arguments, so their order does not matter. areItemsSame and areContentsSame let a
 * list diff tell whether a row is the same pick and whether it must be redrawn.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.game.BaseGameMetaModel
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.expertpicks.server.ExpertPickConstants
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.IExpertPicksHorizontalListItem
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.IExpertPicksItem
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.model.ExpertPick
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.model.PropType
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksCardClickTrackingInfo
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R

/**
 * Stores only precomputed display values. pickId, leagueDesc, expert, writeup, isWriteupExpanded
 * and trackingSpec are not declared here; they go straight to the base class, and the literal true
 * fills the base's sixth argument.
 */
class ExpertPicksLockedPropCardModel(
        pickId: String,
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
        val subscribeButtonTitle: String,
        trackingSpec: ExpertPicksCardClickTrackingInfo
) : BaseExpertPicksCardModel(
        pickId,
        leagueDesc,
        expert,
        writeup,
        isWriteupExpanded,
        true,
        trackingSpec
), IExpertPicksItem, IExpertPicksHorizontalListItem {

    /**
     * Identity is pickId alone and accepts any BaseExpertPicksCardModel. A card of another
     * subclass with the same pickId therefore counts as the same item, and areContentsSame then
     * returns false because it requires this exact type.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is BaseExpertPicksCardModel
                && pickId == other.pickId
    }

    /**
     * contentEquals is needed because == on IntArray compares references, so two builds with equal
     * colors would otherwise never match. pickId and trackingSpec are left out of the content
     * check.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return other is ExpertPicksLockedPropCardModel
                && leagueDesc == other.leagueDesc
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
    }

    companion object {
        /**
         * isWriteupExpanded comes from the caller; everything else comes from gameMeta and
         * expertPick. pickMarketTypeLabel is the pick's own subLabel, while the subLabel field is
         * the localized prop-type word from buildSubLabel.
         */
        fun build(
                gameMeta: GameTrackerMetaModel,
                expertPick: ExpertPick,
                isWriteupExpanded: Boolean
        ): ExpertPicksLockedPropCardModel {
            return ExpertPicksLockedPropCardModel(
                    pickId = expertPick.expertPickId,
                    leagueDesc = gameMeta.leagueDesc,
                    expert = ExpertModel.build(expertPick, gameMeta.leagueId),
                    isWriteupExpanded = isWriteupExpanded,
                    pickMarketTypeLabel = expertPick.pick.subLabel,
                    writeup = expertPick.pick.writeup,
                    result = expertPick.pick.result,
                    gradientColorArray = buildGradientColorArray(gameMeta, expertPick),
                    relatedPlayerId = expertPick.pick.relatedPlayerId,
                    relatedPlayerHeadshotUrl = buildPlayerHeadshotUrl(gameMeta, expertPick.pick.relatedPlayerId),
                    relatedPlayerTeamId = expertPick.pick.relatedPlayerTeamId,
                    relatedPlayerTeamLogoUrl = buildRelatedPlayerTeamLogoUrl(gameMeta, expertPick.pick.relatedPlayerTeamId),
                    relatedPlayerTeamColorInt = buildRelatedPlayerTeamColorInt(gameMeta, expertPick.pick.relatedPlayerTeamId),
                    relatedLeftTeamLogoUrl = buildRelatedTeamLogoUrl(gameMeta, expertPick, true),
                    relatedRightTeamLogoUrl = buildRelatedTeamLogoUrl(gameMeta, expertPick, false),
                    playerOrTeamName = buildPlayerOrTeamName(gameMeta, expertPick),
                    subLabel = buildSubLabel(expertPick),
                    subscribeButtonTitle = buildSubscribeButtonTitle(expertPick),
                    trackingSpec = ExpertPicksCardClickTrackingInfo.buildForLockedCard(gameMeta.leagueId, expertPick)
            )
        }

        // Soccer shows the home team on the left; other leagues show the away team on the left.
        private fun buildRelatedTeamLogoUrl(
                gameMeta: GameTrackerMetaModel,
                expertPick: ExpertPick,
                isLeftTeam: Boolean
        ): String? {
            // Only game and team props get logos; player props and any other type yield null for
            // both sides.
            return when (expertPick.pick.propType) {
                // Game props fill both slots, ordered by league as described above.
                PropType.PROP_TYPE_GAME -> {
                    when {
                        Constants.isSoccerLeague(gameMeta.leagueId) -> when (isLeftTeam) {
                            true -> gameMeta.homeTeam.teamLogoUrl
                            false -> gameMeta.awayTeam.teamLogoUrl
                        }
                        else -> when (isLeftTeam) {
                            true -> gameMeta.awayTeam.teamLogoUrl
                            false -> gameMeta.homeTeam.teamLogoUrl
                        }
                    }
                }
                // Team props fill only the left slot, with the picked team's logo whether that
                // team is home or away. For example, relatedTeamId "12" with home id 12 gives left
                // = home logo and right = null.
                PropType.PROP_TYPE_TEAM -> when {
                    !isLeftTeam -> null
                    expertPick.pick.relatedTeamId == gameMeta.homeTeam.id?.toString() -> {
                        gameMeta.homeTeam.teamLogoUrl
                    }
                    expertPick.pick.relatedTeamId == gameMeta.awayTeam.id?.toString() -> {
                        gameMeta.awayTeam.teamLogoUrl
                    }
                    else -> null
                }
                else -> null
            }
        }

        /**
         * Checks run in order player, team, game, and the first match wins; any other pick gets
         * the unknown label.
         */
        private fun buildSubLabel(expertPick: ExpertPick): String {
            return when {
                expertPick.isPlayerPropPick() -> SportCaster.getInstance().getString(R.string.expert_picks_prop_type_player)
                expertPick.isTeamPropPick() -> SportCaster.getInstance().getString(R.string.expert_picks_prop_type_team)
                expertPick.isGamePropPick() -> SportCaster.getInstance().getString(R.string.expert_picks_prop_type_game)
                else -> SportCaster.getInstance().getString(R.string.expert_picks_prop_type_unknown)
            }
        }

        /**
         * The Elvis chain falls back only on null, so a blank first name is still used. If both
         * names are null, an empty string is formatted into the title.
         */
        private fun buildSubscribeButtonTitle(expertPick: ExpertPick): String {
            return SportCaster.getInstance().getString(
                    R.string.expert_picks_locked_subscribe,
                    expertPick.expert.firstName ?: expertPick.expert.lastName ?: ""
            )
        }

        /**
         * Player props use the name carried on the pick, team props look up the matching team, and
         * game props build a "X vs Y" string; other types give null.
         */
        private fun buildPlayerOrTeamName(gameMeta: GameTrackerMetaModel, expertPick: ExpertPick): String? {
            return when {
                expertPick.isPlayerPropPick() -> {
                    expertPick.pick.relatedPlayerName
                }
                expertPick.isTeamPropPick() -> {
                    // The when subject compares relatedTeamId with each branch by equality,
                    // checking home before away.
                    val teamMeta: BaseGameMetaModel.TeamMeta? = when (expertPick.pick.relatedTeamId) {
                        gameMeta.homeTeam.id?.toString() -> gameMeta.homeTeam
                        gameMeta.awayTeam.id?.toString() -> gameMeta.awayTeam
                        else -> null
                    }
                    // Yields null when the id matches neither team.
                    teamMeta?.let { getDisplayNameForTeam(gameMeta.leagueId, it) }
                }
                expertPick.isGamePropPick() -> {
                    val homeTeamDisplayName = getDisplayNameForTeam(gameMeta.leagueId, gameMeta.homeTeam)
                    val awayTeamDisplayName = getDisplayNameForTeam(gameMeta.leagueId, gameMeta.awayTeam)
                    when {
                        // The order mirrors the logo layout. With home "Lions" and away "Bears",
                        // soccer shows "Lions vs Bears" and other leagues show "Bears vs Lions".
                        Constants.isSoccerLeague(gameMeta.leagueId) -> "$homeTeamDisplayName vs $awayTeamDisplayName"
                        else -> "$awayTeamDisplayName vs $homeTeamDisplayName"
                    }
                }
                else -> null
            }
        }

        /**
         * Soccer falls back to location when mediumName is null; other leagues go straight to an
         * empty string, which can leave a bare " vs Bears" in the game label.
         */
        private fun getDisplayNameForTeam(leagueInt: Int, team: BaseGameMetaModel.TeamMeta): String {
            return when {
                Constants.isSoccerLeague(leagueInt) -> team.mediumName ?: team.location ?: ""
                else -> team.mediumName ?: ""
            }
        }

        private fun buildPlayerHeadshotUrl(gameMeta: GameTrackerMetaModel, relatedPlayerId: String?): String? {
            // A null player id returns null without calling PlayerImageHelper.
            return relatedPlayerId?.let { PlayerImageHelper.getPlayerImageUrl(gameMeta.leagueId, it, true) }
        }

        private fun buildRelatedPlayerTeamLogoUrl(
                gameMeta: GameTrackerMetaModel,
                relatedPlayerTeamId: String?
        ): String? {
            // Matches against leftTeamMeta and rightTeamMeta rather than home and away, so the
            // logo follows the on-screen side. A missing id returns null early, and an id matching
            // neither side also gives null.
            return when {
                relatedPlayerTeamId == null -> null
                relatedPlayerTeamId == gameMeta.leftTeamMeta.id.toString() -> gameMeta.leftTeamMeta.teamLogoUrl
                relatedPlayerTeamId == gameMeta.rightTeamMeta.id.toString() -> gameMeta.rightTeamMeta.teamLogoUrl
                else -> null
            }
        }

        private fun buildRelatedPlayerTeamColorInt(
                gameMeta: GameTrackerMetaModel,
                relatedPlayerTeamId: String?
        ): Int? {
            // There is no explicit null check here, because toString() never returns null, so a
            // null relatedPlayerTeamId falls through to the else branch.
            return when {
                relatedPlayerTeamId == gameMeta.leftTeamMeta.id.toString() -> gameMeta.leftTeamMeta.color
                relatedPlayerTeamId == gameMeta.rightTeamMeta.id.toString() -> gameMeta.rightTeamMeta.color
                else -> null
            }
        }

        /**
         * Picks the team that drives the color: player props use the player's team, team props use
         * the picked team, and game or other props use none.
         */
        private fun buildGradientColorArray(gameMeta: GameTrackerMetaModel, expertPick: ExpertPick): IntArray {
            val relatedTeamId: String? = when {
                expertPick.isPlayerPropPick() -> expertPick.pick.relatedPlayerTeamId
                expertPick.isTeamPropPick() -> expertPick.pick.relatedTeamId
                else -> null
            }

            // A match on one side gives two identical stops, a solid fill in that team's color.
            // For example, a player team id equal to the right team's id gives [right, right]. No
            // match, including every game prop, gives [left color, right color], a blend of both
            // teams.
            return when {
                relatedTeamId == gameMeta.leftTeamMeta.id.toString() -> intArrayOf(
                        gameMeta.leftTeamMeta.color,
                        gameMeta.leftTeamMeta.color
                )
                relatedTeamId == gameMeta.rightTeamMeta.id.toString() -> intArrayOf(
                        gameMeta.rightTeamMeta.color,
                        gameMeta.rightTeamMeta.color
                )
                else -> intArrayOf(
                        gameMeta.leftTeamMeta.color,
                        gameMeta.rightTeamMeta.color
                )
            }
        }
    }
}
