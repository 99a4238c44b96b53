/*
 * Renders one game card in a RecyclerView list, with away and home team panels, an event header
 * and a pick status icon, and forwards taps to the injected click listener. The click listeners
 * are attached once in init and read the mutable model field at tap time, so each one acts on
 * whichever model the latest bind stored. A tap that comes before the first bind does nothing,
 * because model is still null. bind sets each side's clickable, enabled, grayscale and selected
 * state from the pick state info, then hands the header and team drawing to bindEventHeader and
 * bindTeam.
 */
package com.cydevia.pickem.makepicks.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.makepicks.ui.IMakePickCardClickListener
import com.cydevia.pickem.makepicks.ui.model.MakePicksCardModel
import com.cydevia.pickem.makepicks.viewmodel.OPMPick
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksMakePickCardAwayTeamIncludeBinding
import com.cysario.sclib.databinding.PicksMakePickCardBinding
import com.cysario.sclib.databinding.PicksMakePickCardEventHeaderBinding
import com.cysario.sclib.databinding.PicksMakePickCardHomeTeamIncludeBinding
import com.cysario.sclib.databinding.PicksMakePickStatusIncludeBinding

class MakePicksCardViewHolder(
    parent: ViewGroup,
    private val pickCardClickListener: IMakePickCardClickListener,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        /**
         * The layout resource id doubles as the view type, so the adapter can match a type to this
         * holder and the constructor inflates that same layout.
         */
        val type: Int = R.layout.picks_make_pick_card
        private val layout = type
    }

    /**
     * Replaced on every bind when the holder is recycled; each listener guards with model?.let, so
     * it is a no-op until the first bind.
     */
    private var model: MakePicksCardModel? = null

    private val binding = PicksMakePickCardBinding.bind(itemView)
    private val eventHeaderBinding = PicksMakePickCardEventHeaderBinding.bind(itemView)
    /**
     * The left container always shows the away team and the right container the home team; the
     * click listeners and bind depend on this pairing.
     */
    private val awayTeamContainerView =
        CardTeamContainerView.build(PicksMakePickCardAwayTeamIncludeBinding.bind(binding.leftTeamInfoContainer))
    private val homeTeamContainerView =
        CardTeamContainerView.build(PicksMakePickCardHomeTeamIncludeBinding.bind(binding.rightTeamInfoContainer))
    private val makePickStatusIncludeBinding = PicksMakePickStatusIncludeBinding.bind(itemView)

    init {
        // The pick is sent with its lock flag rather than dropped when locked, so the listener
        // decides how to treat locked picks.
        binding.leftTeamInfoContainer.setOnClickListener {
            model?.let {
                pickCardClickListener.onPickMade(
                    OPMPick(
                        it.getAwayTeamInfo().pickableId,
                        it.getPickStateInfo().pickId,
                        it.getAwayTeamInfo().cbsId,
                        it.gameInfo.cbsEventId,
                        isLocked = it.getPickStateInfo().isDebugForceLockedOrLockedByServer()
                    )
                )
            }
        }
        binding.rightTeamInfoContainer.setOnClickListener {
            model?.let {
                pickCardClickListener.onPickMade(
                    OPMPick(
                        it.getHomeTeamInfo().pickableId,
                        it.getPickStateInfo().pickId,
                        it.getHomeTeamInfo().cbsId,
                        it.gameInfo.cbsEventId,
                        isLocked = it.getPickStateInfo().isDebugForceLockedOrLockedByServer()
                    )
                )
            }
        }
        // Passes both teams' medium names with the game info, so the receiver needs no extra
        // lookup.
        eventHeaderBinding.makePicksHeaderBg.setOnClickListener {
            model?.let {
                pickCardClickListener.onClickEventHeader(
                    gameInfo = it.gameInfo,
                    awayTeamMediumName = it.getAwayTeamInfo().mediumName,
                    homeTeamMediumName = it.getHomeTeamInfo().mediumName
                )
            }
        }
        // Fires only when the current model has a highlight; with no highlight the tap is silently
        // ignored.
        getEventHeaderHighlightsItem(eventHeaderBinding).setOnClickListener {
            model?.let { model ->
                model.getHighlight()?.let {
                    pickCardClickListener.onClickHighlights(
                        it,
                        model.getAwayTeamInfo()?.mediumName,
                        model.getHomeTeamInfo()?.mediumName
                    )
                }
            }
        }
        // Sends both full team infos plus the league, unlike the pick handlers, which send only
        // ids.
        eventHeaderBinding.makePicksMatchupAnalysis.setOnClickListener {
            model?.let { model ->
                pickCardClickListener.onMatchupAnalysisClicked(
                    model.gameInfo.cbsEventId,
                    model.getPickStateInfo().pickId,
                    model.getAwayTeamInfo(),
                    model.getHomeTeamInfo(),
                    model.gameInfo.leagueInt,
                )
            }
        }
    }

    /**
     * Must run before any tap can act, since it is the only place model is set.
     */
    fun bind(model: MakePicksCardModel) {
        this.model = model

        val context = itemView.context
        val pickStatusInfo = model.getPickStateInfo()

        // setOnClickListener in init turns clickable on, so these assignments must come after it;
        // they are what stops taps on a side that cannot be picked.
        binding.leftTeamInfoContainer.isClickable = pickStatusInfo.isCardAwayTeamPickable()
        binding.rightTeamInfoContainer.isClickable = pickStatusInfo.isCardHomeTeamPickable()
        // Enabled is separate from clickable, so a side can refuse taps yet still be drawn as
        // enabled.
        binding.leftTeamInfoContainer.isEnabled =
            !pickStatusInfo.isCardAwayTeamContainerDisabled
        binding.rightTeamInfoContainer.isEnabled =
            !pickStatusInfo.isCardHomeTeamContainerDisabled
        // Grayscale flags affect only the inner team views, independent of the container's enabled
        // state.
        setTeamViewsEnabled(!pickStatusInfo.isCardAwayTeamElementsGrayscale, awayTeamContainerView)
        setTeamViewsEnabled(!pickStatusInfo.isCardHomeTeamElementsGrayscale, homeTeamContainerView)

        binding.leftTeamInfoContainer.isSelected = pickStatusInfo.awayTeamSelected
        // Tints the container background with the team color, using the same selected flag set on
        // the line above.
        setContainerSelectedAndRippleColors(
            context,
            binding.leftTeamInfoContainer.background,
            model.getAwayTeamInfo().color,
            pickStatusInfo.awayTeamSelected
        )

        binding.rightTeamInfoContainer.isSelected = pickStatusInfo.homeTeamSelected
        setContainerSelectedAndRippleColors(
            context,
            binding.rightTeamInfoContainer.background,
            model.getHomeTeamInfo().color,
            pickStatusInfo.homeTeamSelected
        )

        // The header gets the lock and manager mode state so it can reflect them.
        bindEventHeader(
            eventHeaderBinding,
            model.gameInfo,
            model.getHighlight(),
            model.poolMetaInfo.showSpread,
            model.getPickStateInfo().isManagerModeActive,
            model.getPickStateInfo().isDebugForceLockedOrLockedByServer(),
        )

        // Both bindTeam calls share the league and pool display flags; only the container and team
        // info differ.
        bindTeam(
            context,
            model.gameInfo.leagueInt,
            awayTeamContainerView,
            model.getAwayTeamInfo(),
            model.poolMetaInfo.showPickPercent,
            model.poolMetaInfo.showSpread
        )

        bindTeam(
            context,
            model.gameInfo.leagueInt,
            homeTeamContainerView,
            model.getHomeTeamInfo(),
            model.poolMetaInfo.showPickPercent,
            model.poolMetaInfo.showSpread
        )

        // The status icon comes straight from the model as a drawable resource.
        makePickStatusIncludeBinding.eventPickableStatusImage.setImageResource(model.statusIcon)
    }
}
