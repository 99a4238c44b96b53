/*
 * Lists the default filters for the latest feed and lets the user pick one. The ViewModel,
 * obtained in onAttach, publishes the filter list as LiveData that is pushed into the adapter, and
 * taps flow back through the adapter's listener to updateSelectedFilter. Screen tracking runs on
 * resume unless the fragment is returning from a configuration change, which onSaveInstanceState
 * records on the ViewModel.
 */
package com.cydevia.leaguesections.news.ui.defaultfilter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.ViewGuidProvider
import com.cydevia.leaguesections.news.ui.defaultfilter.adapter.DefaultFiltersAdapter
import com.cydevia.leaguesections.news.viewmodels.DefaultLatestFiltersViewModel
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cysario.sclib.databinding.LatestPreferencesDefaultFilterBinding

class LatestDefaultFilterFragment : Fragment() {
    private var viewModel: DefaultLatestFiltersViewModel? = null
    private var binding: LatestPreferencesDefaultFilterBinding? = null
    /**
     * Built during construction, before onAttach; the listener reads viewModel only at click time,
     * so it reaches the ViewModel that onAttach set.
     */
    private val adapter: DefaultFiltersAdapter = DefaultFiltersAdapter(getDefaultFilterClickListener())


    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = ViewModelProvider(this)[DefaultLatestFiltersViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LatestPreferencesDefaultFilterBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding?.defaultFilterAppbar as? android.view.View)?.applyEdgeToEdgeInsets(false, true, false, false, 0, 0, 0, 0, true)

        (binding?.defaultFilterRecyclerview as? android.view.View)?.let { recyclerView ->
            ViewCompat.setOnApplyWindowInsetsListener(recyclerView) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                (v as RecyclerView).clipToPadding = false
                // With clip-to-padding off, rows scroll under the navigation bar while the bottom
                // padding keeps the last row reachable; returning CONSUMED keeps the insets from
                // reaching the list's children.
                v.updatePadding(bottom = systemBars.bottom)
                WindowInsetsCompat.CONSUMED
            }
        }

        setupRecyclerView()
        // Observing with viewLifecycleOwner ties the subscription to this view, so a recreated
        // view subscribes afresh and the old one stops receiving updates.
        viewModel?.defaultFiltersDataListLiveData?.observe(viewLifecycleOwner) { dataList ->
            adapter.submitList(dataList.items)
        }
        binding?.latestDefaultClose?.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)
        // The flag lives in the ViewModel across recreation and is cleared right after, so only
        // the first resume after a configuration change skips trackState.
        if (viewModel?.isConfigChange == false) {
            viewModel?.omnitureData?.trackState("LatestDefaultFilterFragment")
        }
        viewModel?.isConfigChange = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        activity?.let { viewModel?.isConfigChange = it.isChangingConfigurations }
        super.onSaveInstanceState(outState)
    }

    private fun getDefaultFilterClickListener(): IDefaultFilterClickListener {
        return object : IDefaultFilterClickListener {
            override fun onFilterClicked(optionId: String) {
                viewModel?.updateSelectedFilter(optionId)
            }

        }
    }

    private fun setupRecyclerView() {
        binding?.defaultFilterRecyclerview?.adapter = adapter
    }

}
