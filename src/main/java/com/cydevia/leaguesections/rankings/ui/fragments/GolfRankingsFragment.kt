/*
 * Shows one kind of golf ranking for one league as a table-style list with sticky headers,
 * pull-to-refresh and favourite golfers marked. newInstance stores the league and ranking type as
 * arguments, and onAttach reads them back and fetches the view models from the enclosing
 * fragments. onViewCreated builds the RecyclerView, observes the rankings and the favourites, and
 * starts a first load only when nothing is cached yet. A failed load comes back through
 * rankingsRequestFailed, which stops the spinner and shows a snackbar whose retry runs the same
 * refresh as a swipe.
 */
package com.cydevia.leaguesections.rankings.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.glossary.viewholder.GlossaryHeaderViewHolder
import com.cydevia.common.glossary.viewholder.GlossaryItemRowViewHolder
import com.cydevia.common.utils.SnackbarUtils
import com.cydevia.data.Constants
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.rankings.ui.GolferSelectedListener
import com.cydevia.leaguesections.rankings.ui.RankingsItemDecoration
import com.cydevia.leaguesections.rankings.ui.adapters.RankingsRecyclerAdapter
import com.cydevia.leaguesections.rankings.ui.viewholders.GolferFedExViewHolder
import com.cydevia.leaguesections.rankings.ui.viewholders.GolferHeaderFedExViewHolder
import com.cydevia.leaguesections.rankings.ui.viewholders.GolferHeaderMoneyViewHolder
import com.cydevia.leaguesections.rankings.ui.viewholders.GolferHeaderViewHolder
import com.cydevia.leaguesections.rankings.ui.viewholders.GolferHeaderWorldRankingViewHolder
import com.cydevia.leaguesections.rankings.ui.viewholders.GolferMoneyRankViewHolder
import com.cydevia.leaguesections.rankings.ui.viewholders.GolferWorldRankingViewHolder
import com.cydevia.leaguesections.rankings.ui.viewmodel.RankingsViewModel
import com.cydevia.leaguesections.rankings.viewmodel.ArenaRankingsViewModel
import com.cydevia.playerprofile.ui.PlayerProfileHelper
import com.cydevia.tablelayout.SportsTableLayoutManager
import com.cydevia.tablelayout.TableShadowItemDecoration
import com.cydevia.utils.SafeLet
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentRankingsBinding

/**
 * Implements the rankings error listener so the view model can report failed loads back to this
 * screen.
 */
class GolfRankingsFragment : Fragment(), RankingsViewModel.RankingsErrorListener {

    /**
     * Created in setupRecyclerView and null until then; the layout info provider reads view types
     * from it on every query.
     */
    private var adapter: RankingsRecyclerAdapter? = null
    /**
     * Fetched from the parent fragment's store under the ranking code, so sibling fragments with
     * different codes get separate instances and loaded data outlives this fragment's view.
     */
    private var rankingsViewModel: RankingsViewModel? = null
    private var leagueRankingsViewModel: ArenaRankingsViewModel? = null
    private var standingsCode: String? = null
    private var league: String? = null
    private var mLeagueInt: Int? = null
    /**
     * Valid only between onCreateView and onDestroyView; every use goes through a null check for
     * that reason.
     */
    private var binding: FragmentRankingsBinding? = null
    /**
     * Kept so later failures re-show the same snackbar instead of stacking new ones.
     */
    private var snackbar: Snackbar? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // 1. Get args
        arguments?.let {
            standingsCode = it.getString(EXTRA_RANKING_TYPE)
            league = it.getString(EXTRA_LEAGUE)
            mLeagueInt = Constants.leagueFromCode(league)
        }

        // 2. Setup ViewModels
        parentFragment?.let { fragment ->
            standingsCode?.let {
                // The arena view model comes from the grandparent fragment and stays null when
                // this fragment is not nested two levels deep.
                fragment.parentFragment?.let { parent ->
                    leagueRankingsViewModel = ViewModelProvider(parent).get(ArenaRankingsViewModel::class.java)
                }
                // The ranking code is the store key, so a second fragment showing the same code
                // under the same parent shares this instance and its data.
                rankingsViewModel = ViewModelProvider(fragment).get(it, RankingsViewModel::class.java)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRankingsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val code = standingsCode
        val league = league

        // Both arguments are required; without them no list, observers or refresh handling are set
        // up.
        if (code != null && league != null) {
            setupRecyclerView()

            rankingsViewModel?.let { vm ->
                vm.setErrorListener(this)
                // Each emission ends the spinner, dismisses any error snackbar, replaces the
                // adapter's list and re-evaluates the empty view.
                vm.rankingsData.observe(viewLifecycleOwner) { rankings ->
                    snackbar?.dismiss()
                    binding?.rankingsRefreshView?.isRefreshing = false

                    adapter?.dataList = rankings

                    showOrHideEmptyTextView()
                }

                // A cached value means an earlier load already finished, so a recreated view shows
                // it without a new request.
                if (vm.rankingsData.value == null) {
                    binding?.rankingsRefreshView?.isRefreshing = true
                    vm.refreshRankings(code)
                }
            }

            // Favourite golfers are reduced to their cbsId values, which the adapter uses to mark
            // rows.
            val favoritesManager = FavoritesManager.getInstance()
            favoritesManager.favoriteGolferLiveData.observe(viewLifecycleOwner) { favorites ->
                val favoritesList = ArrayList<String>()
                favorites.forEach {
                    favoritesList.add(it.cbsId)
                }
                adapter?.setFavorites(favoritesList)
            }

            setupRefreshView()

        } else {
            // Missing arguments throw only when diagnostics are enabled; otherwise the screen
            // stays blank.
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Missing data!")
            }
        }

    }

    override fun onPause() {
        // The snackbar is dismissed but kept, so a later failure can show it again.
        snackbar?.dismiss()
        super.onPause()
    }

    override fun onDestroyView() {
        // Dropping the binding and snackbar releases the destroyed view hierarchy they point into.
        binding = null
        snackbar = null
        super.onDestroyView()
    }

    private fun showOrHideEmptyTextView() {
        binding?.let {
            it.standingsNoDataView.visibility =
                if (adapter != null && adapter!!.dataList != null && adapter!!.dataList!!.isEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    private fun setupRefreshView() {
        binding?.let { b ->
            b.rankingsRefreshView.setColorSchemeColors(ContextCompat.getColor(b.rankingsRefreshView.context, R.color.cbs_blue))
            // The spinner turned on by a swipe is turned off either by the rankings observer or by
            // rankingsRequestFailed.
            b.rankingsRefreshView.setOnRefreshListener {
                refreshRankings()
            }
        }
    }

    /**
     * Does nothing when no ranking code was given.
     */
    private fun refreshRankings() {
        standingsCode?.let {
            rankingsViewModel?.refreshRankings(it)
        }
    }

    private fun setupRecyclerView() {
        binding?.let {
            it.rankingsRecyclerView.setHasFixedSize(true)

            val context = it.rankingsRecyclerView.context

            val layoutManager = SportsTableLayoutManager(context)
            layoutManager.setForceExtraWidth(true)

            // One provider instance is shared by the layout manager and both decorations so they
            // agree on table membership and header rows.
            val layoutInfoProvider = getLayoutInfoProvider()
            layoutManager.setLayoutInfoProvider(layoutInfoProvider)
            it.rankingsRecyclerView.layoutManager = layoutManager

            val golferSelectedListener = getGolferSelectedListener()

            adapter = RankingsRecyclerAdapter(golferSelectedListener)
            it.rankingsRecyclerView.adapter = adapter

            it.rankingsRecyclerView.addItemDecoration(RankingsItemDecoration(layoutInfoProvider))
            it.rankingsRecyclerView.addItemDecoration(TableShadowItemDecoration(it.rankingsRecyclerView.context, layoutInfoProvider))
        }
    }

    private fun getGolferSelectedListener(): GolferSelectedListener {
        return object : GolferSelectedListener {
            override fun golferSelected(cbsId: String?, golferFullName: String) {
                // Clicks after the fragment loses its context, or with no league or golfer id, are ignored.
                SafeLet.safeLet(context, league, cbsId) { ctx, leagueString, golferCbsId ->
                    PlayerProfileHelper.launchPlayerProfilePage(ctx, golferCbsId, golferFullName, leagueString)
                }
            }
        }
    }

    private fun getLayoutInfoProvider(): SportsTableLayoutManager.LayoutInfoProvider {
        return object : SportsTableLayoutManager.LayoutInfoProvider {
            override fun getTableIdForItem(position: Int): Int {
                // With no adapter the view type is null, so the row falls into the table.
                val viewType = adapter?.getItemViewType(position)
                // Glossary rows are kept out of the table
                return if (viewType == GlossaryHeaderViewHolder.type || viewType == GlossaryItemRowViewHolder.type) {
                    -1
                } else {
                    // Every row that is not a glossary row belongs to the single table; glossary
                    // rows get -1 and are laid out outside it.
                    TABLE_ID
                }
            }

            override fun isTableExtraWidthAddedToRowHeader(tableId: Int): Boolean {
                return false
            }

            /**
             * Only the four golfer header types stick to the top while scrolling.
             */
            override fun isStickyHeader(position: Int): Boolean {
                val viewType = adapter?.getItemViewType(position)
                return viewType == GolferHeaderViewHolder.type ||
                        viewType == GolferHeaderFedExViewHolder.type ||
                        viewType == GolferHeaderMoneyViewHolder.type ||
                        viewType == GolferHeaderWorldRankingViewHolder.type
            }

            override fun enableStickyHeaderSupport(): Boolean {
                return true
            }

            override fun isStackedHorizontally(position: Int): Boolean {
                val viewType = adapter?.getItemViewType(position)
                // FedEx, money and world ranking rows and their headers return true, while the
                // plain GolferHeaderViewHolder header returns false.
                return viewType == GolferHeaderFedExViewHolder.type ||
                        viewType == GolferFedExViewHolder.type ||
                        viewType == GolferMoneyRankViewHolder.type ||
                        viewType == GolferWorldRankingViewHolder.type ||
                        viewType == GolferHeaderMoneyViewHolder.type ||
                        viewType == GolferHeaderWorldRankingViewHolder.type
            }
        }
    }

    /**
     * The incoming message is ignored and a generic error text is shown instead.
     */
    override fun rankingsRequestFailed(message: String?) {
        val isAdded = isAdded
        val isRemoving = isRemoving
        // getString needs the fragment attached, so a failure arriving after detach or during
        // removal is dropped.
        if(isAdded && !isRemoving){
            binding?.let {
                it.rankingsRefreshView.isRefreshing = false
            }

            val defaultErrorMessage = getString(R.string.api_generic_error)
            showSnackMessage(defaultErrorMessage)
        }
    }

    private fun showSnackMessage(message: String) {
        // Only a resumed fragment shows a snackbar; an error arriving while paused just stops the
        // spinner.
        if (isResumed) {
            view?.let {
                // The first failure creates the snackbar with a retry action; later failures
                // re-show that same instance, and after onDestroyView a new one is built for the
                // next view.
                if (snackbar == null) {
                    snackbar = SnackbarUtils.showSnackbar(it, message, object: SnackbarUtils.SnackbarRetry {
                        override fun retry() {
                            refreshRankings()
                        }
                    })
                } else {
                    snackbar!!.show()
                }
            }
        }
    }

    companion object {

        /**
         * Bundle keys shared by newInstance and onAttach; changing one side alone leaves the
         * fragment with missing arguments.
         */
        private const val EXTRA_RANKING_TYPE = "extraRankingType"
        private const val EXTRA_LEAGUE = "extraLeague"

        /**
         * rankingType = what rankings will be displayed
         * league = What league (PGA, LPGA etc)
         *
         */
        fun newInstance(league: String, rankingType: String): GolfRankingsFragment {
            // The fragment is built with arguments rather than constructor values so the league
            // and ranking type survive recreation.
            val rankingsFragment = GolfRankingsFragment()
            val args = Bundle()
            args.putString(EXTRA_LEAGUE, league)
            args.putString(EXTRA_RANKING_TYPE, rankingType)
            rankingsFragment.arguments = args
            return rankingsFragment
        }

        /**
         * Identifier of the one table that holds all non-glossary rows.
         */
        private const val TABLE_ID = 1
    }
}
