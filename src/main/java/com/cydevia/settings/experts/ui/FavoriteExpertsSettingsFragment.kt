/*
 * Shows the user's favorite experts in a divided list and lets them remove one. The fragment
 * inflates a view binding, attaches the adapter and collects the view model's experts flow,
 * passing each list to the adapter. Remove taps go from the adapter through the listener to the
 * view model. The bottom system-bar inset becomes list padding.
 */
package com.cydevia.settings.experts.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.recyclerview.decorators.LightDividerLineDecoration
import com.cydevia.settings.experts.ui.adapters.FavoriteExpertsAdapter
import com.cydevia.settings.experts.viewmodel.FavoriteExpertsViewModel
import com.cydevia.settings.teams.ui.ExpertRemovedListener
import com.cysario.sclib.databinding.FragmentFavoriteExpertsSettingsBinding

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FavoriteExpertsSettingsFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no view while it has
     * none.
     */
    private var binding: FragmentFavoriteExpertsSettingsBinding? = null
    private val viewModel: FavoriteExpertsViewModel by viewModels()

    private val expertRemovedListener = object : ExpertRemovedListener {
        override fun onExpertRemoved(expertId: Int) {
            viewModel.removeExpert(expertId)
        }
    }

    /**
     * Belongs to the fragment rather than its view, so it outlives view recreation; onDestroyView
     * detaches it from the list.
     */
    internal val adapter = FavoriteExpertsAdapter(expertRemovedListener)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentFavoriteExpertsSettingsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.favoriteExpertsRecyclerView?.addItemDecoration(LightDividerLineDecoration(view.context, 1))
        binding?.favoriteExpertsRecyclerView?.adapter = adapter

        // flowWithLifecycle pauses collection whenever the view lifecycle drops below STARTED, and
        // collectLatest abandons an unfinished update when a newer list arrives.
        lifecycleScope.launch {
            viewModel.favoriteExpertsFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest { experts ->
                    adapter.setExperts(experts)
                }
        }

        setupInsets()
    }

    override fun onDestroyView() {
        // Detaching first unregisters the RecyclerView from the long-lived adapter before the view
        // goes away.
        binding?.favoriteExpertsRecyclerView?.adapter = null
        super.onDestroyView()
        binding = null
    }

    private fun setupInsets() {
        binding?.favoriteExpertsRecyclerView?.let { recyclerView ->
            // Handle bottom insets (navigation bar) for the Recycler View
            ViewCompat.setOnApplyWindowInsetsListener(recyclerView) { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                val rv = view as RecyclerView
                rv.apply {
                    // Lets items draw into the padding: with a 48 px nav bar, the last item rests
                    // 48 px up while others scroll behind the bar.
                    clipToPadding = false
                    // Apply the nav bar insets as bottom padding so the Recycler View content is scrolled lower, but the background extends into the system nav bar area
                    setPadding(paddingLeft, paddingTop, paddingRight, insets.bottom)
                }
                // The insets are returned unconsumed, so other views still receive them.
                windowInsets
            }
        }
    }
}
