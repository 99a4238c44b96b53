/*
 * Shows the subscription marketing list and runs the purchase flow from a view model built from
 * the fragment arguments. The view model's LiveData feeds the adapter rows, the loading indicator
 * and the dialogs, and row clicks call back into the view model. The view model publishes a
 * payment payload, which this fragment hands to the billing client. One-shot events are consumed
 * before use so that LiveData redelivery after view recreation does not repeat them, and a flag
 * kept in the view model skips page tracking after a rotation. A successful purchase sets
 * RESULT_OK on the host activity and finishes it.
 */
package com.cydevia.billing.inapppaymentmarketing.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.cydevia.billing.inapppaymentmarketing.ui.adapter.SportsLineInAppPaymentsMarketingAdapter
import com.cydevia.billing.inapppaymentmarketing.ui.adapter.SportsLineInAppPaymentsMarketingDataList
import com.cydevia.billing.inapppaymentmarketing.ui.decoration.SportsLineInAppPaymentsHighlightsItemDecoration
import com.cydevia.billing.inapppaymentmarketing.ui.model.InAppPaymentsMarketingViewPayload
import com.cydevia.billing.inapppaymentmarketing.ui.model.SelectedSubscription
import com.cydevia.billing.inapppaymentmarketing.ui.model.SportsLineInAppMarketingFooterClickListener
import com.cydevia.billing.inapppaymentmarketing.ui.model.SportsLineInAppMarketingSubscribeClickListener
import com.cydevia.billing.inapppaymentmarketing.ui.model.SportsLineInAppPaymentsSubscriptionSelectionListener
import com.cydevia.billing.inapppaymentmarketing.ui.viewmodel.SportsLineInAppPaymentsMarketingViewModel
import com.cydevia.billing.inapppaymentmarketing.ui.viewmodel.SportslineFlowClickOrigin
import com.cydevia.common.ViewGuidProvider
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.sportcaster.WebViewActivity
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentInAppPaymentSubscriptionsMarketingBinding

private const val ARG_LEAGUE_DESC = "league_desc"
/**
 * This is public because the host activity also uses it as its intent extra key. newInstance and
 * the view model factory spell the same value as a literal, so a change here must be made in all
 * three places.
 */
const val ARG_SPORTSLINE_FLOW_CLICK_ORIGIN = "click_origin"

class SportsLineInAppPaymentMarketingFragment : Fragment() {
    companion object {
        /**
         * The origin is stored by enum name so the bundle holds only strings, and either value may
         * be null.
         */
        fun newInstance(leagueDesc: String?, sportslineFlowClickOrigin: SportslineFlowClickOrigin?): SportsLineInAppPaymentMarketingFragment {
            return SportsLineInAppPaymentMarketingFragment().apply {
                arguments = bundleOf(
                    "league_desc" to leagueDesc,
                    "click_origin" to sportslineFlowClickOrigin?.name
                )
            }
        }
    }

    private var adapter: SportsLineInAppPaymentsMarketingAdapter? = null
    private var binding: FragmentInAppPaymentSubscriptionsMarketingBinding? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentInAppPaymentSubscriptionsMarketingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * The view can be destroyed while the fragment instance lives on, so the view-bound references
     * are dropped here; onCreateView and onViewCreated rebuild them.
     */
    override fun onDestroyView() {
        adapter = null
        binding = null
        super.onDestroyView()
    }

    /**
     * The factory lambda runs once, on the first access to viewModel, and valueOf throws at that
     * point for an origin name missing from the enum. The view model survives rotation, and the
     * inConfigurationChange flag depends on that.
     */
    private val viewModel: SportsLineInAppPaymentsMarketingViewModel by viewModels {
        val leagueDesc = arguments?.getString("league_desc", null)
        val origin = arguments?.getString("click_origin")?.let { SportslineFlowClickOrigin.valueOf(it) }
        SportsLineInAppPaymentsMarketingViewModel.Companion.SportsLineInAppPaymentsMarketingViewModelFactory(leagueDesc, origin)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        setupObservers()
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)

        // Example: a rotation writes true in onPause, so the recreated fragment's onResume skips
        // trackState. A normal pause writes false, so the next resume tracks again.
        if (viewModel.inConfigurationChange.not()) {
            trackState()
        }
    }

    override fun onPause() {
        super.onPause()
        activity?.run {
            // Remember a rotation so the page state isn't tracked again on resume
            viewModel.inConfigurationChange = isChangingConfigurations
            // Only a real pause, not a rotation, clears the view model's impression-tracked state.
            if (!isChangingConfigurations) {
                viewModel.resetHasTrackedSubscriptionPlansImpression()
            }
        }
    }

    private fun setupObservers() {
        // Each new payload rebuilds the whole row list, and a null payload leaves the current rows
        // in place.
        viewModel.appPaymentsMarketingViewPayloadLiveData.observe(viewLifecycleOwner, { payload ->
            payload?.let { adapter?.setItems(SportsLineInAppPaymentsMarketingDataList.build(it).items) }
        })

        viewModel.pageLoadingLiveData.observe(viewLifecycleOwner, { isLoading ->
            binding?.inAppPaymentsSubscriptionsLoadingIndicator?.setVisibleOrGone(isLoading)

            // LiveData replays its last value to each new observer, so this call also runs when a
            // recreated view starts with loading already false.
            if (!isLoading) {
                viewModel.trackSubscriptionPlansImpression()
            }
        })

        viewModel.errorForEmptyLiveData.observe(viewLifecycleOwner, {
            if (it == null) return@observe
            // Rebuilds the rows from a default payload through the same builder, which yields only
            // the inline error row when the payload's subscriptions list is null or empty.
            adapter?.setItems(SportsLineInAppPaymentsMarketingDataList.build(InAppPaymentsMarketingViewPayload()).items)
        })

        viewModel.paymentFlowPayloadLiveData.observe(viewLifecycleOwner, {
            val payload = it?.data
            // The consume check makes the billing launch one-shot: a replay of the same event to a
            // recreated view returns here instead of starting billing again.
            if (payload == null || it == null || it.isConsumed()) return@observe
            it.consume()
            // A false result means the flow did not start and is reported with the payment error
            // dialog. A missing id is passed as an empty string.
            val didStartBillingFlow = viewModel.billingClient.launchSubscriptionBillingFlow(
                requireActivity(),
                payload.selectedProductDetails,
                payload.offerToken,
                FantasyHelper.getMiId() ?: ""
            )

            if (didStartBillingFlow.not()) {
                showPaymentFlowErrorDialog()
            }
        })

        viewModel.paymentFlowSuccessLiveData.observe(viewLifecycleOwner, {
            val data = it?.data
            if (data == null || it == null || it.isConsumed()) return@observe
            it.consume()
            // This overrides the RESULT_CANCELED that the host activity set, and then the activity
            // is finished.
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        })

        viewModel.purchaseFlowErrorLiveData.observe(viewLifecycleOwner, { error ->
            if (error == null) return@observe
            showPaymentFlowErrorDialog()
        })

        viewModel.errorForAlertLiveData.observe(viewLifecycleOwner, { message ->
            if (message == null) return@observe
            showErrorDialog(message)
        })

        viewModel.googleUserAlreadySubscribedLiveData.observe(viewLifecycleOwner, { userHasSubscription ->
            if (userHasSubscription == true) {
                context?.let {
                    AlertDialog.Builder(it).apply {
                        setTitle(getString(R.string.in_app_payments_auth_error_title))
                        setMessage(R.string.in_app_payments_auth_message)
                        setPositiveButton(getString(R.string.label_ok)) { dialog, _ ->
                            dialog.dismiss()
                        }
                        setOnDismissListener {
                            activity?.takeIf { !it.isChangingConfigurations }?.onBackPressedDispatcher?.onBackPressed()
                        }
                    }
                }?.show()
            }
        })
    }

    /**
     * Any dismissal, including the OK button, navigates back out of the screen. The
     * isChangingConfigurations check stops a dismissal during rotation from also closing the
     * screen.
     */
    private fun showErrorDialog(message: String) {
        context?.let {
            AlertDialog.Builder(it).apply {
                setTitle(getString(R.string.in_app_payments_error_title))
                setMessage(message)
                setPositiveButton(getString(R.string.label_ok)) { dialog, _ ->
                    dialog.dismiss()
                }
                setOnDismissListener {
                    activity?.takeIf { !it.isChangingConfigurations }?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        }?.show()
    }

    /**
     * Only the OK button clears the error in the view model. This dialog has no dismiss listener,
     * so the user stays on the screen.
     */
    private fun showPaymentFlowErrorDialog() {
        context?.let {
            AlertDialog.Builder(it).apply {
                setTitle(getString(R.string.in_app_payments_error_title))
                setMessage(getString(R.string.in_app_payments_payment_flow_start_error_message))
                setPositiveButton(getString(R.string.label_ok)) { dialog, _ ->
                    dialog.dismiss()
                    viewModel.clearPaymentFlowError()
                }
            }
        }?.show()
    }

    private fun setupRecyclerView() {
        // This runs before the observers are registered, because the observers update rows only
        // through adapter?. and skip any change while it is null.
        adapter = SportsLineInAppPaymentsMarketingAdapter(
            getMarketingFooterClickListener(),
            onSubscriptionSelectedListener,
            onSubscribeClickListener,
            onEmptyStateCtaClickedListener
        )

        // With no item animator, submitList swaps rows without change animations.
        binding?.inAppPaymentsSubscriptionsRecyclerView?.itemAnimator = null
        binding?.inAppPaymentsSubscriptionsRecyclerView?.adapter = adapter
        binding?.inAppPaymentsSubscriptionsRecyclerView?.addItemDecoration(SportsLineInAppPaymentsHighlightsItemDecoration())
    }

    /**
     * The privacy link opens the web view without a title, and the terms link passes its label as
     * the title.
     */
    private fun getMarketingFooterClickListener(): SportsLineInAppMarketingFooterClickListener {
        return object : SportsLineInAppMarketingFooterClickListener {
            override fun onPrivacyPolicyClicked() {
                context?.let {
                    val privacyPolicyUrl = getString(R.string.privacy_policy_url)
                    WebViewActivity.launchActivity(it, privacyPolicyUrl, null)
                }
            }

            override fun onTermsOfServiceClicked() {
                context?.let {
                    val title = getString(R.string.terms_of_use)
                    val termsPolicyUrl = getString(R.string.terms_policy_url)
                    WebViewActivity.launchActivity(it, termsPolicyUrl, title)
                }
            }
        }
    }

    /**
     * TAG is a property set when the fragment is constructed, so it is available by the time
     * onResume calls this.
     */
    private fun trackState() {
        viewModel.omnitureData.trackState(TAG)
    }

    /**
     * These listener properties are created with the fragment instance, before onViewCreated hands
     * them to the adapter.
     */
    private val onSubscriptionSelectedListener = object : SportsLineInAppPaymentsSubscriptionSelectionListener {
        override fun onSubscriptionSelected(selectedSubscription: SelectedSubscription) {
            viewModel.updateSelectedSubscription(selectedSubscription)
        }
    }

    /**
     * This is wired to the inline error row's primary action, which the data list builder labels
     * retry.
     */
    private val onEmptyStateCtaClickedListener = View.OnClickListener {
        viewModel.retrySubscriptionInfoFetch()
    }

    private val onSubscribeClickListener = object : SportsLineInAppMarketingSubscribeClickListener {
        override fun onSubscribeClicked() {
            viewModel.startPurchaseFlow()
        }
    }

    private val TAG = "SportsLineInAppPaymentMarketingFragment"
}
