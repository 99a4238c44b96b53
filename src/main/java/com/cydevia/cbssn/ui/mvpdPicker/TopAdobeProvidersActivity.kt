/*
 * Shows a grid of TV providers passed in through the intent and returns the chosen provider's id
 * to the caller. launchActivityForResult packs the list, then onCreate builds the adapter rows: a
 * header, then either the preferred providers plus an "all" entry or every provider. A Paramount+
 * row may be slid in after a delay. A pick returns RESULT_OK with EXTRA_MVPD_SELECTED_ID. Any
 * other way out leaves RESULT_CANCELED. The "all" entry opens AllAdobeProvidersActivity under
 * request code 9999, and its choice is relayed the same way. Two flags survive recreation through
 * saved state: one keeps rotation from re-tracking the screen, the other picks which analytics
 * action a selection records.
 */
package com.cydevia.cbssn.ui.mvpdPicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.cbssn.AdobeHelper
import com.cydevia.cbssn.ui.AdobePassDelegateActivity
import com.cydevia.cbssn.ui.mvpdPicker.adapters.IProviderAdapterItem
import com.cydevia.cbssn.ui.mvpdPicker.adapters.SlideDownItemAnimator
import com.cydevia.cbssn.ui.mvpdPicker.adapters.TopProvidersListAdapter
import com.cydevia.cbssn.ui.mvpdPicker.model.AllMvpdPickerItem
import com.cydevia.cbssn.ui.mvpdPicker.model.MvpdItem
import com.cydevia.cbssn.ui.mvpdPicker.model.MvpdSelectionListener
import com.cydevia.cbssn.ui.mvpdPicker.model.ParamountPlusProviderItem
import com.cydevia.cbssn.ui.mvpdPicker.model.ParamountPlusProviderSelectionListener
import com.cydevia.cbssn.ui.mvpdPicker.model.ProviderHeaderItem
import com.cydevia.common.CommonBaseActivity
import com.cydevia.common.ViewGuidProvider
import com.cydevia.data.Configuration
import com.cydevia.data.video.model.LiveVideoData
import com.cydevia.debug.Diagnostics
import com.cydevia.paramountplus.ParamountPlusManager
import com.cydevia.paramountplus.ui.ParamountPlusDelegateActivity
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.Utils
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityAdobeTopSupportedProvidersBinding

class TopAdobeProvidersActivity : CommonBaseActivity() {

    companion object {
        const val EXTRA_MVPD_SELECTED_ID = "selectedMvpdId"
        private const val EXTRA_FROM_EVENT_TRACKER = "EXTRA_FROM_EVENT_TRACKER"
        const val EXTRA_LIVE_VIDEO_ITEM = "liveVideoItem"
        private const val EXTRA_MVPDS = "extraMvpds"
        private const val STATE_IN_CONFIGURATION_CHANGE = "inConfigChanged"
        private const val COMBINED_FLOW_ALL_ACCESS_MVPD = "COMBINED_FLOW_ALL_ACCESS_MVPD"
        private val TAG: String = TopAdobeProvidersActivity::class.java.simpleName

        /**
         * The caller gets the chosen id from EXTRA_MVPD_SELECTED_ID in the result intent, and
         * RESULT_CANCELED when nothing was picked.
         */
        fun launchActivityForResult(
            activity: AdobePassDelegateActivity,
            mvpdList: ArrayList<MvpdItem>,
            liveVideoItem: LiveVideoData?,
            requestCode: Int,
            fromEventTracker: Boolean?
        ) {
            val intent = Intent(activity, TopAdobeProvidersActivity::class.java).apply {
                putExtra(EXTRA_FROM_EVENT_TRACKER, fromEventTracker)
                putExtra(EXTRA_LIVE_VIDEO_ITEM, liveVideoItem)
                putParcelableArrayListExtra(EXTRA_MVPDS, mvpdList)
            }

            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * One analytics object is shared by every tracking call here and is also handed to the
     * Paramount+ screens.
     */
    private val omnitureData: OmnitureData = OmnitureData.newInstance("settings choose network provider", null)
    /**
     * Holds the full list, which is later passed to the "all providers" screen even when only
     * preferred ones are shown here.
     */
    private val providers = ArrayList<MvpdItem>()
    /**
     * True only between a restore caused by a configuration change and the next onResume, so
     * rotation does not track the screen again.
     */
    private var isConfigurationChange: Boolean = false
    private var topProvidersAdapter: TopProvidersListAdapter? = null
    /**
     * Set once the Paramount+ row is offered. It chooses between the combined and direct flow
     * actions in sendResultAndExit.
     */
    private var isCombinedFlow = false
    private var binding: ActivityAdobeTopSupportedProvidersBinding? = null
    private var liveVideoData: LiveVideoData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdobeTopSupportedProvidersBinding.inflate(layoutInflater)

        // Set first, so that finishing early, going back or going up all report a cancel unless a
        // pick overwrites it.
        setResult(Activity.RESULT_CANCELED)

        setContentView(binding?.root)
        setSupportActionBar(binding?.providersToolbar)

        // enforce backward arrowhead indicator
        supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
        }
        binding?.providerAppbar?.applyEdgeToEdgeInsets(
            hasTopInset = true,
            consumeInsetsForAllChildViews = false
        )
        binding?.authenticatedProvidersRecyclerView?.let { recyclerView ->
            // keep the list clear of the system bars at the bottom
            ViewCompat.setOnApplyWindowInsetsListener(recyclerView) { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                (view as RecyclerView).clipToPadding = false
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.bottom)
                windowInsets
            }
        }

        // On a fresh launch both flags stay false.
        if (savedInstanceState != null) {
            isConfigurationChange = savedInstanceState.getBoolean(STATE_IN_CONFIGURATION_CHANGE)
            isCombinedFlow = savedInstanceState.getBoolean(COMBINED_FLOW_ALL_ACCESS_MVPD)
        }

        (binding?.authenticatedProvidersRecyclerView?.layoutManager as? GridLayoutManager)?.apply {
            // Two spans are declared, but the lookup gives every position both spans, so the grid
            // lays out as one full-width column.
            spanCount = 2
            spanSizeLookup = this@TopAdobeProvidersActivity.getSpanSizeLookup()
        }

        val items = intent?.getParcelableArrayListExtra<MvpdItem>(EXTRA_MVPDS) ?: arrayListOf()
        val paramountPlusLiveVideoDataItem = intent?.getParcelableExtra<LiveVideoData>(EXTRA_LIVE_VIDEO_ITEM)
        liveVideoData = paramountPlusLiveVideoDataItem



        // An empty list is treated as a setup error. With diagnostics enabled it throws. Otherwise
        // the activity closes with the cancel result already set, and the adapter is never built.
        if (items.isEmpty()) {
            val message = "Providers List is Empty & Not an Paramount+ content too!"
            Diagnostics.w(TAG, message)

            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException(message)
            }

            finish()
            return
        }

        providers.addAll(items)

        binding?.authenticatedProvidersRecyclerView?.addItemDecoration(TopAdobeProvidersItemDecoration())
        onSetMargins(binding?.providerContentRoot)

        val providerItemList = arrayListOf<IProviderAdapterItem>()
        providerItemList.add(ProviderHeaderItem())

        // The helper gets a copy, so adding or removing entries in it does not change providers.
        val preferredMvpds = AdobeHelper.getPreferredMvpdList(ArrayList(providers))

        // Example: with 2 preferred out of 30 providers, the rows are the header, the 2 preferred
        // and an "all" entry (4 rows). With none preferred, the rows are the header and all 30
        // providers, with no "all" entry.
        if (preferredMvpds.isNotEmpty()) {
            providerItemList.addAll(preferredMvpds)
            providerItemList.add(AllMvpdPickerItem())
        } else {
            providerItemList.addAll(providers)
        }
        topProvidersAdapter = TopProvidersListAdapter(
            getProviderClickListener(),
            getParamountPlusClickListener(),
            providerItemList
        )
        binding?.authenticatedProvidersRecyclerView?.adapter = topProvidersAdapter

        // The Paramount+ row is offered only when the user is not signed in to Paramount+ and
        // either no video was passed or the video accepts the "paramountplus" auth provider.
        if (!ParamountPlusManager.isSignedIn() && (paramountPlusLiveVideoDataItem == null || paramountPlusLiveVideoDataItem.isAuthProviderSupported("paramountplus"))) {
            //adding Paramount+ item
            binding?.providersToolbar?.title = SportCaster.getInstance().getString(R.string.sign_in)
            addParamountPlusItem()
        }
    }

    //Paramount Plus click listener
    private fun getParamountPlusClickListener(): ParamountPlusProviderSelectionListener {
        return object : ParamountPlusProviderSelectionListener {
            /**
             * With a video, an upcoming one opens only the sign-in screen; otherwise playback
             * starts directly. Either way this picker closes cancelled, so the caller gets no
             * provider id. Without a video, the Paramount+ id is returned as if it were picked
             * from the list.
             */
            override fun onParamountPlusProviderSelected() {
                omnitureData.trackAction_ParamountPlusFromCombinedFlow()
                val liveVideoData = liveVideoData
                if (liveVideoData != null) {
                    if (liveVideoData.isUpcoming) {
                        startActivity(
                            ParamountPlusDelegateActivity.createIntentForSignIn(
                                this@TopAdobeProvidersActivity,
                                omnitureData
                            )
                        )
                    } else {
                        ParamountPlusDelegateActivity.launchActivityForPlayback(
                            this@TopAdobeProvidersActivity,
                            liveVideoData,
                            omnitureData,
                            fromEventTracker = intent.getBooleanExtra(EXTRA_FROM_EVENT_TRACKER, false)
                        )
                    }
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                } else {
                    sendResultAndExit(ParamountPlusManager.paramountPlusMvpdId)
                }
            }
        }
    }

    /**
     * isChangingConfigurations is true when the activity is being torn down for recreation, so the
     * new instance skips the screen tracking in onResume.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(STATE_IN_CONFIGURATION_CHANGE, isChangingConfigurations)
        outState.putBoolean(COMBINED_FLOW_ALL_ACCESS_MVPD, isCombinedFlow)
    }

    override fun onResume() {
        ViewGuidProvider.getInstance().startSection(this)

        // Cleared after the first resume, so returning from another screen later tracks the state
        // again.
        if (!isConfigurationChange) {
            omnitureData.trackState_AdobeAuthSignin(liveVideoData?.videoGuid, isCombinedFlow)
        }
        isConfigurationChange = false

        super.onResume()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 9999 matches the code used by showAllProviders. Only an OK result carrying an id is
        // relayed and closes this screen; a cancel there leaves the user here.
        if (requestCode == 9999 && resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra(EXTRA_MVPD_SELECTED_ID)) {
                sendResultAndExit(data.getStringExtra(EXTRA_MVPD_SELECTED_ID))
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    //Provider click listener
    private fun getProviderClickListener(): MvpdSelectionListener {
        return object : MvpdSelectionListener {
            override fun showAllProviders() {
                AllAdobeProvidersActivity.launchActivityForResult(
                    this@TopAdobeProvidersActivity,
                    providers,
                    9999
                )
            }

            /**
             * A row pick ends the picker at once with that provider's id.
             */
            override fun onMvpdPicked(mvpd: MvpdItem) {
                sendResultAndExit(mvpd.id)
            }
        }
    }

    /**
     * Hands the up arrow to the back dispatcher, so it acts like the back button and keeps the
     * cancel result.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * The id is returned with RESULT_OK even when it is null, for example when the "all" screen
     * put a null string in its result.
     */
    private fun sendResultAndExit(selectedMvpdId: String?) {
        if (isCombinedFlow) {
            omnitureData.trackAction_MvpdFromCombinedFlow()
        } else {
            omnitureData.trackAction_MvpdFromDirectFlow()
        }
        val resultIntent = Intent().apply {
            putExtra(EXTRA_MVPD_SELECTED_ID, selectedMvpdId)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Without landscape, extra-large screens get 45 dip of side padding, large ones 36 dip, and
     * others 0. In landscape the value is replaced by half of (width − height − 2×base), minus a
     * size-based reduction. Example: at 2000×1200 px with a 90 px base and a 50 px reduction,
     * (2000−1200−180)/2 − 50 = 260 px on each side.
     */
    private fun onSetMargins(view: View?) {
        if (view == null) return

        var margin = 0

        if (Configuration.isXLargeLayout()) {
            margin = Utils.getDIP(45.0).toInt()
        } else if (Configuration.isLargeLayout()) {
            margin = Utils.getDIP(36.0).toInt()
        }

        if (Configuration.isLandscape(this)) {
            //half of the width left over beside the content, minus the margins
            margin =
                ((Configuration.getScreenWidth() - Configuration.getScreenHeight()) - (2 * margin)) / 2
            //reduce the left/right margin based on the layout size
            margin -= when {
                Configuration.isXLargeLayout() -> 0
                Configuration.isLargeLayout() -> Utils.getDIP(20.0).toInt()
                else -> Utils.getDIP(40.0).toInt()
            }
        }

        view.setPadding(margin, view.paddingTop, margin, view.paddingBottom)
    }

    private fun addParamountPlusItem() {
        // Set right away rather than in the delayed block, so onResume, which runs after onCreate,
        // already tracks the screen as the combined flow.
        isCombinedFlow = true

        val paramountPlusAnimationDelay =
            resources.getInteger(R.integer.authorized_content_promo_animation_duration).toLong()
        // The insert waits for the promo animation duration. The slide-down animator is attached
        // just before it, so this insertion animates, and the list then scrolls back to the top.
        binding?.authenticatedProvidersRecyclerView?.postDelayed({
            binding?.authenticatedProvidersRecyclerView?.itemAnimator = SlideDownItemAnimator()
            val paramountPlusItem = ParamountPlusProviderItem()
            topProvidersAdapter?.addParamountPlusItem(paramountPlusItem)
            binding?.authenticatedProvidersRecyclerView?.smoothScrollToPosition(0)
        }, paramountPlusAnimationDelay)
    }

    private fun getSpanSizeLookup(): GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        // A full-width span for every row also means each row's span index is 0 in item
        // decorations.
        override fun getSpanSize(position: Int): Int {
            //every item spans the full width
            return 2
        }
    }

}
