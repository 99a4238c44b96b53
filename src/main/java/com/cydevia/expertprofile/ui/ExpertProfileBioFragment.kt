/*
 * Shows an expert's bio tab as a list driven by the activity-scoped view model. A new payload is
 * turned into list rows for the adapter, and an error replaces the list with error rows whose
 * action clears them and requests the profile again. The progress bar follows the request status.
 * Page-state tracking is tried from both the payload observer and onResume, guarded by the view
 * model's flags, and onPause decides whether the tracked flag carries over. Promo and social
 * clicks are wired into the adapter at construction and record selections while opening login or
 * external links.
 */
package com.cydevia.expertprofile.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.expertpicks.ui.model.ExpertPicksPromoCardClickListener
import com.cydevia.debug.Diagnostics
import com.cydevia.expertprofile.ui.adapters.ExpertProfileBioDataList
import com.cydevia.expertprofile.ui.adapters.ExpertProfileBioItemDecoration
import com.cydevia.expertprofile.ui.adapters.ExpertProfileBioListAdapter
import com.cydevia.expertprofile.viewmodel.ExpertProfileSocialClickListener
import com.cydevia.expertprofile.viewmodel.ExpertProfileViewModel
import com.cydevia.expertprofile.viewmodel.PromoTrackingLocation
import com.cydevia.expertprofile.viewmodel.RequestStatus
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.utils.observeStateData
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.databinding.FragmentExpertProfileBioTabBinding

private const val TAG = "ExpertProfileBioFragment"

class ExpertProfileBioFragment : Fragment() {

    /**
     * Scoped to the host activity, so the payload, flags and request state survive this fragment's
     * view being recreated.
     */
    private val viewModel: ExpertProfileViewModel by activityViewModels()
    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through safe calls, so
     * late callbacks or clicks after the view is gone do nothing.
     */
    private var binding: FragmentExpertProfileBioTabBinding? = null
    /**
     * Belongs to the fragment rather than the view, so it outlives view recreation and keeps the
     * listeners set in init.
     */
    private val adapter = ExpertProfileBioListAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.omnitureData = OmnitureData.newInstance("expert profile bio")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentExpertProfileBioTabBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.expertProfileBioRecyclerView?.adapter = adapter
        binding?.expertProfileBioRecyclerView?.addItemDecoration(
            ExpertProfileBioItemDecoration(requireContext())
        )

        viewModel.expertProfilePayloadLiveData.observe(viewLifecycleOwner) {
            // Builds rows only when both the payload and a context exist; context is null once the
            // fragment is detached.
            SafeLet.safeLet(it, context) { expertProfilePayload, context ->
                val bioDataList = ExpertProfileBioDataList.build(context, expertProfilePayload)
                adapter.submitList(bioDataList)
            }

            // Repeats the onResume check because the payload may arrive after onResume has already
            // run without a display name; isResumed keeps it from tracking while the fragment is
            // not in front.
            if (!viewModel.isChangingConfiguration && !viewModel.hasTrackedState) {
                viewModel.expertProfileMetaLiveData.value?.displayName?.let { displayName ->
                    if (displayName.isNotEmpty() && isResumed) {
                        viewModel.trackState()
                    }
                }
            }
        }

        // Any status other than IN_PROGRESS hides the bar as gone.
        viewModel.requestStatusLiveData.observeStateData(viewLifecycleOwner) { requestStatus ->
            binding?.expertProfileBioProgressBar?.setVisibleOrGone(
                requestStatus == RequestStatus.IN_PROGRESS
            )
        }

        // Any non-null error discards loaded rows and shows only the error rows.
        viewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
            SafeLet.safeLet(error, context) { _, context ->
                adapter.submitList(ExpertProfileBioDataList.buildError(context))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.startSection(viewLifecycleOwner)

        if (!viewModel.isChangingConfiguration && !viewModel.hasTrackedState) {
            // only track state once the expert display name is available
            viewModel.expertProfileMetaLiveData.value?.displayName?.let { displayName ->
                if (displayName.isNotEmpty()) {
                    viewModel.trackState()
                }
            }
        }

        // Cleared after the check, so a set configuration-change flag suppresses tracking for one
        // resume only.
        viewModel.isChangingConfiguration = false
    }

    override fun onPause() {
        // Elvis binds tighter than &&, so the flag stays true only if it was already true and the
        // activity is changing configuration; a normal pause or null activity resets it so the
        // next resume tracks again.
        viewModel.hasTrackedState =
            viewModel.hasTrackedState && activity?.isChangingConfigurations ?: false
        super.onPause()
    }

    private fun clearAndRefresh() {
        // Empties the list first so stale or error rows disappear while the new request runs.
        adapter.submitList(null)
        viewModel.requestProfile()
    }

    private val promoListener = object : ExpertPicksPromoCardClickListener {
        // If the host is not an ExpertProfileActivity, login is skipped but the selection is still
        // tracked when meta exists.
        override fun onUnlockPicksClicked() {
            (activity as? ExpertProfileActivity)?.loginOrSubscribe()
            viewModel.expertProfileMetaLiveData.value?.let { expertMeta ->
                viewModel.trackExpertPromoCardSelection(expertMeta.displayName, PromoTrackingLocation.BIO)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detached before dropping the binding, because the adapter outlives the view and would
        // otherwise stay attached to the old RecyclerView.
        binding?.expertProfileBioRecyclerView?.adapter = null
        binding = null
    }

    private val socialListener = object : ExpertProfileSocialClickListener {
        override fun onClickTwitter(url: String?, handle: String?) {
            // A null url only logs; the handle is tracked only when non-empty, and tracking
            // happens before the launch, even if it then fails.
            url?.let {
                if (!handle.isNullOrEmpty()) {
                    viewModel.trackExpertTwitterSelection(handle)
                }

                try {
                    context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    // No app can handle the link; this is logged rather than thrown, and a null
                    // context skips the launch without any log.
                    Diagnostics.w(TAG, "Unable to handle url $url")
                }
            } ?: Diagnostics.w(TAG, "Twitter url is null")
        }

        override fun onClickDiscord(url: String?) {
            url?.let {
                viewModel.trackExpertDiscordChatSelection()

                try {
                    context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    Diagnostics.w(TAG, "Unable to handle url $url")
                }
            } ?: Diagnostics.w(TAG, "Discord url is null")
        }
    }

    private val errorMessageClickListener = View.OnClickListener {
        clearAndRefresh()
    }

    /**
     * Init blocks run in textual order with property initializers, so this must stay below the
     * three listener properties or it would assign them before they are set.
     */
    init {
        adapter.promoListener = promoListener
        adapter.socialListener = socialListener
        adapter.errorMessageAction = errorMessageClickListener
    }
}
