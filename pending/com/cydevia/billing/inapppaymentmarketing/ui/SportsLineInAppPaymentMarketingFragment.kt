package com.cydevia.billing.inapppaymentmarketing.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.billing.inapppaymentmarketing.ui.adapter.SportsLineInAppPaymentsMarketingAdapter
import com.cydevia.billing.inapppaymentmarketing.ui.adapter.SportsLineInAppPaymentsMarketingDataList
import com.cydevia.billing.inapppaymentmarketing.ui.viewmodel.SportslineFlowClickOrigin
import com.cydevia.data.Configuration
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cysario.sclib.databinding.FragmentInAppPaymentsMarketingBinding

private const val ARG_LEAGUE_DESC = "league_desc"
const val ARG_SPORTSLINE_FLOW_CLICK_ORIGIN = "click_origin"

class SportsLineInAppPaymentMarketingFragment : Fragment(),
                                                IInAppPaymentsMarketingCallbacks,
                                                IPagerScrollCallbacks,
                                                ISportslineAnalyticsCallbacks {
    private var leagueDesc: String? = null

    private var sportslineFlowClickOrigin: SportslineFlowClickOrigin? = null

    private var binding: FragmentInAppPaymentsMarketingBinding? = null

    private var dataList: SportsLineInAppPaymentsMarketingDataList? = null

    /**
     * Lazy, so it is first built in onViewCreated. requireContext throws if this is read while the
     * fragment is detached.
     */
    private val adapter by lazy {
        requireContext().run {
            SportsLineInAppPaymentsMarketingAdapter(
                    footerClickListener = this@SportsLineInAppPaymentMarketingFragment,
                    subscribeClickListener = this@SportsLineInAppPaymentMarketingFragment,
                    onSubscriptionSelectedListener = this@SportsLineInAppPaymentMarketingFragment,
                    onEmptyCtaClickListener = View.OnClickListener {
                        // The retry button on the empty or error message starts billing again.
                        viewModel.initBilling()
                    }
            )
        }
    }

    /**
     * Each read returns the shared singleton, which is not scoped to this fragment, so its state
     * outlives the fragment.
     */
    private val viewModel: SportsLineInAppPaymentsMarketingViewModel
        get() = SportsLineInAppPaymentsMarketingViewModel.instance

    companion object {
        fun newInstance(leagueDesc: String?, sportslineFlowClickOrigin: SportslineFlowClickOrigin?): SportsLineInAppPaymentMarketingFragment =
            SportsLineInAppPaymentMarketingFragment().apply {
                arguments = Bundle().apply {
                                        putString(ARG_LEAGUE_DESC, leagueDesc)
                        putString(ARG_SPORTSLINE_FLOW_CLICK_ORIGIN, sportslineFlowClickOrigin?.name)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            leagueDesc = it.getString(ARG_LEAGUE_DESC)
            // valueOf throws on an unrecognised name. An absent argument leaves the origin null.
            sportslineFlowClickOrigin = it.getString(ARG_SPORTSLINE_FLOW_CLICK_ORIGIN)?.let { sportslineFlowClickOrigin ->
                SportslineFlowClickOrigin.valueOf(sportslineFlowClickOrigin)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FragmentInAppPaymentsMarketingBinding.inflate(inflater, container, false)
                                             .also { binding = it }
                                             .root

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.also {
            with(receiver = it) {
                inAppPaymentsMarketingRv.also { recyclerView ->
                    recyclerView.applyEdgeToEdgeInsets(bottom = true)
                    recyclerView.adapter = adapter
                    recyclerView.layoutManager = LinearLayoutManager(context)
                    // listen for scrolling events to dispatch scroll callbacks to parent
                    recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
                        // dy reaches the parent only when the parent fragment implements
                        // IPagerScrollCallbacks. Hosted directly in the activity, nothing is sent.
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            (parentFragment as? IPagerScrollCallbacks)?.dispatchScrolled(dy)
                        }
                    })
                }

                // No fading edge and no item animator, so changes to this list are drawn without
                // animation.
                with(chromeRv) {
                    setFadingEdgeLength(0)
                    itemAnimator = null
                }
            }
        }

        // Ready and error payloads go through the same builder. An empty subscription list becomes
        // a single error row with a retry action.
        viewModel.billingReadyData.use.observeEvent(viewLifecycleOwner) {
            dataList = SportsLineInAppPaymentsMarketingDataList.build(it)
            adapter.setItems(dataList?.items ?: emptyList())
        }

        viewModel.billingPhaseErrorData.use.observeEvent(viewLifecycleOwner) {
            dataList = SportsLineInAppPaymentsMarketingDataList.build(it)
            adapter.setItems(dataList?.items ?: emptyList())
        }

        viewModel.buyNowFailedData.use.observeEvent(viewLifecycleOwner) {
            context?.showToast("Buy now failed: $it")
        }

        // The session league and origin are stored and the completion event is sent before the
        // activity closes. setResult must come before finish so the caller receives RESULT_OK. The
        // next activity still launches because finish only schedules the close.
        viewModel.sportsLinePurchaseCompleteData.use.observeEvent(viewLifecycleOwner) {
            it.isGlobal = Configuration.isGlobalEdition()
            StorageController.instance.setCurrentSessionLeagueDesc(leagueDesc)
            StorageController.instance.setCurrentSessionClickOrigin(sportslineFlowClickOrigin?.origin)
            sendCompletedSLTransactionEvent(it)
            requireActivity().apply {
                setResult(Activity.RESULT_OK)
                finish()

                if (viewModel.isTrialAvailData) {
                    SportslineUtils.launchNextActivityForSportsLinePurchase(this)
                }
            }
        }

        // A missing flag counts as false, so billing starts here unless the argument is explicitly
        // true.
        if (!(arguments?.getBoolean(FragmentValueHolder.IS_FOO_ORCHESTRATOR_SPORTS_LINE_START_TRIAL_BEFORE_BILLING_INIT, false) ?: false)) {
            viewModel.initBilling()
        }
    }

    override fun onScrollStateChanged(newState: Int) {
        (parentFragment as? IPagerScrollCallbacks)?.dispatchScrollStateChanged(newState)
    }

    override fun onItemSelected(item: SportsLineInAppPaymentsSubscriptionModel, position: Int) {
        viewModel.onSubscriptionSelected(item)
    }

    override fun onSubscribeBasicClicked() {
        sendAnalyticsEvent(location = SportslineTrackingWithAnalytics.CTA_LOCATION_BOTTOM, component = SportslineTrackingWithAnalytics.CTA_COMPONENT_SCROLL_BASIC)
        viewModel.onLaunchBuySelectedOfferFlow(requireActivity())
    }

    override fun onSubscribePremiumClicked() {
        sendAnalyticsEvent(location = SportslineTrackingWithAnalytics.CTA_LOCATION_BOTTOM, component = SportslineTrackingWithAnalytics.CTA_COMPONENT_SCROLL_PREMIUM)
        // Reports the largest possible scroll delta to the parent's scroll callbacks. This does
        // nothing if the parent does not implement them.
        dispatchScrolled(Integer.MAX_VALUE)
    }

    override fun onTermsAndCookiesClicked(run: String) {
        sendAnalyticsEvent(location = SportslineTrackingWithAnalytics.CTA_LOCATION_BOTTOM, component = run)
        // Any value other than the terms-and-conditions constant gets the do-not-sell title and
        // link.
        val title = if (run == SportslineTrackingWithAnalytics.CTA_COMPONENT_TNC)
                        "In-App Purchase Terms"
                    else
                        "Do Not Sell Or Share My Personal Information"
        val url = if (run == SportslineTrackingWithAnalytics.CTA_COMPONENT_TNC)
                        Configuration.getInAppTnCLink()
                    else
                        Configuration.getInAppDoNotSharePersonalInfoLink()
        // The web view opens only when the host is a BaseActivity. Otherwise just the analytics
        // event is sent.
        activity?.let { it as? BaseActivity }
                 ?.also {
                     it.startActivity(WebviewActivity.getIntent(it,
                                                                title, 
                                                                url,
                                                                false))
                 }
    }

    fun onBackPressed() {
        viewModel.onBackPressed()
    }

    protected fun dispatchScrolled(dy: Int) {
        (parentFragment as? IPagerScrollCallbacks)?.dispatchScrolled(dy)
    }

    override fun sendAnalyticsPurchaseCompleted(sportsLineData: SLPurchaseCompletedData) {
        sendCompletedGATransactionEvent(sportsLineData)
    }

}
