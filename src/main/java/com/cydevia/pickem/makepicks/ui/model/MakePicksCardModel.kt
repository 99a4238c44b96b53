/*
 * Represents one game card on the make-picks screen as an immutable value: every setter returns a
 * data-class copy, and because copy runs the constructor, statusIcon is worked out again from the
 * pool info and pick state each time. The status comes from the interface's determineStatus and is
 * mapped to a drawable. List diffing treats cards with the same pickId as one item and compares
 * their contents by highlight and full equality.
 */
package com.cydevia.pickem.makepicks.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R

data class MakePicksCardModel(val poolMetaInfo: PoolMetaInfo,
                              val gameInfo: MakePickGameInfo,
                              val highlightVideo: RelatableVideo?,
                              private val pickStateInfo: MakePickStateInfo,
                              private val pickHomeTeamInfo: MakePickTeamInfo,
                              private val pickAwayTeamInfo: MakePickTeamInfo) : IMakePicksCard {
    /**
     * Computed once per instance; maxPicksReached is not passed here, so it takes whatever default
     * the interface declares.
     */
    val statusIcon: Int = getStatusIconByStatus(
        determineStatus(
            poolMetaInfo,
            pickStateInfo.isManagerModeActive,
            isMulliganUsedOnPeriod = pickStateInfo.isMulliganUsedOnPeriod)
    )

    override fun determineStatus(poolMetaInfo: PoolMetaInfo,
                                 isManagerModeActive: Boolean,
                                 maxPicksReached: Boolean,
                                 isMulliganUsedOnPeriod: Boolean): MakePickStatusEnum =
        super.determineStatus(poolMetaInfo, isManagerModeActive, maxPicksReached, isMulliganUsedOnPeriod)

    override fun getPickStateInfo(): MakePickStateInfo = pickStateInfo

    override fun setPickStateInfo(eventInfo: MakePickStateInfo): IMakePicksCard =
        copy(pickStateInfo = eventInfo)

    /**
     * Only the pick-limit flag changes and pickId is kept, so diffing sees the same item with
     * changed contents.
     */
    override fun maxPicksReached(reached: Boolean): MakePicksCardModel =
        copy(pickStateInfo = pickStateInfo.copy(isCardUnselectableDueToPickLimit = reached))

    override fun getHomeTeamInfo(): MakePickTeamInfo = pickHomeTeamInfo
    override fun getAwayTeamInfo(): MakePickTeamInfo = pickAwayTeamInfo

    override fun getPickGameInfo(): MakePickGameInfo = gameInfo

    override fun setHighlight(highlight: RelatableVideo?): IMakePicksCard = copy(highlightVideo = highlight)
    override fun getHighlight(): RelatableVideo? = highlightVideo

    override fun setIsManagerModeActive(isManagerModeActive: Boolean): IMakePicksCard = copy(pickStateInfo = pickStateInfo.setIsManagerModeActive(isManagerModeActive))

    override fun areItemsSame(diffCompare: IDiffCompare?): Boolean =
            diffCompare is MakePicksCardModel && pickStateInfo.pickId == diffCompare.pickStateInfo.pickId

    override fun areContentsSame(diffCompare: IDiffCompare?): Boolean {
        // Highlights match when both are present and report equal contents, or when both are
        // absent; one present and one absent gives false.
        val highlightSame = SafeLet.safeLet(this.highlightVideo, (diffCompare as MakePicksCardModel).highlightVideo) {
            higlightVideo, compareHighlightVideo -> higlightVideo.areContentsSame(compareHighlightVideo)
        } ?: (this.highlightVideo == null && diffCompare.highlightVideo == null)

        // Both checks must hold, since data-class equality also compares highlightVideo with
        // equals, along with every other constructor property.
        return highlightSame && this == diffCompare
    }

    private fun getStatusIconByStatus(status: MakePickStatusEnum): Int =
        when (status) {
            MakePickStatusEnum.UNLOCKED -> R.drawable.ic_picks_status_at
            MakePickStatusEnum.CORRECT -> R.drawable.ic_picks_status_correct
            MakePickStatusEnum.INCORRECT -> R.drawable.ic_picks_status_incorrect
            MakePickStatusEnum.TRENDING_CORRECT -> R.drawable.ic_picks_status_trending_correct
            MakePickStatusEnum.TRENDING_INCORRECT -> R.drawable.ic_picks_status_trending_incorrect
            MakePickStatusEnum.MULLIGAN -> R.drawable.ic_entry_mulligan
            //default is to show "LOCKED"
            else -> R.drawable.ic_picks_status_locked
        }
}
