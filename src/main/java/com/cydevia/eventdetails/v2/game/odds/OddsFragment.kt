/*
 * Shows a game's odds in a RecyclerView, with inline ads and a promo button that opens links
 * outside the app. On attach it gets the game-details and odds view models scoped to the parent
 * game-details fragment, so the parent shares them. If the parent is another type, both stay null
 * and every later step silently does nothing. Once the view exists, each game meta update is
 * combined with the current game state and both ad models into a new adapter data list. Tracking
 * runs on resume, and view teardown releases the ads, the adapter link and the binding.
 */
package com.cydevia.eventdetails.v2.game.odds

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdsHelper
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.AdUtils
import com.cydevia.eventdetails.v2.game.odds.ui.SportsLinePromoSelectionListener
import com.cydevia.eventdetails.v2.game.odds.ui.adapters.OddsAdapter
import com.cydevia.eventdetails.v2.game.odds.ui.adapters.OddsItemDecoration
import com.cydevia.eventdetails.v2.game.odds.ui.model.OddsDataList
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentOddsBinding

class OddsFragment : Fragment() {
    private var binding: FragmentOddsBinding? = null
    private var adHandler: InlineAdsHelper = InlineAdsHelper()
    /**
     * Built during construction. This works because the listener getter below has no backing
     * field, and each read of that getter creates a new listener object.
     */
    private val oddsAdapter = OddsAdapter(sportsLinePromoSelectionListener, adHandler)
    private var inlineAdModel: InlineAdModel? = null
    private var williamHillInlineAdModel: InlineAdModel? = null
    private var oddsViewModel: OddsViewModel? = null
    private var gameDetailsViewModel: GameDetailsViewModel? = null
    private var adLoadListener: InlineAdModel.AdStatusListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as? BaseGameDetailsFragment)?.also { baseGameDetailsFragment ->
            gameDetailsViewModel = ViewModelProvider(baseGameDetailsFragment,
                GameDetailsViewModel.Companion.GameDetailsViewModelFactory(
                    baseGameDetailsFragment.leagueInt)).get(GameDetailsViewModel::class.java)
            // Observed with the fragment's own lifecycle, not the view's. When the tabs settle
            // with the odds tab active, the tracking data is replaced so the next trackState
            // reports this page.
            gameDetailsViewModel?.tabsSettledLiveData?.observe(this) {
                gameDetailsViewModel?.run {
                    if (isStableActiveTab(context.getString(R.string.odds_tab))) {
                        omnitureData = OmnitureData.newInstance("gametracker odds",
                            Constants.leagueDescFromId(leagueId))
                    }
                }
            }
            oddsViewModel = ViewModelProvider(baseGameDetailsFragment).get(OddsViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        binding = FragmentOddsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()

        gameDetailsViewModel?.also {
            // Fires on every meta update but builds nothing until a game state value exists. A
            // null meta fails at the non-null assertion.
            it.gameMetaLiveData.observe(viewLifecycleOwner) { meta ->
                gameDetailsViewModel?.gameStateLiveData?.value?.run {
                    oddsAdapter.dataList = OddsDataList.build(meta!!, this,
                        getInlineAdModel(), williamHillInlineAdModel)
                }
            }
        }
    }

    /**
     * Does nothing until tracking data has been set. It then marks the game as tracked before
     * reporting the state under TAG.
     */
    private fun trackState() {
        gameDetailsViewModel?.omnitureData?.let { omnitureData ->
            gameDetailsViewModel?.setHasTrackedOnce()
            omnitureData.trackState(TAG)
        }
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)
        // Skip tracking while the view is recreated for a configuration change.
        if (gameDetailsViewModel?.inConfigurationChange != true) {
            trackState()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a field that outlives the view, so it is detached so the old RecyclerView
        // is not kept. The ad model and listener are cleared so the next view creates fresh ones.
        adHandler.destroyAds()
        binding?.oddsRecyclerView?.adapter = null
        binding = null
        adLoadListener = null
        williamHillInlineAdModel = null
    }

    private fun setupRecyclerView() {
        // The listener must exist before the ad model is fetched, because that fetch attaches
        // adLoadListener to the model.
        adLoadListener = getAdLoadedListener()
        williamHillInlineAdModel = getWilliamHillInlineAdModel()
        binding?.oddsRecyclerView?.adapter = oddsAdapter
        // Runs once per onViewCreated, so each new view gets exactly one decoration.
        binding?.oddsRecyclerView?.addItemDecoration(OddsItemDecoration())
    }

    private val sportsLinePromoSelectionListener: SportsLinePromoSelectionListener
        get() = object : SportsLinePromoSelectionListener {
            override fun sportsLineButtonSelected(url: String) {
                try {
                    // If no installed app can handle the URL, the error is logged instead of
                    // crashing the fragment.
                    context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (t: ActivityNotFoundException) {
                    Diagnostics.e(TAG, t)
                }
            }
        }

    private fun getInlineAdModel(): InlineAdModel {
        // Created once per fragment instance and reused afterwards. Its content URL comes from
        // whatever meta is available at that first call.
        if (inlineAdModel == null) {
            val meta = gameDetailsViewModel?.gameMetaLiveData?.value
            inlineAdModel = AdUtils.createInlineAdModel(gameDetailsViewModel, this, "/odds",
                1, gameDetailsViewModel?.getAdContentUrl(meta))
        }
        return inlineAdModel!!
    }

    private fun getWilliamHillInlineAdModel(): InlineAdModel? {
        // Stays null while the fragment has no context. Once the model exists, the current
        // listener is set on it again on every call.
        if (williamHillInlineAdModel == null) {
            context?.also { ctx ->
                val meta = gameDetailsViewModel?.gameMetaLiveData?.value
                val contentUrl = gameDetailsViewModel?.getAdContentUrl(meta)
                williamHillInlineAdModel = AdUtils.createWilliamHillInlineAdModel(gameDetailsViewModel, ctx,
                    this, "/odds", "gametracker", contentUrl = contentUrl)
            }
        }
        williamHillInlineAdModel?.adStatusListener = adLoadListener

        return williamHillInlineAdModel
    }

    private fun getAdLoadedListener(): InlineAdModel.AdStatusListener {
        return object : InlineAdModel.AdStatusListener {
            override fun onAdLoaded(model: InlineAdModel) {
                // Redraws the item decorations after an ad loads, so their offsets are recomputed.
                binding?.oddsRecyclerView?.invalidateItemDecorations()
            }
        }
    }

    companion object {
        /**
         * Used as the tag for error logs and as the tracked state name.
         */
        private const val TAG = "OddsFragment"
        fun newInstance() = OddsFragment()
    }
}
