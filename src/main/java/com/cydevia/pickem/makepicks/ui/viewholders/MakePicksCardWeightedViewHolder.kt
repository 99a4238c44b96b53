/*
 * Shows one weighted pick card in a RecyclerView and turns taps on it into pick and navigation
 * callbacks. The constructor inflates the weighted card layout and wires every click and touch
 * handler once; bind then stores the model, styles both team containers, the event header and the
 * center points pill, and records which sides may be tapped. Each handler reads the stored model
 * and does nothing until bind has run. Dragging the center pill turns off both team taps and
 * starts a drag through DragListener; onActionMoveEnded restores them from the state the last bind
 * saved.
 */
package com.cydevia.pickem.makepicks.ui.viewholders

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.recyclerview.DragListener
import com.cydevia.pickem.makepicks.ui.IMakePickCardClickListener
import com.cydevia.pickem.makepicks.ui.model.MakePicksCardWeightedModel
import com.cydevia.pickem.makepicks.viewmodel.OPMPick
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksMakePickCardAwayTeamIncludeBinding
import com.cysario.sclib.databinding.PicksMakePickCardEventHeaderBinding
import com.cysario.sclib.databinding.PicksMakePickCardHomeTeamIncludeBinding
import com.cysario.sclib.databinding.PicksMakePickCardWeightedBinding
import com.cysario.sclib.databinding.PicksWeightedCenterPillBinding

class MakePicksCardWeightedViewHolder(
    parent: ViewGroup,
    private val dragListener: DragListener,
    private val pickCardClickListener: IMakePickCardClickListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
    .inflate(layout, parent, false)) {
    /**
     * The layout resource id is also used as the view type, so an adapter can match type to this
     * holder without a separate constant.
     */
    companion object {
        @LayoutRes
        private val layout = R.layout.picks_make_pick_card_weighted

        val type = layout
    }

    /**
     * All three bindings wrap the same itemView, so the center pill and event header views are
     * found inside the one inflated card.
     */
    private val binding = PicksMakePickCardWeightedBinding.bind(itemView)
    private val centerPillBinding = PicksWeightedCenterPillBinding.bind(itemView)
    private val eventHeaderBinding = PicksMakePickCardEventHeaderBinding.bind(itemView)
    /**
     * The away team is always shown in the left container and the home team in the right one; the
     * click handlers below rely on this pairing.
     */
    private val awayTeamContainerView = CardTeamContainerView.build(
        PicksMakePickCardAwayTeamIncludeBinding.bind(binding.leftTeamInfoContainer)
    )
    private val homeTeamContainerView = CardTeamContainerView.build(
        PicksMakePickCardHomeTeamIncludeBinding.bind(binding.rightTeamInfoContainer)
    )
    /**
     * Stays null until the first bind, and is replaced on every rebind as the holder is recycled.
     */
    private var model: MakePicksCardWeightedModel? = null

    /**
     * Public copy of the bound model's weight, updated on each bind so outside code can read it
     * without the model.
     */
    var weight = 0

    init {
        // A tap on the away side acts as a toggle. If away is already selected, pickableId and
        // teamId are sent as null; otherwise both come from the away team. Example:
        // awayTeamSelected false gives OPMPick(away pickableId, pickId, away cbsId, cbsEventId,
        // weight, lockFlag).
        binding.leftTeamInfoContainer.setOnClickListener {
            model?.let {
                val pickId = it.getPickStateInfo().pickId
                val pickableId = if (it.getPickStateInfo().awayTeamSelected) null else it.getAwayTeamInfo().pickableId
                val teamId = if (!it.getPickStateInfo().awayTeamSelected) it.getAwayTeamInfo().cbsId else null
                val eventId = it.gameInfo.cbsEventId
                val weight = it.weight
                // The lock state is passed on inside the pick, and the tap still produces a
                // callback whatever its value.
                val finalIsLockedOrServerLocked = it.getPickStateInfo().isDebugForceLockedOrLockedByServer()
                val pick = OPMPick(
                    pickableId,
                    pickId,
                    teamId,
                    eventId,
                    weight,
                    finalIsLockedOrServerLocked
                )
                pickCardClickListener.onPickMade(pick)
            }
        }

        // Same toggle as the left side, but it reads homeTeamSelected and the home team info.
        binding.rightTeamInfoContainer.setOnClickListener {
            model?.let {
                val pickId = it.getPickStateInfo().pickId
                val pickableId = if (it.getPickStateInfo().homeTeamSelected) null else it.getHomeTeamInfo().pickableId
                val teamId = if (!it.getPickStateInfo().homeTeamSelected) it.getHomeTeamInfo().cbsId else null
                val eventId = it.gameInfo.cbsEventId
                val weight = it.weight
                val finalIsLockedOrServerLocked = it.getPickStateInfo().isDebugForceLockedOrLockedByServer()
                val pick = OPMPick(
                    pickableId,
                    pickId,
                    teamId,
                    eventId,
                    weight,
                    finalIsLockedOrServerLocked
                )
                pickCardClickListener.onPickMade(pick)
            }
        }

        eventHeaderBinding.makePicksHeaderBg.setOnClickListener {
            model?.let {
                pickCardClickListener.onClickEventHeader(it.gameInfo, it.getAwayTeamInfo().mediumName, it.getHomeTeamInfo().mediumName)
            }
        }

        // The listener fires only when the model has a highlight. Team names are read again
        // through the nullable model, so they are passed as nullable values.
        getEventHeaderHighlightsItem(eventHeaderBinding).setOnClickListener {
            model?.let {
                it.getHighlight()?.let { highlightUrl ->
                    val awayTeamName = model?.getAwayTeamInfo()?.mediumName
                    val homeTeamName = model?.getHomeTeamInfo()?.mediumName
                    pickCardClickListener.onClickHighlights(highlightUrl, awayTeamName, homeTeamName)
                }
            }
        }

        // eventCbsId gets the game's event id, while eventId gets the pick id from the pick state.
        eventHeaderBinding.makePicksMatchupAnalysis.setOnClickListener {
            model?.let {
                pickCardClickListener.onMatchupAnalysisClicked(
                    eventCbsId = it.gameInfo.cbsEventId,
                    eventId = it.getPickStateInfo().pickId,
                    awayTeam = it.getAwayTeamInfo(),
                    homeTeam = it.getHomeTeamInfo(),
                    leagueInt = it.gameInfo.leagueInt
                )
            }
        }

        // Moving a finger on the center pill starts dragging the card; team picks are disabled meanwhile
        centerPillBinding.centerText.setOnTouchListener { v, event ->
            when (event.action) {
                // Returning true on DOWN claims the gesture, so the MOVE and UP events of the same
                // touch reach this listener.
                MotionEvent.ACTION_DOWN -> {
                    return@setOnTouchListener true
                }
                // performClick keeps the view's click and accessibility handling working, since
                // the touch is handled by hand.
                MotionEvent.ACTION_UP -> {
                    v.performClick()
                    return@setOnTouchListener false
                }
                // This runs on every MOVE event, not just the first, so onStartDrag can be called
                // many times in one gesture. Team taps stay off until onActionMoveEnded is called.
                MotionEvent.ACTION_MOVE -> {
                    binding.rightTeamInfoContainer.isClickable = false
                    binding.leftTeamInfoContainer.isClickable = false
                    dragListener.onStartDrag(this)
                }
            }
            // MOVE and any other action fall through to false, so the view's default touch
            // handling still runs.
            false
        }
    }

    /**
     * Must be called before any handler does anything, because every handler reads the model
     * stored here.
     */
    fun bind(model: MakePicksCardWeightedModel) {
        this.model = model
        weight = model.weight
        model.getPickStateInfo().let { pickState ->
            binding.leftTeamInfoContainer.isClickable = pickState.isCardAwayTeamPickable()
            binding.rightTeamInfoContainer.isClickable = pickState.isCardHomeTeamPickable()
            // Enabled state is set apart from clickability, so a side can look disabled and not be
            // clickable for separate reasons.
            binding.leftTeamInfoContainer.isEnabled = !pickState.isCardAwayTeamContainerDisabled
            binding.rightTeamInfoContainer.isEnabled = !pickState.isCardHomeTeamContainerDisabled
            // The grayscale flags are inverted into the enabled flag that is passed for each
            // team's inner views.
            setTeamViewsEnabled(!pickState.isCardAwayTeamElementsGrayscale, awayTeamContainerView)
            setTeamViewsEnabled(!pickState.isCardHomeTeamElementsGrayscale, homeTeamContainerView)
            binding.leftTeamInfoContainer.isSelected = pickState.awayTeamSelected
            // Each container gets its team color and selected flag, so a selected side is drawn in
            // that team's color.
            setContainerSelectedAndRippleColors(itemView.context, binding.leftTeamInfoContainer.background, model.getAwayTeamInfo().color, pickState.awayTeamSelected)
            binding.rightTeamInfoContainer.isSelected = pickState.homeTeamSelected
            setContainerSelectedAndRippleColors(itemView.context, binding.rightTeamInfoContainer.background, model.getHomeTeamInfo().color, pickState.homeTeamSelected)
        }

        model.gameInfo.let { gameInfo ->
            bindEventHeader(
                eventHeaderBinding,
                gameInfo,
                model.getHighlight(),
                model.poolMetaInfo.showSpread,
                model.getPickStateInfo().isManagerModeActive,
                model.getPickStateInfo().isDebugForceLockedOrLockedByServer()
            )
            // Both teams are bound with the same pool flags, so pick percent and spread are shown
            // or hidden on both sides together.
            model.poolMetaInfo.let { poolMetaInfo ->
                bindTeam(itemView.context, gameInfo.leagueInt, awayTeamContainerView, model.getAwayTeamInfo(), poolMetaInfo.showPickPercent, poolMetaInfo.showSpread)
                bindTeam(itemView.context, gameInfo.leagueInt, homeTeamContainerView, model.getHomeTeamInfo(), poolMetaInfo.showPickPercent, poolMetaInfo.showSpread)
            }
        }
        bindCenterTextAndIcon(model)
        // Saves the clickability set above so onActionMoveEnded can restore it after a drag has
        // turned it off.
        dragState.isLeftTeamClickable = model.getPickStateInfo().isCardAwayTeamPickable()
        dragState.isRightTeamClickable = model.getPickStateInfo().isCardHomeTeamPickable()
    }

    /**
     * Starts with both sides not clickable. It is only read after bind has filled it in.
     */
    private var dragState = WeightedCardDragState(isLeftTeamClickable = false, isRightTeamClickable = false)

    /**
     * Four cases set the left padding and the icon gap. Weight 0 and locked uses the
     * zero-weight-locked dimen with gap 0. Weight 0 and unlocked uses the drag dimen with gap 0. A
     * positive weight while the user is picking uses the unlocked dimens. Otherwise the left
     * padding is 0 with the locked gap. Example: weight 3, not picking gives start 0.
     */
    private fun bindCenterTextAndIcon(model: MakePicksCardWeightedModel) {
        val start: Int
        val padding: Int
        when {
            model.weight == 0 && model.getPickStateInfo().isDebugForceLockedOrLockedByServer() -> {
                start = itemView.context.resources.getDimensionPixelSize(R.dimen.make_pick_card_weighted_status_icon_drawable_padding_zero_weight_locked)
                padding = 0
            }
            model.weight == 0 && !model.getPickStateInfo().isDebugForceLockedOrLockedByServer() -> {
                start = itemView.context.resources.getDimensionPixelSize(R.dimen.make_pick_card_weighted_status_icon_drawable_padding_drag)
                padding = 0
            }
            else -> {
                if (model.getPickStateInfo().isWeightedAndUserIsPicking()) {
                    start = itemView.context.resources.getDimensionPixelSize(R.dimen.make_pick_card_weighted_status_icon_padding_unlocked)
                    padding = itemView.context.resources.getDimensionPixelSize(R.dimen.make_pick_card_weighted_status_icon_drawable_padding_unlocked)
                    centerPillBinding.centerText.setCompoundDrawablesWithIntrinsicBounds(model.statusIconRes, 0, 0, 0)
                } else {
                    start = 0
                    padding = itemView.context.resources.getDimensionPixelSize(R.dimen.make_pick_card_weighted_status_icon_drawable_padding_locked)
                }
            }
        }
        // Only the left padding changes; the top, right and bottom padding are kept as they are.
        centerPillBinding.centerText.setPadding(start, centerPillBinding.centerText.paddingTop,
            centerPillBinding.centerText.paddingRight, centerPillBinding.centerText.paddingBottom)
        centerPillBinding.centerText.compoundDrawablePadding = padding
        centerPillBinding.centerText.setCompoundDrawablesWithIntrinsicBounds(model.statusIconRes, 0, 0, 0)
        // The plural is chosen by the weight and formatted with it; for example, weight 5 uses the
        // quantity form for 5. At weight 0 the text is cleared and visibility is left unchanged.
        if (model.weight > 0) {
            centerPillBinding.centerText.text = itemView.context.resources.getQuantityString(R.plurals.picks_weighted_pool_points, model.weight, model.weight)
            centerPillBinding.centerText.visibility = View.VISIBLE
        } else {
            centerPillBinding.centerText.text = null
        }
        // A status tint attribute, if set, colors both the text and the pill background. Otherwise
        // the theme's secondary text color and border color are used.
        if(model.statusTintColorAttr != null) {
            val tintColor = ArrowheadThemeUtils.getColor(itemView.context, model.statusTintColorAttr)
            centerPillBinding.centerText.setTextColor(tintColor)
            centerPillBinding.centerText.backgroundTintList = ColorStateList.valueOf(tintColor)
        }
        else {
            centerPillBinding.centerText.setTextColor(ArrowheadThemeUtils.getColor(itemView.context, android.R.attr.textColorSecondary))
            centerPillBinding.centerText.backgroundTintList = ColorStateList.valueOf(
                ArrowheadThemeUtils.getColor(
                    itemView.context, R.attr.app_border_color
                )
            )
        }
    }

    /**
     * Undoes the MOVE handler by restoring the clickability the last bind recorded, rather than
     * re-reading the model.
     */
    fun onActionMoveEnded() {
        binding.leftTeamInfoContainer.isClickable = dragState.isLeftTeamClickable
        binding.rightTeamInfoContainer.isClickable = dragState.isRightTeamClickable
    }

    /**
     * The fields are mutable so bind can update the one instance in place on each rebind.
     */
    data class WeightedCardDragState(var isLeftTeamClickable: Boolean, var isRightTeamClickable: Boolean)
}
