/*
 * Shows the main support list and routes taps on its rows. onCreateView inflates the binding.
 * onViewCreated then adds a divider to the recycler and sets an adapter over
 * SupportDataList.supportDataList. onDestroyView releases the binding, so view work only happens
 * while it is set. A tapped row opens its web page, opens the subscriptions screen, or falls
 * through to SettingsUtils.sendFeedback.
 */
package com.cydevia.settings.support.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.recyclerview.decorators.LightDividerLineDecoration
import com.cydevia.settings.SettingsUtils
import com.cydevia.settings.support.ui.adapters.SupportListAdapter
import com.cydevia.settings.support.ui.models.SupportContactModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.sportcaster.WebViewActivity
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentSupportBinding

class SupportFragment : Fragment() {
    /**
     * Set only between onCreateView and onDestroyView. The ?. calls skip their work whenever it is
     * null.
     */
    private var binding: FragmentSupportBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSupportBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The divider needs a Context, so with no Context neither the divider nor the adapter is
        // set.
        context?.let {
            binding?.supportContactsRecycler?.addItemDecoration(
                LightDividerLineDecoration(
                    it,
                    RecyclerView.VERTICAL
                )
            )
            binding?.supportContactsRecycler?.adapter = SupportListAdapter(
                dataList = SupportDataList.supportDataList,
                clickHandler = supportClickHandler
            )
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment does not keep the destroyed view's hierarchy.
        binding = null
        super.onDestroyView()
    }

    // Opens the item's web page if it has one, otherwise shows subscriptions or sends feedback
    private val supportClickHandler: ISupportClickHandler
        get() = object : ISupportClickHandler {
            // The property getter builds a new handler object on each access. This fragment reads
            // it once, when the adapter is created.
            override fun supportItemClick(model: SupportContactModel) {
                // isNullOrEmpty treats an empty URL like a missing one. For example, the "Ads" row
                // has no URL and its text does not match, so it goes to feedback.
                if (model.webPageUrl.isNullOrEmpty()) {
                    // The subscriptions row is found by its display text and not by a flag, so its
                    // label must equal this resource exactly.
                    if (model.display == SportCaster.instance.getString(R.string.settings_contact_account_subscriptions)) {
                        findNavController().navigate(R.id.action_supportFragment_to_subscriptionFragment)
                    } else {
                        SettingsUtils.sendFeedback(requireContext(), model)
                    }
                } else {
                    // If the fragment has no Context, the tap does nothing.
                    context?.let {
                        WebViewActivity.launchActivity(
                            context = it,
                            url = model.webPageUrl
                        )
                    }
                }
            }
        }
}
