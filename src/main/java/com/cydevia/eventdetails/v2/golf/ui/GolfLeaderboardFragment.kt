/*
 * Shows a golf tournament leaderboard as a table-style list inside a parent fragment, using view
 * models taken from that parent. Each emission of the golf event details becomes a data list, in
 * team or individual format, and the fragment records the cut line's position in it before handing
 * the list to the adapter. That position, the golfer row height and the list's visible height
 * drive two floating buttons found in the parent's view: jump-to-cut-line while the cut line is
 * still below, back-to-top once it has been passed. A layout info provider maps each adapter view
 * type to a table id and to sticky-header and horizontal-stacking flags for the table layout
 * manager. A flag saved across configuration changes and shared through the event view model keeps
 * analytics state tracking from running twice after a rotation.
 */
package com.cydevia.eventdetails.v2.golf.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.ads.AdSetup
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.ads.InlineAdsHelper
import com.cydevia.common.ads.WilliamHillHelper
import com.cydevia.common.events.EventStatus
import com.cydevia.common.golf.GolfUtils
import com.cydevia.data.Configuration
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.eventdetails.v2.common.viewmodels.EventDetailsViewModel
import com.cydevia.eventdetails.v2.golf.adapters.LeaderboardRecyclerViewAdapter
import com.cydevia.eventdetails.v2.golf.scorecard.ui.GolfScorecardActivity
import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardCutLine
import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardDataList
import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardModelForTeamGolf
import com.cydevia.eventdetails.v2.golf.ui.model.OnGolferClickedListener
import com.cydevia.eventdetails.v2.golf.ui.viewholder.LeaderboardFavoritePlayerHeaderViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.LeaderboardFooterViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.LeaderboardMidEventHeaderViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.LeaderboardMidEventInProgressHeaderViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.LeaderboardMidEventInProgressViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.LeaderboardMidEventViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.LeaderboardPlayerHeaderViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.LeaderboardPostEventHeaderViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.LeaderboardPostEventRoundInfoViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.LeaderboardPreEventHeaderViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.LeaderboardPreEventRoundInfoViewHolder
import com.cydevia.eventdetails.v2.golf.viewmodel.GolfEventDetailsViewModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.tablelayout.SportsTableLayoutManager
import com.cydevia.tablelayout.TableShadowItemDecoration
import com.cydevia.utils.FragmentExtensions.runIfViewExists
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.utils.setVisibleOrGone
import com.google.android.material.appbar.AppBarLayout
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentGolfLeaderboardBinding

class GolfLeaderboardFragment : Fragment(), OnGolferClickedListener {

    companion object {
        fun newInstance(): GolfLeaderboardFragment {
            return GolfLeaderboardFragment()
        }

        /**
         * Bundle key under which onSaveInstanceState stores whether the activity is changing
         * configuration; onCreateView reads it back into the shared view model.
         */
        private const val STATE_IN_CONFIG_CHANGE = "inConfigChange"

        /**
         * These constants are used to identify tables during horizontal scrolling.
         * Please see [SportsTableLayoutManager.LayoutInfoProvider.getTableIdForItem] for
         * more details.
         */
        const val LEADERBOARD_UNKNOWN_TABLE_ID = 0 // unknown
        const val LEADERBOARD_PRE_EVENT_TABLE_ID = 1 // pre-event leaderboard
        const val LEADERBOARD_MID_EVENT_TABLE_ID = 2 // mid-event leaderboard
        const val LEADERBOARD_MID_EVENT_IN_PROGRESS_TABLE_ID = 3 // mid-event leaderboard while in progress
        const val LEADERBOARD_POST_EVENT_TABLE_ID = 4 // post-event leaderboard
    }

    /**
     * Both view models are shared with the parent fragment and stay null when there is no parent,
     * which turns most of the logic below into no-ops through the safe calls.
     */
    private var golfViewModel: GolfEventDetailsViewModel? = null
    private var eventDetailsViewModel: EventDetailsViewModel? = null

    /**
     * Kept so the jump button's click handler can ask whether the cut line's target row is stacked
     * horizontally; cleared in onDestroyView.
     */
    private var layoutInfoProvider: SportsTableLayoutManager.LayoutInfoProvider? = null

    private var binding: FragmentGolfLeaderboardBinding? = null
    /**
     * Created with the fragment itself as the golfer click listener, so onGolferClicked and
     * onLiveClicked receive the row taps.
     */
    private var leaderboardAdapter = LeaderboardRecyclerViewAdapter(this, InlineAdsHelper())
    /**
     * Last jump-button decision made by the app bar listener; null means no decision is
     * remembered, so the next callback animates or repositions the button.
     */
    private var lastValueOfCondition: Boolean? = null

    /**
     * Reused on every scroll callback to receive the list's global visible rectangle.
     */
    private val leaderboardOutRect = Rect()
    private var scrollingOffset = 0
    /**
     * Adapter index of the cut line item in the current data list, or -1 when the list has none,
     * which disables the scroll listener's button logic.
     */
    private var cutLinePosition = -1
    /**
     * Distance in pixels the jump button sits below its shown position when hidden; read from the
     * application resources so it is available before the fragment is attached.
     */
    private val translationY = SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.leaderboard_jump_to_cutline_button_translationY).toFloat()
    private val animDuration = 300L

    private var backToTopButton: TextView? = null
    private var jumpToCutlineButton: TextView? = null
    private var golfEventDetailsAppbar: AppBarLayout? = null

    /**
     * Decides from the list's top edge on screen whether enough room is left below it to show the
     * jump-to-cut-line button. Example: with a 50 px row the threshold is 300 px, so on a 2000 px
     * tall screen a list top at 1800 gives 200 px and the button is hidden, while a top at 1500
     * gives 500 px and it is shown.
     */
    private val appbarOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { appbarLayout, _ ->
        runIfViewExists {
            val threshHold = 6 * getGolferRowHeight()
            jumpToCutlineButton?.apply {
                val rect = Rect()
                binding?.leaderboardRecyclerView?.getGlobalVisibleRect(rect)
                val screenHeight = Configuration.getScreenSize(appbarLayout.context)?.height
                    ?: 0
                // A top of 0 or an unknown screen height gives no usable measurement, so the
                // button is left as it is.
                if (rect.top > 0 && screenHeight > 0) {
                    val shouldShowJumpToCutline = screenHeight - rect.top > threshHold

                    // Animate the jump to cut line button in or out
                    if (lastValueOfCondition != shouldShowJumpToCutline) {
                        lastValueOfCondition = shouldShowJumpToCutline
                        if (shouldShowJumpToCutline) {
                            animateJumpToCutlineIn(this)
                        } else {
                            // Inside apply, translationY is the button's own value: when it is at
                            // 0 (fully shown) it is animated down; otherwise it is snapped to the
                            // hidden offset and the remembered decision is cleared so the next
                            // callback decides again.
                            if (translationY == 0.0f) {
                                animateJumpToCutlineOut(this)
                            } else {
                                this.translationY = this@GolfLeaderboardFragment.translationY
                                lastValueOfCondition = null
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Team golf rows use their own height dimension; the result feeds both the app bar threshold
     * and the rows-per-screen count in the scroll listener.
     */
    private fun getGolferRowHeight(): Int {
        return if (golfViewModel?.eventDetailsLiveData?.value?.leaderboardModel is LeaderboardModelForTeamGolf) {
            SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.leaderboard_golfer_team_row_height)
        } else {
            SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.leaderboard_golfer_row_height)
        }
    }

    /**
     * Slides the button from the hidden offset up to 0 over animDuration; posting waits until the
     * view has processed its pending work.
     */
    private fun animateJumpToCutlineIn(view: View) {
        view.post {
            ObjectAnimator.ofFloat(view, "translationY", translationY, 0f).apply {
                duration = animDuration
                start()
            }
        }
    }

    /**
     * Reverse of animateJumpToCutlineIn, sliding from 0 down to the hidden offset.
     */
    private fun animateJumpToCutlineOut(view: View) {
        view.post {
            ObjectAnimator.ofFloat(view, "translationY", 0f, translationY).apply {
                duration = animDuration
                start()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // View models are shared with the parent fragment
        parentFragment?.let {
            val viewModelProvider = ViewModelProvider(it)
            golfViewModel = viewModelProvider.get(GolfEventDetailsViewModel::class.java)
            eventDetailsViewModel = viewModelProvider.get(EventDetailsViewModel::class.java)
        }
    }

    /**
     * Restoring the configuration-change flag here, before onResume, is what lets onResume skip
     * state tracking on the recreated fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentGolfLeaderboardBinding.inflate(inflater, container, false)
        savedInstanceState?.let {
            eventDetailsViewModel?.inConfigurationChange = savedInstanceState.getBoolean(STATE_IN_CONFIG_CHANGE, false)
        }
        return binding?.root
    }

    /**
     * The spinner is switched on before any data arrives; the event details observer switches it
     * off on every emission, including a null one.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRefreshLayout()
        setupRecyclerView()
        binding?.leaderboardRefreshLayout?.isRefreshing = true
        setupJumpingButtons()

        // collect user's favorite golfers
        FavoritesManager.favoriteGolferLiveData.observe(viewLifecycleOwner) { players ->
            leaderboardAdapter.setFavoriteGolferCbsIds(ArrayList(players.map { it.cbsId }))
        }

        // build the William Hill ad for the list
        val williamHillAd = buildWilliamHillAd(viewLifecycleOwner)
        // For each event details emission: build the data list, find the cut line, set or hide the
        // buttons, then hand the list to the adapter.
        golfViewModel?.let { golfViewModel ->
            golfViewModel.eventDetailsLiveData.observe(viewLifecycleOwner, Observer { eventDetails ->
                binding?.leaderboardRefreshLayout?.isRefreshing = false
                eventDetails ?: return@Observer

                // incoming list
                val leaderboardDataList = if (eventDetails.leaderboardModel is LeaderboardModelForTeamGolf) {
                     LeaderboardDataList.buildTeamBasedDataList(eventDetails, golfViewModel, williamHillAd)
                } else {
                    LeaderboardDataList.build(eventDetails, golfViewModel, williamHillAd)
                }
                // indexOfFirst yields -1 when there is no cut line, and getOrNull(-1) then returns
                // null, so the no-cut-line branch runs.
                cutLinePosition = leaderboardDataList.listItems.indexOfFirst {
                    it is LeaderboardCutLine
                }
                val cutLineItem = leaderboardDataList.listItems.getOrNull(cutLinePosition) as? LeaderboardCutLine

                if (cutLineItem != null) {
                    // Set the Jump to Cut line label
                    jumpToCutlineButton?.text = getString(R.string.leaderboard_jump_to_cut_line_label, buildCutLineString(cutLineItem.cutLine))
                } else {
                    // Hide the jumping buttons if there is no cut line
                    binding?.apply {
                        jumpToCutlineButton?.setVisibleOrGone(false)
                        backToTopButton?.setVisibleOrGone(false)
                    }
                }

                // The adapter gets the new list after cutLinePosition has been updated, so scroll
                // callbacks caused by the new list already use the new position.
                leaderboardAdapter.setDataList(leaderboardDataList)
            })
        }

        binding?.apply {
            backToTopButton?.setOnClickListener {
                leaderboardRecyclerView.layoutManager?.scrollToPosition(0)
            }
            // Scrolls to a row scrollingOffset items before the cut line rather than to the cut
            // line itself. Example: cut line at 70 with 20 rows per screen targets position 50; if
            // that row is stacked horizontally, position 49 is used instead.
            jumpToCutlineButton?.setOnClickListener {
                leaderboardRecyclerView.post {
                    val positionToScroll = cutLinePosition - scrollingOffset
                    // Check and scroll to correct position if the table which the cut line
                    // is inside has column item
                    if (layoutInfoProvider?.isStackedHorizontally(positionToScroll) == true) {
                        leaderboardRecyclerView.scrollToPosition(positionToScroll - 1)
                    } else {
                        leaderboardRecyclerView.scrollToPosition(positionToScroll)
                    }
                }
            }
            // On every scroll, checks which row sits at 80% of the list's visible height: a row
            // before the cut line shows the jump button and hides back-to-top, any other row does
            // the opposite.
            this@GolfLeaderboardFragment.binding?.leaderboardRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (cutLinePosition == -1) return
                    recyclerView.getGlobalVisibleRect(leaderboardOutRect)
                    val height = leaderboardOutRect.run { bottom - top }
                    val view = recyclerView.findChildViewUnder(leaderboardOutRect.right / 2f, height * 0.8f)
                        ?: return
                    val viewHolder = recyclerView.getChildViewHolder(view) ?: return
                    val golferRowHeight = getGolferRowHeight()
                    // Number of golfer rows that fit in the visible list height (for example 1000
                    // px / 50 px = 20), later used by the jump button to pick its target row.
                    scrollingOffset = height / golferRowHeight
                    val visible = viewHolder.bindingAdapterPosition < cutLinePosition
                    // Parsed as (isVisible) != visible, so the button's visibility is only posted
                    // when it differs from the wanted state.
                    if (jumpToCutlineButton?.visibility == View.VISIBLE != visible) {
                        jumpToCutlineButton?.post {
                            jumpToCutlineButton?.setVisibleOrGone(visible)
                        }
                    }
                    // Back-to-top already matches the wanted state, so nothing more needs to
                    // change.
                    if (backToTopButton?.isVisible == !visible) return

                    backToTopButton?.post {
                        backToTopButton?.setVisibleOrGone(!visible)
                    }
                }
            })
        }
    }

    /**
     * The provider is stored before it is handed to the layout manager and to both item
     * decorations, so all of them and the jump button's click handler query the same instance.
     */
    private fun setupRecyclerView() {
        binding?.leaderboardRecyclerView?.setHasFixedSize(true)
        val provider = buildLayoutInfoProvider()
        layoutInfoProvider = provider
        val layoutManager = SportsTableLayoutManager(context).apply {
            setForceExtraWidth(true)
            setLayoutInfoProvider(provider)
        }
        binding?.leaderboardRecyclerView?.layoutManager = layoutManager
        binding?.leaderboardRecyclerView?.adapter = leaderboardAdapter
        binding?.leaderboardRecyclerView?.let { leaderboardRecyclerView ->
            leaderboardRecyclerView.addItemDecoration(LeaderboardItemDecoration(leaderboardRecyclerView.context, provider))
            leaderboardRecyclerView.addItemDecoration(TableShadowItemDecoration(leaderboardRecyclerView.context, provider))
        }
    }

    /**
     * Every answer is keyed on the adapter's view type at the position, so it follows whatever
     * data list was set last.
     */
    private fun buildLayoutInfoProvider() = object : SportsTableLayoutManager.LayoutInfoProvider {
            // Rows in the table share one id chosen from the event status; ads and the footer
            // return -1, which is distinct from LEADERBOARD_UNKNOWN_TABLE_ID (0).
            override fun getTableIdForItem(position: Int): Int {
                // Ads and the footer do not belong to any table
                return when (leaderboardAdapter.getItemViewType(position)) {
                    InlineAdViewHolder.type, LeaderboardFooterViewHolder.type -> -1
                    else -> tableIdByEventStatus
                }
            }

            // Header view types, including the favorite and plain player headers that are not
            // stacked horizontally.
            override fun isStickyHeader(position: Int) = when (leaderboardAdapter.getItemViewType(position)) {
                LeaderboardFavoritePlayerHeaderViewHolder.type -> true
                LeaderboardPlayerHeaderViewHolder.type -> true
                LeaderboardPreEventHeaderViewHolder.type -> true
                LeaderboardPostEventHeaderViewHolder.type -> true
                LeaderboardMidEventInProgressHeaderViewHolder.type -> true
                LeaderboardMidEventHeaderViewHolder.type -> true
                else -> false
            }

            // Event-phase headers and round-info rows are stacked horizontally; the jump button
            // also uses this flag to step one row back.
            override fun isStackedHorizontally(position: Int) = when (leaderboardAdapter.getItemViewType(position)) {
                LeaderboardPreEventHeaderViewHolder.type -> true
                LeaderboardPostEventHeaderViewHolder.type -> true
                LeaderboardPreEventRoundInfoViewHolder.type -> true
                LeaderboardPostEventRoundInfoViewHolder.type -> true
                LeaderboardMidEventInProgressViewHolder.type -> true
                LeaderboardMidEventInProgressHeaderViewHolder.type -> true
                LeaderboardMidEventHeaderViewHolder.type -> true
                LeaderboardMidEventViewHolder.type -> true
                else -> false
            }

            override fun enableStickyHeaderSupport() = true
            override fun isTableExtraWidthAddedToRowHeader(tableId: Int) = false
        }

    /**
     * If the parent is not a GolfEventDetailsFragment, or its refresh returns true, the spinner
     * stays on until the next event details emission; only a false result stops it at once.
     */
    private fun setupRefreshLayout() {
        binding?.leaderboardRefreshLayout?.apply {
            setColorSchemeResources(R.color.cbs_blue)
            setOnRefreshListener {
                if ((parentFragment as? GolfEventDetailsFragment)?.refresh() == false) {
                    binding?.leaderboardRefreshLayout?.isRefreshing = false
                }
            }
        }
    }

    /**
     * Looks up the tapped golfer in the current event details and opens the scorecard; nothing
     * opens when the context, view model, details, golfer or event id is missing.
     */
    override fun onGolferClicked(golferId: Int) {
        SafeLet.safeLet(context, golfViewModel) { ctx, golfViewModel ->
            golfViewModel.eventDetailsLiveData.value?.let {
                // try to find a golfer with this id
                val golfer = it.getGolferById(golferId)
                SafeLet.safeLet(golfer, golfViewModel.getEventId()) { golferNonNull, eventId ->
                    val builder =
                        GolfScorecardActivity.Builder(ctx, eventId, golferNonNull.cbsId.toString(), golferNonNull.fullName).apply {
                        playerCountry = golferNonNull.country
                        playerIsFeatured = golferNonNull.isFeatured
                        playerPosition = golferNonNull.position
                        // The mid-event score to par wins over the post-event one; when both are
                        // null the score is passed as null.
                        val currentScore = golferNonNull.midEventGolferRoundInfo?.toPar
                                ?: golferNonNull.postEventGolferRoundInfo?.toPar
                        playerScore = currentScore
                    }
                    GolfScorecardActivity.launchActivity(builder)
                }
            }
        }
    }

    /**
     * The click is tracked only when trackState has already created the Omniture data; the dialog
     * is shown whenever a context exists.
     */
    override fun onLiveClicked() {
        context?.let { context ->
            eventDetailsViewModel?.omnitureData?.let {
                it.trackAction_Click("pgatourlive")
            }
            GolfUtils.showLiveFeaturedDialog(context)
        }
    }

    /**
     * Event status 0 maps to the pre-event table and 2 to the post-event table; a
     * started-but-unfinished status picks in-progress or mid-event from the details'
     * leaderboardInProgressState, falling back to mid-event when no details exist yet. A null
     * status is checked as -1, and any other status gives the unknown table id.
     */
    private val tableIdByEventStatus: Int
        get() {
            return when (golfViewModel?.eventStatus) {
                0 -> LEADERBOARD_PRE_EVENT_TABLE_ID
                2 -> LEADERBOARD_POST_EVENT_TABLE_ID
                else -> when {
                    EventStatus.hasStartedButNotFinished(golfViewModel?.eventStatus ?: -1) -> {
                        golfViewModel?.eventDetailsLiveData?.value?.run {
                            if (leaderboardInProgressState) {
                                LEADERBOARD_MID_EVENT_IN_PROGRESS_TABLE_ID
                            } else {
                                LEADERBOARD_MID_EVENT_TABLE_ID
                            }
                        } ?: LEADERBOARD_MID_EVENT_TABLE_ID
                    }
                    else -> LEADERBOARD_UNKNOWN_TABLE_ID
                }
            }
        }

    private fun getClassSimpleName() = GolfLeaderboardFragment::class.java.simpleName

    /**
     * The section is started on every resume, but state tracking is skipped while the restored
     * configuration-change flag is true.
     */
    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)
        if (eventDetailsViewModel?.inConfigurationChange != true) {
            trackState()
        }
    }

    /**
     * Clearing the flag on pause means only the first resume after a recreation is skipped; later
     * resumes track again.
     */
    override fun onPause() {
        super.onPause()
        eventDetailsViewModel?.inConfigurationChange = false
    }

    /**
     * Replaces the shared Omniture data on each call, so later click tracking in onLiveClicked
     * uses the latest instance.
     */
    private fun trackState() {
        val properties = "golf leaderboard - leaderboard"
        eventDetailsViewModel?.omnitureData = OmnitureData.newInstance(properties, "golf")
        eventDetailsViewModel?.omnitureData?.trackState(getClassSimpleName())
        eventDetailsViewModel?.setHasTrackedOnce()
    }

    /**
     * Returns null when the event view model has no ad unit id; EVENT_ID is added to the targeting
     * only when an event id is known.
     */
    private fun buildWilliamHillAd(lifecycleOwner: LifecycleOwner): InlineAdModel? {
        return eventDetailsViewModel?.adUnitId?.let { adUnitId ->
            val adTargetingParams = mutableMapOf<String, String>()
            adTargetingParams["pos"] = "dynamic"
            adTargetingParams["ptype"] = "leaderboard"
            adTargetingParams["league"] = "golf"
            eventDetailsViewModel?.eventId?.let { adTargetingParams["EVENT_ID"] = it }
            InlineAdModel(lifecycleOwner, adUnitId, AdSetup.williamHillAdSizes.toMutableList(), adTargetingParams).apply {
                isWilliamHillAd = true
                minHeight = 0
                topMarginInDp = 0
                bottomMarginInDp = 0
                prebidFlowEnabled = false
                allowHorizontalScrollingAds = true
                contentUrl = WilliamHillHelper.getGolfLeaderboardContentUrl()
            }
        }
    }

    /**
     * Records whether the activity is being recreated for a configuration change, so the next
     * onCreateView can restore it into the shared view model.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        activity?.isChangingConfigurations?.let { outState.putBoolean(STATE_IN_CONFIG_CHANGE, it) }
        super.onSaveInstanceState(outState)
    }

    /**
     * The app bar and both buttons belong to the parent's view and outlive this view, so the
     * listener is removed and the buttons are hidden before the binding is dropped.
     */
    override fun onDestroyView() {
        golfEventDetailsAppbar?.removeOnOffsetChangedListener(appbarOffsetChangedListener)
        layoutInfoProvider = null
        hideJumpingButtons()
        binding = null
        super.onDestroyView()
    }

    /**
     * The buttons and app bar are looked up by tag in the parent's view; when the parent has no
     * view or no view has the tag, the field stays null and its feature does nothing.
     */
    private fun setupJumpingButtons() {
        jumpToCutlineButton = parentFragment?.view?.findViewWithTag<TextView>(getString(R.string.leaderboard_jump_to_cutline_tag))
        backToTopButton = parentFragment?.view?.findViewWithTag<TextView>(getString(R.string.leaderboard_back_to_top_tag))
        hideJumpingButtons()
        golfEventDetailsAppbar = parentFragment?.view?.findViewWithTag<AppBarLayout>(getString(R.string.event_details_app_bar_layout_tag))
        golfEventDetailsAppbar?.addOnOffsetChangedListener(appbarOffsetChangedListener)
    }

    /**
     * Besides hiding the jump button, parks it at the hidden offset so the app bar listener's
     * slide-in starts from there.
     */
    private fun hideJumpingButtons() {
        jumpToCutlineButton?.setVisibleOrGone(false)
        jumpToCutlineButton?.translationY = translationY
        backToTopButton?.setVisibleOrGone(false)
    }

    /**
     * Formats the cut line score: -3 gives "-3", 0 gives the "even" string resource, and 2 gives
     * "+2".
     */
    private fun buildCutLineString(cutLine: Int) = when {
        cutLine < 0 -> cutLine.toString()
        cutLine == 0 -> getString(R.string.golf_score_even)
        else -> "+$cutLine"
    }
}
