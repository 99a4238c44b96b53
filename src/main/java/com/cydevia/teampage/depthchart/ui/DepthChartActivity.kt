/*
 * Shows one team's depth chart as swipeable tabs, with pull-to-refresh, an ad view and analytics
 * tracking. onCreate reads the league, team id, full name and optional color from the launching
 * intent and finishes if any of the first three is empty. Otherwise it sets up the toolbar,
 * insets, analytics, pager, view model and ads in that order. The view model's payload LiveData
 * feeds updateTabs, and its error LiveData shows a snackbar whose retry calls getDepthChart again.
 * Two flags carried through saved state stop page tracking from firing again after a configuration
 * change.
 */
package com.cydevia.teampage.depthchart.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.cydevia.common.CommonBaseActivity
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.utils.SnackbarUtils
import com.cydevia.debug.Diagnostics
import com.cydevia.teampage.depthchart.adapter.DepthChartFragmentStatePagerAdapter
import com.cydevia.teampage.depthchart.ui.model.DepthChartPayload
import com.cydevia.teampage.depthchart.viewmodel.DepthChartViewModel
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.Utils
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.setIsLightStatusBar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityDepthChartBinding

class DepthChartActivity : CommonBaseActivity() {
    /**
     * Set from saved state in onRestoreInstanceState, which runs after onStart and before
     * onResume. onResume reads it once to skip trackState after a configuration change, then
     * resets it to false.
     */
    private var isChangingConfiguration = false
    /**
     * True only when onCreate restores from a configuration change. It swallows the onPageSelected
     * that the pager fires while restoring its page, so that page is not tracked a second time.
     * onResume or the first page selection clears it.
     */
    private var ignoreInitialTabSelection = false
    private var binding: ActivityDepthChartBinding? = null
    private var snackbar: Snackbar? = null

    private lateinit var league: String
    private lateinit var teamId: String
    private lateinit var teamFullName: String
    /**
     * Optional, so the app bar keeps its layout color when it is absent.
     */
    private var teamColorHex: String? = null
    private lateinit var fragmentStatePagerAdapter: DepthChartFragmentStatePagerAdapter
    private lateinit var omnitureData: OmnitureData
    private lateinit var depthChartViewModel: DepthChartViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDepthChartBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        intent?.extras?.let { bundle ->
            league = bundle.getString(EXTRA_LEAGUE, null)
            teamId = bundle.getString(EXTRA_TEAM_ID, null)
            teamFullName = bundle.getString(EXTRA_TEAM_FULL_NAME, null)
            teamColorHex = bundle.getString(EXTRA_TEAM_COLOR_HEX, null)
        }

        if (!TextUtils.isEmpty(league) && !TextUtils.isEmpty(teamId) && !TextUtils.isEmpty(teamFullName)) {
            // savedInstanceState is null on first launch, so the flag stays false and the first
            // page selection is tracked.
            ignoreInitialTabSelection = savedInstanceState?.getBoolean(STATE_IS_CHANGING_CONFIG, false) == true

            setUpToolbar()
            setupEdgeToEdge()
            setUpOmnitureData()
            // setUpTabs must run before setUpViewModel, because the observers registered there
            // call updateTabs, which uses the adapter.
            setUpTabs()
            setUpViewModel()
            // setUpAdView must follow setUpViewModel, since it asks the view model for the ad
            // config.
            setUpAdView()

            binding?.depthChartRefresh?.setColorSchemeResources(R.color.cbs_blue)
            binding?.depthChartRefresh?.setOnRefreshListener { getDepthChart() }
            // The ViewModel outlives configuration changes, so after a rotation the retained
            // payload is redelivered to the new observer and no new request is made.
            if (depthChartViewModel.depthChartLiveData.value == null) {
                getDepthChart()
            }
        } else {
            Diagnostics.e(
                TAG,
                "League, teamId, or teamName are null. League: $league, teamId: $teamId, teamFullName: $teamFullName",
            )

            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)
        // After a configuration change this resume is not tracked, and the leftover tab-selection
        // flag is cleared so later swipes are tracked normally.
        if (!isChangingConfiguration) {
            omnitureData.trackState(TAG)
        } else {
            ignoreInitialTabSelection = false
        }
        isChangingConfiguration = false
    }

    override fun onStart() {
        super.onStart()
        setIsLightStatusBar(false)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Uses Activity.isChangingConfigurations, which is true when this instance is being
        // destroyed to be recreated. The recreated instance then reads the flag in both onCreate
        // and onRestoreInstanceState.
        outState.putBoolean(STATE_IS_CHANGING_CONFIG, isChangingConfigurations)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        isChangingConfiguration = savedInstanceState.getBoolean(STATE_IS_CHANGING_CONFIG, false)
    }

    private fun setUpToolbar() {
        val headerView: AppBarLayout? = binding?.depthChartAppbarlayout
        setSupportActionBar(binding?.depthChartToolbar)
        supportActionBar?.let {
            it.setHomeButtonEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_back_light)
            it.title = teamFullName
            it.setDisplayShowTitleEnabled(true)
            // The string must be bare hex digits, because toInt(16) throws NumberFormatException
            // on anything else, such as a leading '#'. For example, "FF" parses to 255 before
            // going to getColorForLine.
            teamColorHex?.let { colorString ->
                headerView?.setBackgroundColor(Utils.getColorForLine(colorString.toInt(16)))
            }
        }
    }

    private fun setupEdgeToEdge() {
        binding?.depthChartAppbarlayout?.applyEdgeToEdgeInsets(
            hasTopInset = true,
            consumeInsetsForAllChildViews = false,
        )
        binding?.depthChartAdview?.applyEdgeToEdgeInsets(
            hasBottomInset = true,
            consumeInsetsForAllChildViews = false,
        )
    }

    private fun setUpOmnitureData() {
        omnitureData = OmnitureData.newInstance("team page - depth chart", league)
        omnitureData.setTeamInfo(teamId, teamFullName, league)
    }

    private fun setUpAdView() {
        binding?.depthChartAdview?.setSportsAdConfig(
            depthChartViewModel.getSportsAdConfig(league),
        )
        binding?.depthChartAdview?.setLifecycleOwner(this)
    }

    private fun setUpTabs() {
        fragmentStatePagerAdapter =
            DepthChartFragmentStatePagerAdapter(
                supportFragmentManager,
                league,
                teamId,
            )
        // This links the tabs before the adapter is attached, so the TabLayout picks up the
        // adapter change and builds its tabs from the page titles.
        binding?.depthChartTablayout?.setupWithViewPager(binding?.depthChartViewpager)

        val pageMargin =
            resources.getDimensionPixelSize(R.dimen.view_pager_margin)
        binding?.depthChartViewpager?.pageMargin = pageMargin
        binding?.depthChartViewpager?.adapter = fragmentStatePagerAdapter
        binding?.depthChartViewpager?.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                    // Do Nothing
                }

                override fun onPageSelected(position: Int) {
                    // Each user-driven page change starts a new view section and tracks state
                    // under the same TAG as the screen itself.
                    if (!ignoreInitialTabSelection) {
                        ViewGuidProvider.getInstance().startSection(this@DepthChartActivity)
                        omnitureData.trackState(TAG)
                    }
                    ignoreInitialTabSelection = false
                }

                override fun onPageScrollStateChanged(state: Int) {
                    // Disable swipe to refresh while dragging between pages
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        // Turning off the refresh layout while a horizontal drag is under way
                        // keeps the swipe from also starting a pull-to-refresh. The idle and
                        // settling states turn it back on.
                        binding?.depthChartRefresh?.isEnabled = false
                    } else {
                        binding?.depthChartRefresh?.isEnabled = true
                    }
                }
            },
        )
    }

    private fun updateTabs(depthChartPayload: DepthChartPayload) {
        with(depthChartPayload) {
            // The adapter's sections are replaced with the payload's sections, and
            // notifyDataSetChanged makes the pager and the linked tabs rebuild.
            fragmentStatePagerAdapter.setTabs(getSections())
            fragmentStatePagerAdapter.notifyDataSetChanged()
            val totalTabs = fragmentStatePagerAdapter.count
            // With a single section, the count is 1, so the tab strip is hidden while the pager
            // still shows that one page.
            if (totalTabs < 2) {
                binding?.depthChartTablayout?.visibility = View.GONE
            } else {
                binding?.depthChartTablayout?.visibility = View.VISIBLE
            }
        }
    }

    private fun getDepthChart() {
        // The spinner is turned off by whichever observer fires next, the payload one or the error
        // one, so every request clears it.
        binding?.depthChartRefresh?.isRefreshing = true
        depthChartViewModel.requestDepthChart()
    }

    private fun setUpViewModel() {
        val depthChartViewModelFactory =
            DepthChartViewModel.Companion.DepthChartViewModelFactory(
                league,
                teamId,
            )
        depthChartViewModel =
            ViewModelProvider(this, depthChartViewModelFactory)[DepthChartViewModel::class.java]

        // Observers are tied to this activity's lifecycle, so they deliver only while it is
        // started and are removed on destroy.
        depthChartViewModel.depthChartLiveData.observe(this) { payload ->
            binding?.depthChartRefresh?.isRefreshing = false
            updateTabs(payload)
        }
        depthChartViewModel.errorLiveData.observe(this) { errorMessage ->
            binding?.depthChartRefresh?.isRefreshing = false
            // Any earlier snackbar is dismissed first, so at most one is shown. A null or empty
            // message only clears the spinner and the old snackbar.
            dismissSnackbar()
            if (!errorMessage.isNullOrEmpty()) {
                binding?.depthChartViewpager?.let {
                    snackbar =
                        SnackbarUtils.showSnackbar(
                            it,
                            errorMessage,
                            object : SnackbarUtils.SnackbarRetry {
                                override fun retry() {
                                    getDepthChart()
                                }
                            },
                        )
                }
            }
        }
    }

    override fun onDestroy() {
        // Dismissing the snackbar here drops the reference to a view that belongs to the destroyed
        // activity.
        dismissSnackbar()
        super.onDestroy()
    }

    private fun dismissSnackbar() {
        snackbar?.dismiss()
        snackbar = null
    }

    companion object {
        private const val TAG = "DepthChartActivity"
        private const val STATE_IS_CHANGING_CONFIG = "stateIsChangingConfig"
        private const val EXTRA_LEAGUE = "extraLeague"
        private const val EXTRA_TEAM_ID = "extraTeamId"
        private const val EXTRA_TEAM_FULL_NAME = "extraTeamName"
        private const val EXTRA_TEAM_COLOR_HEX = "extraColorHex"

        /**
         * Builds the only intent shape that onCreate accepts. Callers must pass a non-empty
         * league, team id and full name, or the activity finishes at once, while teamColorHex may
         * be null.
         */
        fun launchActivity(
            context: Context,
            league: String,
            teamId: String,
            teamFullName: String,
            teamColorHex: String?,
        ) {
            val launchDepthChartActivity =
                Intent(context, DepthChartActivity::class.java)
            launchDepthChartActivity.putExtra(EXTRA_LEAGUE, league)
            launchDepthChartActivity.putExtra(EXTRA_TEAM_ID, teamId)
            launchDepthChartActivity.putExtra(EXTRA_TEAM_FULL_NAME, teamFullName)
            launchDepthChartActivity.putExtra(EXTRA_TEAM_COLOR_HEX, teamColorHex)
            context.startActivity(launchDepthChartActivity)
        }
    }
}
