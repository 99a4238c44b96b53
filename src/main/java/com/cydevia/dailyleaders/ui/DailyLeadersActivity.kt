/*
 * Shows a league's leaders, either daily or weekly, from a leaders body passed in the launch
 * intent. On phones it lists them in a RecyclerView, and on tablets it lays them out as a grid of
 * category views. Callers go through launchActivity or buildArgs to pack the extras, which
 * onCreate reads back to seed the view model. The view model's live leaders data then drives both
 * layouts and stops the pull-to-refresh spinner. A saved rotation flag stops onResume from
 * tracking the page view again after a configuration change.
 */
package com.cydevia.dailyleaders.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.gridlayout.widget.GridLayout
import androidx.lifecycle.ViewModelProvider

import com.cydevia.common.CommonBaseActivity
import com.cydevia.dailyleaders.model.LeadersBody
import com.cydevia.dailyleaders.model.LeadersCategory
import com.cydevia.dailyleaders.ui.decoration.DailyLeadersRowItemDecoration
import com.cydevia.dailyleaders.ui.model.DailyLeadersDataList
import com.cydevia.dailyleaders.ui.viewmodels.DailyLeadersViewModel
import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.utils.Utils
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityDailyLeadersBinding

class DailyLeadersActivity : CommonBaseActivity() {
    private var binding: ActivityDailyLeadersBinding? = null
    private var dailyLeadersViewModel: DailyLeadersViewModel? = null
    private var recyclerAdapter: DailyLeadersRecyclerAdapter? = null
    private var leaders: LeadersBody? = null
    private var omnitureData: OmnitureData? = null

    /**
     * Restored in onRestoreInstanceState, which runs before onResume, so a recreated instance
     * skips one tracking call. It is reset after every onResume.
     */
    private var isRotating = false

    /**
     * Only the weekly refresh uses these season values. If either is null, a weekly refresh sends
     * no request.
     */
    private var seasonYear: String? = null
    private var seasonType: String? = null

    companion object {
        private const val TAG = "DailyLeadersActivity"
        private const val DAILY_LEADERS = "dailyLeaders"
        private const val LEAGUE = "league"
        private const val SEASON_YEAR = "seasonYear"
        private const val SEASON_TYPE = "seasonType"
        private const val STATE_KEY_ROTATING = "stateIsRotating"

        fun launchActivity(
            context: Context,
            league: String,
            leaders: LeadersBody,
            weeklySeasonYear: String?,
            weeklySeasonType: String?
        ) {
            val intent = Intent(context, DailyLeadersActivity::class.java)
            val extras = buildArgs(league, leaders, weeklySeasonYear, weeklySeasonType)
            intent.putExtras(extras)
            context.startActivity(intent)
        }

        /**
         * The keys must match the ones onCreate reads. The season values may be null and are
         * stored as null.
         */
        fun buildArgs(
            league: String,
            leaders: LeadersBody,
            weeklySeasonYear: String?,
            weeklySeasonType: String?
        ): Bundle = bundleOf(
            DAILY_LEADERS to leaders,
            SEASON_YEAR to weeklySeasonYear,
            SEASON_TYPE to weeklySeasonType,
            LEAGUE to league
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDailyLeadersBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        if (Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        setSupportActionBar(binding?.dailyLeadersToolbar)
        val actionBar = supportActionBar

        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setHomeButtonEnabled(true)
        actionBar?.setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)

        binding?.dailyLeadersRefreshLayout?.setColorSchemeResources(R.color.cbs_blue)

        // League is the only required extra. Without it, the activity finishes before any view
        // model or observer is set up.
        val league = intent.getStringExtra(LEAGUE)
        if (league == null) {
            Diagnostics.w(TAG) { "Missing LEAGUE extra in DailyLeadersActivity, finishing activity." }
            finish()
            return
        }
        seasonYear = intent.getStringExtra(SEASON_YEAR)
        seasonType = intent.getStringExtra(SEASON_TYPE)
        // Leaders may be null. In that case the title falls back to daily and the view model gets
        // no initial data.
        leaders = IntentCompat.getParcelableExtra(intent, DAILY_LEADERS, LeadersBody::class.java)
        omnitureData = OmnitureData.newInstance("daily leaders page", league, null)

        if (leaders?.hasWeek() == true) {
            actionBar?.setTitle(R.string.weekly_leaders_title)
        } else {
            actionBar?.setTitle(R.string.daily_leaders_title)
        }

        dailyLeadersViewModel = ViewModelProvider(this)[DailyLeadersViewModel::class.java]
        dailyLeadersViewModel?.setLeague(league)
        leaders?.let { dailyLeadersViewModel?.initViewModelData(it) }
        setUpAdView(league)

        // One list instance is captured by the observer and rebuilt in place on each emission in
        // the phone layout.
        val leagueDataList = DailyLeadersDataList()
        val isTabletLayout = Configuration.isTabletLayout()
        // On tablets the recycler adapter stays null, and data goes only to the grid.
        if (!isTabletLayout) {
            leagueDataList.dailyLeaderLeague = league
            recyclerAdapter = DailyLeadersRecyclerAdapter()
            binding?.dailyLeadersRecycler?.adapter = recyclerAdapter
            binding?.dailyLeadersRecycler?.addItemDecoration(DailyLeadersRowItemDecoration(this))
        }

        binding?.dailyLeadersRefreshLayout?.setOnRefreshListener {
            refreshLeaders(dailyLeadersViewModel)
        }

        // Every emission clears the spinner, including a null body. On phones a null body re-sends
        // the list as last built.
        dailyLeadersViewModel?.liveDailyLeaders?.observe(this) { body ->
            binding?.dailyLeadersRefreshLayout?.isRefreshing = false
            if (!isTabletLayout) {
                body?.let { leagueDataList.buildDailyLeadersDisplayList(it) }
                recyclerAdapter?.setDailyLeadersList(leagueDataList)
            } else {
                body?.let { buildLeadersCategoryGridLayout(it.leadersCategories, league) }
            }
        }

        binding?.dailyLeadersAppbar?.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = false)
        binding?.dailyLeadersLayout?.applyEdgeToEdgeInsets(hasBottomInset = true, consumeInsetsForAllChildViews = false)
    }

    override fun onResume() {
        super.onResume()
        // Tracks once per fresh entry. The tag combines the activity name and the league extra.
        if (!isRotating) {
            omnitureData?.trackState(TAG + ":" + intent.getStringExtra(LEAGUE))
        }
        isRotating = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // isChangingConfigurations is true only when this instance is being destroyed for a
        // configuration change such as rotation.
        outState.putBoolean(STATE_KEY_ROTATING, isChangingConfigurations)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        isRotating = savedInstanceState.getBoolean(STATE_KEY_ROTATING)
    }

    /**
     * Rebuilds the grid from scratch on each emission. The grid has two columns in portrait and
     * three in landscape. For example, five categories in portrait give a rowCount of 5 / 2 + 1 =
     * 3, and index 3 goes to column 1, row 1. A null category is skipped but still keeps its
     * index's cell empty.
     */
    private fun buildLeadersCategoryGridLayout(categoriesList: List<LeadersCategory?>?, league: String?) {
        binding?.dailyLeadersGridLayout?.removeAllViews()
        categoriesList?.let {
            val isPortrait = Configuration.isPortrait()
            val columnCount = if (isPortrait) 2 else 3
            binding?.dailyLeadersGridLayout?.columnCount = columnCount
            binding?.dailyLeadersGridLayout?.rowCount = (it.count() / columnCount) + 1

            for ((i, category) in it.withIndex()) {
                if (category != null) {
                    val categoryView = DailyLeadersCategoryView(this)
                    // A null league returns at the first non-null category, so the grid is left
                    // empty.
                    categoryView.initCategoryViewData(category, league ?: return)

                    val categoryViewParams = GridLayout.LayoutParams()
                    val marginStart = i % columnCount
                    // Only cells after the first column get an 8dp start gap, so the first column
                    // stays flush with the edge.
                    if (marginStart != 0) {
                        categoryViewParams.marginStart = Utils.getDIP(8.0)
                    }
                    categoryViewParams.columnSpec = GridLayout.spec(i % columnCount, 1, GridLayout.FILL, 1f)
                    categoryViewParams.rowSpec = GridLayout.spec(i / columnCount, 1)
                    categoryViewParams.bottomMargin = Utils.getDIP(16.0)

                    binding?.dailyLeadersGridLayout?.addView(categoryView, categoryViewParams)
                }
            }
        }
    }

    private fun refreshLeaders(dailyLeadersViewModel: DailyLeadersViewModel?) {
        // When a swipe starts the refresh, the layout is already refreshing. This sets it only for
        // other callers.
        if (binding?.dailyLeadersRefreshLayout?.isRefreshing == false) {
            binding?.dailyLeadersRefreshLayout?.isRefreshing = true
        }
        // Records whether the view model was actually asked for data, because only a request leads
        // to an emission that clears the spinner.
        var requested = false
        if (leaders?.hasWeek() == true) {
            // Weekly data needs a numeric week plus both season values. If the block does not run,
            // requested stays false.
            SafeLet.safeLet(leaders?.week?.toIntOrNull(), seasonYear, seasonType) {
                week, year, type ->
                requested = dailyLeadersViewModel != null
                dailyLeadersViewModel?.refresh(
                    week, year, type
                )
            }
        } else if (leaders?.hasDate() == true) {
            // Date-based data refreshes by the leaders body's date time value.
            leaders?.getDate()?.time?.let {
                requested = dailyLeadersViewModel != null
                dailyLeadersViewModel?.refresh(it)
            }
        }
        // With no request made the live data will not emit, so the spinner is stopped here.
        if (!requested) {
            binding?.dailyLeadersRefreshLayout?.isRefreshing = false
        }
    }

    /**
     * Up navigation goes through the back dispatcher, so any registered back callbacks handle it
     * the same way as the system back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * The ad view gets its league-specific config from the view model and follows this activity's
     * lifecycle.
     */
    private fun setUpAdView(league: String?) {
        binding?.dailyLeadersAdview?.apply {
            setSportsAdConfig(dailyLeadersViewModel?.getSportsAdConfig(league))
        }
        binding?.dailyLeadersAdview?.setLifecycleOwner(this)
    }
}
