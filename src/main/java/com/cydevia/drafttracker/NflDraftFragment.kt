/*
 * Shows the NFL draft screen: a tabbed pager, a header panel listing the three draft day times, a
 * banner ad and an app bar that can always be dragged. onCreateView builds the pager adapter from
 * the navigation spec in the arguments and copies that spec's alert tracking details once per
 * saved state. onViewCreated then wires the pager, tabs, header and ad before calling the base
 * setup. newInstance packs the spec into the arguments, and onSaveInstanceState keeps the one-time
 * flag across recreation.
 */
package com.cydevia.drafttracker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import com.cydevia.ads.SportsAdView
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.debug.Diagnostics
import com.cydevia.drafttracker.ui.DraftFragmentStatePagerAdapter
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.sportcaster.SportCaster
import com.google.android.material.appbar.AppBarLayout
import com.cysario.sclib.R

open class NflDraftFragment : AbsDraftFragment() {

    /**
     * Builds the header's first view from config values, and returns null when the fragment has no
     * context. It inflates against hudContainer only to get layout params, so hudContainer must
     * already be set; onViewCreated assigns it just before calling this method.
     */
    override fun createHudInitial(): View? {
        val ctx = this.context ?: return null
        val inflater = LayoutInflater.from(ctx)
        val root = inflater.inflate(R.layout.draft_hud_initial, hudContainer, false)

        val title = root.findViewById<TextView>(tv.belsario.R.id.title)
        title.text = String.format(getString(R.string.draft_x_nfl_schedule), AppConfigManager.getCurrentDraftYear().toString())
        title.typeface = ResourcesCompat.getFont(SportCaster.getInstance(), R.font.fsindustrie_medium)

        val round1 = root.findViewById<TextView>(R.id.round1_text)
        val round1Text = AppConfigManager.getNflDraftDay1Time()
        // A null or empty configured time shows the draft_tba string instead. The day 2 and day 3
        // rows below use the same fallback.
        round1.text = if (round1Text.isNullOrEmpty()) getString(R.string.draft_tba) else round1Text

        val round2N3 = root.findViewById<TextView>(R.id.round2n3_text)
        val round2N3Text = AppConfigManager.getNflDraftDay2Time()
        round2N3.text = if (round2N3Text.isNullOrEmpty()) getString(R.string.draft_tba) else round2N3Text

        val round4Thru7 = root.findViewById<TextView>(R.id.round4thru7_text)
        val round4Thru7Text = AppConfigManager.getNflDraftDay3Time()
        round4Thru7.text = if (round4Thru7Text.isNullOrEmpty()) getString(R.string.draft_tba) else round4Thru7Text

        return root
    }

    override fun getInstanceTag(): String {
        return "NflDraftFragment"
    }

    /**
     * Passed to the pager adapter, the header panel and the ad setup in this class.
     */
    override fun getLeagueString(): String {
        return "nfl"
    }

    /**
     * True once alertTrackingDetails has been taken from the navigation spec. It is restored after
     * recreation so the details are not copied again.
     */
    private var hasTrackedAlertDetails: Boolean = false

    override fun getCollegeLeagueString(): String {
        return "cfb"
    }

    override fun getTorqAccessToken(): String {
        return "YOUR_TORQ_ACCESS_TOKEN"
    }

    override fun getLeagueInt(): Int {
        return 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.draft_fragment, container, false)

        val args = arguments

        // Without arguments, the saved flag is not restored and no adapter is built here.
        if (args != null) {

            if (savedInstanceState != null) {
                hasTrackedAlertDetails =
                    savedInstanceState.getBoolean(STATE_HAS_TRACKED_ALERT_DETAILS)
            }

            val navSpec: NavigationSpec2? = args.getParcelable(EXTRA_NAV_SPEC)

            // The adapter is only created when a navigation spec was passed, which newInstance
            // always does.
            if (navSpec != null) {
                fragmentStatePagerAdapter = DraftFragmentStatePagerAdapter(
                    root.context, childFragmentManager, getTabs(
                        root.context
                    ), leagueString, collegeLeagueString
                )

                if (!hasTrackedAlertDetails) {
                    hasTrackedAlertDetails = true
                    this.alertTrackingDetails = navSpec.alertTrackingDetails
                }
            }

        }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must be on the pager before setupWithViewPager so the tabs can be built from
        // its pages.
        viewPager = view.findViewById(R.id.draft_viewpager)
        viewPager?.adapter = fragmentStatePagerAdapter

        tabLayout = view.findViewById(R.id.draft_tablayout)
        tabLayout?.setupWithViewPager(viewPager)

        initDraftByType()

        loading = view.findViewById(R.id.progress)
        hudContainer = view.findViewById(R.id.hud_container)
        hudContainer?.setHudClickListener(hudUpdatedClickedListener)
        hudContainer?.setLeagueString(leagueString)
        hudContainer?.addHudPrimaryView(createHudInitial())

        val adView: SportsAdView = view.findViewById(R.id.draft_adview)
        DraftAdHelper.setupAdView(adView, leagueString, viewLifecycleOwner)

        setupObservers()

        // Always allow the app bar to be dragged, once it has been laid out
        val draftAppbar: AppBarLayout? = view.findViewById(R.id.draft_appbar)
        // The lookup is posted to run after layout. The behavior is only used if the params are
        // CoordinatorLayout params that hold an AppBarLayout.Behavior.
        draftAppbar?.post(Runnable {
            val appbarParams = draftAppbar.getLayoutParams()
            var appBarLayoutBehavior: AppBarLayout.Behavior? = null
            if (appbarParams is CoordinatorLayout.LayoutParams) {
                val appBarLayoutParams =
                    appbarParams as CoordinatorLayout.LayoutParams
                val behavior = appBarLayoutParams.behavior
                if (behavior is AppBarLayout.Behavior) {
                    appBarLayoutBehavior = behavior
                }
            }
            // When no behavior is found and diagnostics are off, the drag callback is just
            // skipped. With diagnostics on, the exception is thrown inside the posted runnable on
            // the main thread.
            if (appBarLayoutBehavior != null) {
                appBarLayoutBehavior!!.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                        return true
                    }
                })
            } else if (Diagnostics.getInstance().isEnabled) {
                // Only crash when diagnostics are enabled
                throw IllegalStateException("Unable to set drag callback!")
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // A section is started on every resume, tied to the view's lifecycle owner.
        ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(STATE_HAS_TRACKED_ALERT_DETAILS, hasTrackedAlertDetails)
        super.onSaveInstanceState(outState)
    }

    companion object {
        private const val STATE_HAS_TRACKED_ALERT_DETAILS = "hasOmnitureTrackedAlertDetails"
        private const val EXTRA_NAV_SPEC = "navigationSpec"

        /**
         * Packs the navigation spec under EXTRA_NAV_SPEC, which onCreateView needs to build the
         * pager adapter. playerToScrollTo is stored under the scrollTo key only when it is
         * non-null.
         */
        fun newInstance(
            navigationSpec: NavigationSpec2,
            playerToScrollTo: Int? = null
        ): NflDraftFragment {
            val fragment = NflDraftFragment()
            val args = Bundle()
            args.putParcelable(EXTRA_NAV_SPEC, navigationSpec)
            playerToScrollTo?.let {
                args.putInt("scrollTo", it)
            }
            fragment.arguments = args
            return fragment
        }
    }

}
