package com.cydevia.leaguesections.home.foryou.ui

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.cydevia.common.ads.InlineAdsHelper
import com.cydevia.data.Configuration
import com.cydevia.eventdetails.redzone.viewmodel.RedZoneScoresHostContainer
import com.cydevia.leaguesections.home.common.ui.DraftEntryFragmentDelegate
import com.cydevia.leaguesections.home.common.ui.getHideRefreshButtonScrollListener
import com.cydevia.leaguesections.home.common.ui.setUpTabletPadding
import com.cydevia.leaguesections.home.foryou.ui.adapter.ForYouListAdapter
import com.cydevia.leaguesections.home.foryou.ui.decoration.ForYouItemDecoration
import com.cydevia.leaguesections.home.foryou.ui.decoration.ForYouTabletItemDecoration
import com.cydevia.leaguesections.home.foryou.viewmodel.ForYouViewModel
import com.cydevia.leaguesections.home.ui.IRecommenderFragment
import com.cydevia.mainscreen.ISupportReselection
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cysario.sclib.databinding.FragmentForYouBinding

class ForYouFragment : Fragment(), ISupportReselection, RedZoneScoresHostContainer, IRecommenderFragment {

    var binding: FragmentForYouBinding? = null

    private var isUserScrollingDown = true

    /** Whether a FAST channel cell is currently shown on screen */
    private var isFastChannelOnScreen = false

    var adapter: ForYouListAdapter? = null

    private val adHandler = InlineAdsHelper()

    var viewModel: ForYouViewModel? = null

    private val draftEntryDelegate = DraftEntryFragmentDelegate(
        this,
        { draftEntryDelegateFeed(this) },
        { draftEntryDelegateData(this) }
    )

    companion object {
        @JvmStatic
        fun newInstance() = ForYouFragment()
    }

    /**
     * Setup recyclerview and set initial adapter
     */
    private fun setUpRecyclerView() {
        // No decoration is added when the fragment has no context.
        context?.also {
            binding?.forYouRecyclerView?.addItemDecoration(
                if (Configuration.isTabletLayout(it)) {
                    ForYouTabletItemDecoration(it)
                } else {
                    ForYouItemDecoration(it)
                }
            )
        }
        // The adapter is created only once and kept on the fragment, so a recreated view reuses it
        // and its items instead of building a new one.
        if (adapter == null) {
            adapter = ForYouListAdapter(
                viewModel?.getOmnitureData() ?: OmnitureData.newInstance(),
                {if (view != null) viewLifecycleOwner else this },
                getOnContentMetaDataClickedListener(),
                getOnContentOverflowMenuClickedListener(),
                getOnSeeMoreClickedListener(),
                getOnTweetClickedListener(),
                autoplayingVideoConfigProvider,
                getInlineVideoClickListener(),
                getInlineVideoImpressionListener(),
                getFastChannelClickListener(),
                getOnHomeItemClickedListener(),
                getLiveBlogOnClickListener(),
                getOnScoreboardGameClickListener(),
                { viewModel?.requestMoreContent() },
                {
                    // Jumps to the top before the fresh request so new results are shown from the
                    // start.
                    autoScrollToTop()
                    viewModel?.request()
                },
                adHandler, draftEntryDelegate.getClickListener(),
                draftEntryDelegate.getImpressionListener(),
                getDiffItemCallback(),
                troubleshootLongPressListener = getTroubleshootLongPressListener(),
                onTentPoleClickedListener = getOnTentPoleClickedListener(),
                onHistoryImmersiveBannerImpressedListener = {
                    isFastChannelOnScreen = it
                    updateHqSegmentRequestor()
                }
            )
            // Scroll position is restored only after the adapter has items, so an empty first load
            // does not use up the saved position.
            adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        binding?.forYouRecyclerView?.apply {
            setHasFixedSize(true)
            adapter = this@ForYouFragment.adapter
            addOnScrollListener(
                getHideRefreshButtonScrollListener {
                    dismissRefreshButtonIfVisible()
                }
            )
        }
        (binding?.forYouRecyclerView?.itemAnimator as? SimpleItemAnimator)?.apply {
            // Changed items are rebound in place without a crossfade animation.
            supportsChangeAnimations = false
        }

        setUpCellActivationMechanism()

        SafeLet.safeLet(context, binding?.forYouRecyclerView) { ctx, recyclerView ->
            ctx.setUpTabletPadding(recyclerView)
        }
    }

    /**
     * Sets up calculation of which view to video should play and records recommender impressions
     */
    private fun setUpCellActivationMechanism() {
        binding?.forYouRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Focused video and recommender impressions are worked out only once scrolling
                // settles, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    focusedContentProvider.calculateFocusedContent()
                    recommenderImpressionTrackingProvider.calculateAndRecordVisibleRecommenderContent()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A dy of zero counts as not scrolling down.
                isUserScrollingDown = dy > 0

                // More content is requested only on purely vertical downward scrolls.
                if (dx == 0 && isUserScrollingDown) {
                    checkForNeedMoreContent()
                }
            }
        })
    }
}
