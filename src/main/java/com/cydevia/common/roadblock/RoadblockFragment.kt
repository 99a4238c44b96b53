/*
 * Shows a blocking screen whose toolbar title, headline and description come from fragment
 * arguments. Callers build the arguments with newInstance or buildArgs. onAttach reads them back
 * into a RoadblockViewModel scoped to this fragment, and onViewCreated copies the view model's
 * strings into the inflated binding. While the fragment is started, the activity's status bar is
 * set to non-light and then restored in onStop, and the toolbar is wired to the navigation
 * controller for up navigation.
 */
package com.cydevia.common.roadblock

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import com.cydevia.common.roadblock.viewmodel.RoadblockViewModel
import com.cydevia.common.roadblock.viewmodel.RoadblockViewModel.Companion.RoadblockViewModelFactory
import com.cydevia.utils.SafeLet
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.revertStatusBarToThemeDefault
import com.cydevia.utils.setIsLightStatusBar
import com.cysario.sclib.databinding.FragmentRoadblockBinding

/**
 * Roadblock screen showing a toolbar title, a title and a description passed in as arguments.
 */
class RoadblockFragment: Fragment() {
    /**
     * Set only inside the safeLet block in onAttach. While it is null, onViewCreated passes null
     * to all three text views.
     */
    private var viewModel: RoadblockViewModel? = null
    /**
     * Valid only between onCreateView and onDestroyView, and null outside that window so the
     * fragment keeps no reference to a destroyed view hierarchy.
     */
    private var binding: FragmentRoadblockBinding? = null

    companion object {
        private const val EXTRA_TOOLBAR_TITLE     = "roadblockFragmentExtraToolbarTitle"
        private const val EXTRA_TITLE             = "roadblockFragmentExtraTitle"
        private const val EXTRA_DESCRIPTION       = "roadblockFragmentExtraDescription"

        fun newInstance(toolbarTitle: String, title: String, description: String): RoadblockFragment {
            return RoadblockFragment().apply {
                arguments = buildArgs(toolbarTitle, title, description)
            }
        }

        /**
         * Public so a caller that navigates to this destination can pass the same bundle that
         * newInstance uses. The keys must match the ones read in onAttach.
         */
        fun buildArgs(toolbarTitle: String, title: String, description: String): Bundle {
            return bundleOf(
                EXTRA_TOOLBAR_TITLE to toolbarTitle,
                EXTRA_TITLE to title,
                EXTRA_DESCRIPTION to description
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val toolbarTitle = arguments?.getString(EXTRA_TOOLBAR_TITLE)
        val title = arguments?.getString(EXTRA_TITLE)
        val description = arguments?.getString(EXTRA_DESCRIPTION)

        // The lambda's parameters are non-null Strings, which the factory constructor requires.
        SafeLet.safeLet(toolbarTitle, title, description) { toolbarTitle, title, description ->
            val factory = RoadblockViewModelFactory(toolbarTitle, title, description)
            // A ViewModelProvider scoped to this fragment returns the existing instance after a
            // configuration change, so the factory's values are used only when the view model is
            // first created.
            viewModel = ViewModelProvider(this, factory).get(RoadblockViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRoadblockBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Cleared before super so that any later callback sees null instead of a binding to a
        // destroyed view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both helpers read binding, so they must run after onCreateView has set it.
        setupToolbar()
        setupInsets()

        binding?.apply {
            roadblockToolbarTitle.text = viewModel?.toolbarTitle
            roadblockTitle.text = viewModel?.title
            roadblockDescription.text = viewModel?.description
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop. Changing one without the other leaves the activity's status bar in
        // the wrong style after the user leaves this screen.
        activity?.setIsLightStatusBar(false)
    }

    override fun onStop() {
        super.onStop()
        activity?.revertStatusBarToThemeDefault()
    }

    private fun setupToolbar() {
        (activity as? AppCompatActivity)?.let {
            it.setSupportActionBar(binding?.roadblockToolbar)
            // findNavController requires the fragment to be hosted in a NavHost. The support
            // action bar must be set on the line above first so that NavigationUI has an action
            // bar to update.
            NavigationUI.setupActionBarWithNavController(it, findNavController())
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // The built-in title is hidden because the roadblockToolbarTitle view shows the text
            // instead.
            it.supportActionBar?.setDisplayShowTitleEnabled(false)
        }
    }

    private fun setupInsets() {
        binding?.roadblockAppbar?.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = false)
    }
}
