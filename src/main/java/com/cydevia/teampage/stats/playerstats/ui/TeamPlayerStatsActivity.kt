/*
 * Shows a team's player statistics as tabbed pages, one per stats category, under a toolbar
 * coloured and badged for that team. onCreate reads the Team from the launch intent and builds the
 * view model through a factory given that team. It then wires the error observer, toolbar, tabs,
 * logo and colour, and window insets, in that order. The stats stream fills the pager or shows an
 * empty message, and the error stream shows a retry snackbar or dismisses it. The loading
 * indicator turns on before stats arrive and off from either stream, while the ad is configured
 * only when delayedAdSetup is called.
 */
package com.cydevia.teampage.stats.playerstats.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.CommonBaseActivity
import com.cydevia.common.utils.SnackbarUtils
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.database.teams.Team
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.stats.playerstats.viewmodel.TeamPlayerStatsViewModel
import com.cydevia.utils.TeamLogoHelper
import com.cydevia.utils.Utils
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.setIsLightStatusBar
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityTeamPlayerStatsBinding

class TeamPlayerStatsActivity : CommonBaseActivity(), IDelayedAdsSetupListener {

    /**
     * Stays null until onCreate finds a team; every later use goes through safe calls, so a
     * missing team leaves each setup step doing nothing.
     */
    private var teamStatsViewModel: TeamPlayerStatsViewModel? = null
    private var binding: ActivityTeamPlayerStatsBinding? = null
    /**
     * Kept so that a retry, or a cleared error value, can dismiss the snackbar currently shown.
     */
    private var snackbar: Snackbar? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTeamPlayerStatsBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        if (Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // The view model field is still null at this point in onCreate, so the team always comes
        // from EXTRA_TEAM here.
        val team = teamStatsViewModel?.team ?: intent.getParcelableExtra(EXTRA_TEAM) as Team?
        team?.let {
            // ViewModelProvider hands back the existing view model after a configuration change,
            // so the factory's team only seeds the first instance.
            teamStatsViewModel = ViewModelProvider(this, TeamPlayerStatsViewModel.TeamPlayerStatsViewModelFactory(team)).get(
                TeamPlayerStatsViewModel::class.java
            )
            // A non-null error value shows the retry snackbar; a null value dismisses any snackbar
            // still showing.
            teamStatsViewModel?.errorStatSeasons?.observe(this, Observer {
                it?.let {
                    errorLoadingData()
                } ?: run {
                    snackbar?.dismiss()
                }
            })
        } ?: finish()

        // finish() does not end onCreate, so these steps still run when no team was passed and
        // rely on the null view model to skip their work.
        setupToolbar()
        setUpTabs()
        setTitleImageAndColor(teamStatsViewModel)

        setupEdgeToEdge()
    }

    override fun onStart() {
        super.onStart()
        setIsLightStatusBar(false)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Stops the spinner first so the error is not shown over an endless refresh, then anchors the
     * snackbar to the pager.
     */
    private fun errorLoadingData() {
        toggleLoadingIndicator(false)
        binding?.let {
            snackbar =
                SnackbarUtils.showSnackbar(
                    it.teamPlayerStatsViewPager,
                    R.string.team_page_player_stats_error_loading,
                    object : SnackbarUtils.SnackbarRetry {
                        override fun retry() {
                            // A team with an empty cbsId makes retry do nothing; otherwise the old
                            // snackbar is cleared and a reload is requested by id and league
                            // number, with the spinner back on.
                            teamStatsViewModel?.team?.let { team ->
                                if (team.cbsId.isEmpty()) return
                                snackbar?.dismiss()
                                snackbar = null
                                toggleLoadingIndicator(true)
                                teamStatsViewModel?.refreshStats(
                                    team.cbsId,
                                    team.leagueInt
                                )
                            }

                        }
                    })
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding?.teamPlayerStatsToolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setDisplayShowTitleEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_back_light)
            title = getString(R.string.team_page_player_stats_title)
        }
    }

    /**
     * Only the app bar takes the top inset and only the ad view the bottom one, so neither passes
     * insets on to its children.
     */
    private fun setupEdgeToEdge() {
        binding?.teamPlayerStatsAppbarLayout?.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = false)
        binding?.teamPlayerStatsAdView?.applyEdgeToEdgeInsets(hasBottomInset = true, consumeInsetsForAllChildViews = false)
    }

    companion object {
        private const val EXTRA_TEAM = "EXTRA_TEAM"

        /**
         * The team is stored under the same key that onCreate reads back, as a Parcelable.
         */
        fun launchActivity(context: Context, team: Team) {
            Intent(context, TeamPlayerStatsActivity::class.java).apply {
                putExtra(EXTRA_TEAM, team as Parcelable)
                context.startActivity(this)
            }
        }
    }

    /**
     * Ad configuration happens only here, never in onCreate, and needs the view model's team to
     * exist.
     */
    override fun delayedAdSetup() {
        setUpAdView(teamStatsViewModel)
    }

    private fun setUpAdView(viewModel: TeamPlayerStatsViewModel?) {
        viewModel?.team?.let {
            binding?.teamPlayerStatsAdView?.setSportsAdConfig(viewModel.getSportsAdConfig(it.league))
            binding?.teamPlayerStatsAdView?.setLifecycleOwner(this)
        }
    }

    private fun setUpTabs() {
        toggleLoadingIndicator(true)
        teamStatsViewModel?.liveStatSeasons?.observe(this, Observer { playerStatsTeam ->
            if(teamStatsViewModel?.refreshingId != "") return@Observer
            // No data or zero categories hides the pager and shows the empty message instead.
            if (playerStatsTeam == null || playerStatsTeam.categories.isEmpty()) {
                binding?.teamPlayerStatsViewPager?.visibility = View.GONE
                binding?.playerStatsEmptyMessage?.visibility = View.VISIBLE
            } else {
                binding?.teamPlayerStatsViewPager?.visibility = View.VISIBLE
                binding?.playerStatsEmptyMessage?.visibility = View.GONE
                teamStatsViewModel?.team?.let {
                    val adapter =
                        StatsCategoryStatePagerAdapter(supportFragmentManager, playerStatsTeam, it)
                    // A new adapter is built on every emission and the tabs are bound to the same
                    // pager each time.
                    binding?.teamPlayerStatsTabs?.setupWithViewPager(binding?.teamPlayerStatsViewPager)
                    binding?.teamPlayerStatsViewPager?.adapter = adapter
                    binding?.teamPlayerStatsViewPager?.pageMargin =
                        Configuration.getDimenAsPx(this, R.dimen.view_pager_margin)

                    // With one category the tab strip is hidden; with two or more it is shown.
                    if (adapter.count < 2) {
                        binding?.teamPlayerStatsTabs?.visibility = View.GONE
                    } else {
                        binding?.teamPlayerStatsTabs?.visibility = View.VISIBLE
                    }
                }
            }
            // Runs after both the empty and the filled branch, so any accepted emission stops the
            // spinner.
            toggleLoadingIndicator(false)
        })
    }

    /**
     * The logo is loaded only for a non-empty cbsId. Soccer teams look it up by cbsId and others
     * by abbreviation, both at size 250, and url!! throws if the lookup returns null.
     */
    private fun setTitleImageAndColor(viewModel: TeamPlayerStatsViewModel?) {
        viewModel?.team?.let { team ->
            if (!TextUtils.isEmpty(team.cbsId)) {
                val url: String? = if (Constants.isSoccerLeague(team.league)) {
                    TeamLogoHelper.getSoccerTeamLogoUrlSync(team.league, team.cbsId, 250)
                } else {
                    TeamLogoHelper.getTeamLogoUrlSync(team.league, team.cbsAbbrev, 250)
                }
                url!!.let {
                    binding?.let {
                        val versionLeagueSignature =
                            VersionLeagueSignature(team.league)
                        GlideLogoWrapper.loadLogo(
                            versionLeagueSignature,
                            it.teamPlayerStatsToolbarImage,
                            url
                        )
                    }
                }
            }
            // Parses the team's primary colour, falling back to the dark surface colour when it
            // cannot be used.
            val statColorInt = Utils.getColorFromHexString(
                team.primaryColor,
                ContextCompat.getColor(SportCaster.getInstance(), R.color.primary_surface_dark)
            )
            binding?.teamPlayerStatsAppbarLayout?.setBackgroundColor(statColorInt)
        }
    }

    /**
     * Turning on also sets the colour scheme each time; turning off disables the view so it cannot
     * be pulled to refresh.
     */
    private fun toggleLoadingIndicator(enabled: Boolean) {
        when (enabled) {
            true -> {
                binding?.playerStatsLoadingIndicator?.isEnabled = true
                binding?.playerStatsLoadingIndicator?.isRefreshing = true
                binding?.playerStatsLoadingIndicator?.setColorSchemeResources(R.color.cbs_blue)
            }
            false -> {
                binding?.playerStatsLoadingIndicator?.isEnabled = false
                binding?.playerStatsLoadingIndicator?.isRefreshing = false
            }
        }
    }
}
