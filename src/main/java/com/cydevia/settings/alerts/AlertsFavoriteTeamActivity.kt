/*
 * Shows alert settings for one favorite team under a header branded with that team's color and
 * logo. A caller fills the nested builder, which packs team and league identifiers, analytics data
 * and a settings-screen flag into intent extras. onCreate reads the same extra keys back: cbsId
 * and leagueInt build the container view model, and all extras go to a new team fragment unless
 * one is already in the container. When the view model publishes a team payload, the observer
 * recolors the app bar, collapsing toolbar and action bar, then loads the team logo into the
 * header.
 */
package com.cydevia.settings.alerts

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.CommonBaseActivity
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.settings.alerts.viewmodel.AlertsFavoriteTeamContainerViewModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.utils.Utils
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.setIsLightStatusBar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityAlertsFavoriteTeamsBinding

/**
 * Size argument passed to the team's getLogoUrl when fetching the header logo.
 */
private const val HEADER_LOGO_SIZE = 250

/**
 * Activity container for the Alerts Favorite Team screen. It hosts the team fragment
 * under a header colored and branded with the team's logo.
 */
class AlertsFavoriteTeamActivity: CommonBaseActivity() {

    companion object {
        fun launchActivity(builder: AlertsFavoriteTeamActivityBuilder) {
            // Starts the intent built from the builder's current fields, from the builder's own
            // context.
            builder.context.startActivity(builder.getIntent().also {
                // Starting from a non-activity context requires a new task
                if (builder.context is Application) {
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            })
        }
    }

    /**
     * Collects launch arguments through chained setters; each setter returns the same builder, so
     * calls can be combined in one expression.
     */
    class AlertsFavoriteTeamActivityBuilder(val context: Context) {
        private var cbsId: String? = null
        private var leagueInt: Int = 0
        private var leagueName: String? = null
        private var teamName: String? = null
        private var omnitureData: OmnitureData? = null
        private var shouldHaveSettingsScreenBehavior: Boolean = false

        fun setCbsId(cbsId: String?): AlertsFavoriteTeamActivityBuilder {
            this.cbsId = cbsId
            return this
        }

        /**
         * Also overwrites leagueName with the description for this id, so whichever of
         * setLeagueInt or setLeagueName runs last decides both league fields.
         */
        fun setLeagueInt(leagueInt: Int): AlertsFavoriteTeamActivityBuilder {
            this.leagueInt = leagueInt
            this.leagueName = Constants.leagueDescFromId(leagueInt)
            return this
        }

        fun setTeamName(teamName: String?): AlertsFavoriteTeamActivityBuilder {
            this.teamName = teamName
            return this
        }

        /**
         * Mirrors setLeagueInt: leagueInt is recomputed from the name, replacing any id set
         * earlier.
         */
        fun setLeagueName(leagueName: String?): AlertsFavoriteTeamActivityBuilder {
            this.leagueName = leagueName
            this.leagueInt = Constants.leagueFromCode(leagueName)
            return this
        }

        fun setOmnitureData(omnitureData: OmnitureData): AlertsFavoriteTeamActivityBuilder {
            this.omnitureData = omnitureData
            return this
        }

        fun setShouldHaveSettingsScreenBehavior(shouldHaveSettingsScreenBehavior: Boolean): AlertsFavoriteTeamActivityBuilder {
            this.shouldHaveSettingsScreenBehavior = shouldHaveSettingsScreenBehavior
            return this
        }

        /**
         * These extra keys must match the keys read in onCreate; a null cbsId or teamName is
         * written as a null extra and replaced by a default on the read side.
         */
        fun getIntent(): Intent {
            val intent = Intent(context, AlertsFavoriteTeamActivity::class.java)
            intent.putExtra("cbsId", cbsId)
            intent.putExtra("leagueInt", leagueInt)
            intent.putExtra("teamName", teamName)
            intent.putExtra("leagueName", leagueName)
            intent.putExtra("omnitureData", omnitureData)
            intent.putExtra("isFromSettings", shouldHaveSettingsScreenBehavior)
            return intent
        }
    }

    /**
     * Stays null if the view model is never created, in which case no payload observer is attached
     * below and the header keeps its default look.
     */
    private var viewModel: AlertsFavoriteTeamContainerViewModel? = null
    private var binding: ActivityAlertsFavoriteTeamsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlertsFavoriteTeamsBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        if (Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        setActionBar()
        setupEdgeToEdge()

        val cbsId = intent?.extras?.getString("cbsId")
        // Bundle.getInt yields 0 for a missing key, while the fragment path below uses
        // SPORT_UNKNOWN as its default, so the two can see different league values for the same
        // intent.
        val leagueInt = intent?.extras?.getInt("leagueInt")

        // ViewModelProvider returns the existing instance on recreation, so the factory arguments
        // only matter the first time.
        SafeLet.safeLet(cbsId, leagueInt) { nonNullCbsId, nonNullLeagueInt ->
            viewModel = ViewModelProvider(
                this,
                AlertsFavoriteTeamContainerViewModel.Companion.AlertsFavoriteTeamContainerViewModelFactory(nonNullCbsId, nonNullLeagueInt)
            )[AlertsFavoriteTeamContainerViewModel::class.java]
        }

        intent?.let {
            binding?.containerView?.let { containerView ->
                var fragment: AlertsFavoriteTeamFragment? = null

                // After a configuration change the fragment manager restores the earlier fragment;
                // reusing it here keeps a second copy from being added.
                val currentFragment =
                    supportFragmentManager.findFragmentById(containerView.id)

                if (currentFragment is AlertsFavoriteTeamFragment) {
                    fragment = currentFragment
                }

                if (fragment == null) {
                    val omnitureData: OmnitureData? = it.getParcelableExtra("omnitureData")
                    // Missing extras fall back to empty strings, SPORT_UNKNOWN and "unknown", so
                    // the fragment always receives non-null ids and names.
                    val cbsId = it.getStringExtra("cbsId") ?: ""
                    val leagueInt = it.getIntExtra("leagueInt", Constants.SPORT_UNKNOWN)
                    val leagueName = it.getStringExtra("leagueName") ?: "unknown"
                    val teamName = it.getStringExtra("teamName") ?: ""
                    val isFromSettings = it.getBooleanExtra("isFromSettings", false)

                    val newFragment =
                        AlertsFavoriteTeamFragment.newInstance(cbsId, leagueInt, leagueName, teamName, omnitureData, isFromSettings)
                    supportFragmentManager.beginTransaction()
                        .add(containerView.id, newFragment)
                        .commit()
                }
            }
        }

        // Observing with the activity as owner stops updates once it is destroyed; null payloads
        // are ignored.
        viewModel?.teamPayloadLiveData?.observe(this) {
            it?.let { payload ->
                binding?.let { binding ->

                    Utils.getColorFromHexString(
                        payload.team.primaryColor,
                        ContextCompat.getColor(
                            SportCaster.getInstance(),
                            R.color.primary_surface_dark
                        )
                    ).let { color ->
                        binding.appbarLayout.setBackgroundColor(color)
                        binding.collapsingToolbar.setContentScrimColor(color)
                        // The action bar gets the same color as the app bar and the collapsed
                        // scrim, so the header stays one color while collapsing.
                        supportActionBar?.setBackgroundDrawable(ColorDrawable(color))
                    }

                    // Load the team logo
                    payload.team.getLogoUrl(HEADER_LOGO_SIZE)?.let { logoUrl ->
                        val signature = VersionLeagueSignature(viewModel?.leagueInt ?: 0)
                        // The signature is built from the view model's league id, with 0 when the
                        // view model is missing.
                        GlideLogoWrapper.loadLogo(
                            signature,
                            binding.teamLogo,
                            logoUrl
                        )
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning from another screen restores the dark-icon-free status
        // bar over the colored header.
        setIsLightStatusBar(false)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up simply finishes this activity rather than navigating to a declared parent.
        finish()
        return true
    }

    /**
     * Installs the binding's toolbar as the action bar with a title, an up arrow and a custom back
     * icon.
     */
    private fun setActionBar() {
        setSupportActionBar(binding?.toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
        }
    }

    /**
     * Splits system insets between the two views: the app bar takes the top inset under the status
     * bar and the container takes the bottom one.
     */
    private fun setupEdgeToEdge() {
        binding?.apply {
            // AppBar: apply the top system inset
            appbarLayout.applyEdgeToEdgeInsets(
                hasTopInset = true,
                consumeInsetsForAllChildViews = true
            )

            // Container: apply the bottom system inset
            containerView.applyEdgeToEdgeInsets(
                hasBottomInset = true,
                consumeInsetsForAllChildViews = true
            )
        }
    }

}
