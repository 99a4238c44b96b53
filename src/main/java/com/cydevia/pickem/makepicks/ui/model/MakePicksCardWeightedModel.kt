/*
 * Holds one weighted pick card and works out its status icon and tint once, when it is built. The
 * pool info and the pick state decide the status, and the status picks the drawable and colour
 * attribute. Every setter returns a copy() and never changes the card, so each change runs init
 * again and the icon stays in step with the state and weight. areItemsSame and areContentsSame
 * tell list diffing whether two cards are the same pick and whether it has to be redrawn.
 */
package com.cydevia.pickem.makepicks.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.utils.SafeLet

import tv.belsario.R

data class MakePicksCardWeightedModel(
        val poolMetaInfo: PoolMetaInfo,
        val gameInfo: MakePickGameInfo,
        val highlightVideo: RelatableVideo?,
        private val pickStateInfo: MakePickStateInfo,
        private val pickHomeTeamInfo: MakePickTeamInfo,
        private val pickAwayTeamInfo: MakePickTeamInfo,
        val weight : Int
) : IMakePicksCard {

    /**
     * Drawable resource chosen from the status in init; it can be 0 for an unlocked card that
     * cannot move and has a nonzero weight.
     */
    val statusIconRes: Int
    /**
     * Theme colour attribute used to tint the icon, or null when the icon is left untinted.
     */
    val statusTintColorAttr: Int?

    init {
        // Uses the override below, which reads pickStateInfo; that constructor property is already
        // set when init runs.
        val status = determineStatus(poolMetaInfo, pickStateInfo.isManagerModeActive, pickStateInfo.isOnlyGameDuringWeek)
        when (status) {
            MakePickStatusEnum.UNLOCKED_BUT_CANT_MOVE -> {
                // Only a card with weight 0 gets the at-weighted icon here; any other weight gets
                // 0, so no drawable is set.
                statusIconRes = if (weight == 0) com.cysario.sclib.R.drawable.ic_picks_status_at_weighted else 0
                statusTintColorAttr = null
            }
            MakePickStatusEnum.LOCKED -> {
                statusIconRes = com.cysario.sclib.R.drawable.ic_picks_status_weighted_locked
                statusTintColorAttr = null
            }
            MakePickStatusEnum.CORRECT -> {
                statusIconRes = com.cysario.sclib.R.drawable.ic_picks_status_weighted_correct
                statusTintColorAttr = com.cysario.sclib.R.attr.app_color_utility_green
            }
            MakePickStatusEnum.INCORRECT -> {
                statusIconRes = com.cysario.sclib.R.drawable.ic_picks_status_weighted_incorrect
                statusTintColorAttr = R.attr.colorError
            }
            MakePickStatusEnum.TRENDING_CORRECT -> {
                statusIconRes = com.cysario.sclib.R.drawable.ic_picks_status_weighted_trending_correct
                statusTintColorAttr = com.cysario.sclib.R.attr.app_color_utility_green
            }
            MakePickStatusEnum.TRENDING_INCORRECT -> {
                statusIconRes = com.cysario.sclib.R.drawable.ic_picks_status_weighted_trending_incorrect
                statusTintColorAttr = R.attr.colorError
            }
            else -> {
                // Every status not listed above, unlocked ones among them, shows the drag handle.
                statusIconRes = com.cysario.sclib.R.drawable.ic_picks_weighted_drag
                statusTintColorAttr = null
            }
        }
    }

    override fun getPickStateInfo(): MakePickStateInfo = pickStateInfo

    override fun setPickStateInfo(eventInfo: MakePickStateInfo): IMakePicksCard = copy(pickStateInfo = eventInfo)

    /**
     * Changes the state and the weight in one copy, so the icon is worked out once for the new
     * pair.
     */
    fun setPickWithWeight(stateInfo: MakePickStateInfo, weight: Int): IMakePicksCard = copy(pickStateInfo = stateInfo, weight = weight)

    /**
     * Changes only the pick-limit flag inside pickStateInfo and keeps the rest of the state.
     */
    override fun maxPicksReached(maxReached: Boolean): MakePicksCardWeightedModel = copy(pickStateInfo = pickStateInfo.copy(isCardUnselectableDueToPickLimit = maxReached))

    override fun getHomeTeamInfo(): MakePickTeamInfo = pickHomeTeamInfo

    override fun getAwayTeamInfo(): MakePickTeamInfo = pickAwayTeamInfo

    override fun getPickGameInfo(): MakePickGameInfo = gameInfo

    override fun setHighlight(highlight: RelatableVideo?): IMakePicksCard = copy(highlightVideo = highlight)

    override fun getHighlight(): RelatableVideo? = highlightVideo

    override fun setIsManagerModeActive(isManagerModeActive: Boolean): IMakePicksCard = copy(pickStateInfo = pickStateInfo.setIsManagerModeActive(isManagerModeActive))

    override fun determineStatus(poolMetaInfo: PoolMetaInfo, forceUnlockedForManagerMode: Boolean, isWeightedOnlyGame: Boolean, isMulliganUsedOnPeriod: Boolean): MakePickStatusEnum {
        // && binds tighter than ||. For example, cantMove=true with manager=false gives
        // UNLOCKED_BUT_CANT_MOVE, and manager=true with weightedOnly=true gives the same;
        // manager=true with weightedOnly=false goes to super.
        return if (pickStateInfo.isUnlockedButCantMove && !forceUnlockedForManagerMode ||
                forceUnlockedForManagerMode && isWeightedOnlyGame) {
            MakePickStatusEnum.UNLOCKED_BUT_CANT_MOVE
        } else {
            super.determineStatus(poolMetaInfo, forceUnlockedForManagerMode, isWeightedOnlyGame, isMulliganUsedOnPeriod)
        }
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Two cards count as the same item when their pickIds match, even if their weight or state
        // differ.
        return other is MakePicksCardWeightedModel && pickStateInfo.pickId == other.pickStateInfo.pickId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Expects a MakePicksCardWeightedModel, as areItemsSame has already checked.
        val item = other as MakePicksCardWeightedModel
        // When safeLet yields null, the fallback counts the videos equal only if both are null.
        val highlightVideoEqual: Boolean = SafeLet.safeLet(highlightVideo, item.highlightVideo) { video, otherVideo ->
            video.areContentsSame(otherVideo)
        } ?: (highlightVideo == null && item.highlightVideo == null)
        // Data-class equality covers every constructor property, weight and pickStateInfo among
        // them, so both checks must pass.
        return highlightVideoEqual && this == other
    }
}
