/*
 * Shows the subscriptions support list and sends feedback for any tapped row. It follows the same
 * binding lifecycle as the main support screen: inflate in onCreateView, and add the divider and
 * the adapter over SupportDataList.subscriptionsDataList in onViewCreated. onDestroyView then
 * clears the binding. Unlike the main screen, taps here never navigate or open a web page.
 */
package com.cydevia.settings.support.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.recyclerview.decorators.LightDividerLineDecoration
import com.cydevia.settings.SettingsUtils
import com.cydevia.settings.support.ui.adapters.SupportListAdapter
import com.cydevia.settings.support.ui.models.SupportContactModel
import com.cysario.sclib.databinding.FragmentSupportSubscriptionsBinding

class SupportSubscriptionsFragment : Fragment() {
    private var binding: FragmentSupportSubscriptionsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSupportSubscriptionsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no Context, the recycler gets neither a divider nor an adapter.
        context?.let {
            binding?.supportSubscriptionsRecycler?.addItemDecoration(
                LightDividerLineDecoration(
                    it,
                    RecyclerView.VERTICAL
                )
            )
            binding?.supportSubscriptionsRecycler?.adapter =
                SupportListAdapter(
                    dataList = SupportDataList.subscriptionsDataList,
                    clickHandler = supportClickHandler
                )
        }
    }

    override fun onDestroyView() {
        // Released before super, so no reference to the destroyed views remains.
        binding = null
        super.onDestroyView()
    }

    /**
     * The getter returns a new anonymous handler on each access.
     */
    private val supportClickHandler: ISupportClickHandler
        get() = object : ISupportClickHandler {
            override fun supportItemClick(model: SupportContactModel) {
                // Every row goes to feedback, and webPageUrl is ignored. requireContext throws if
                // the fragment is not attached when the tap arrives.
                SettingsUtils.sendFeedback(requireContext(), model)
            }
        }

    companion object {
        /**
         * Takes no arguments and sets no Bundle, so it is the same as calling the constructor.
         */
        fun newInstance(): SupportSubscriptionsFragment {
            return SupportSubscriptionsFragment()
        }
    }
}
