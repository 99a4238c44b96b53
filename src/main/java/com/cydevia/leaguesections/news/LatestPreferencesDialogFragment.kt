/*
 * Shows a list of news filter and preference rows fed by LatestPreferencesViewModel's
 * latestPreferencesDataListLiveData. Row clicks go either to the view model or to the league
 * preferences, follow teams and default filter screens. The view model and the default filter
 * result launcher are set up in onAttach, ahead of the view, and any return from that screen calls
 * updateDefaultFilter. Filter preferences are saved on every pause. A state track runs on resume
 * unless the resume follows a configuration change, which onSaveInstanceState records in the view
 * model; phones get a full-screen style and window, tablets a sized one.
 */
package com.cydevia.leaguesections.news

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Configuration
import com.cydevia.leaguesections.more.leaguepreferences.LeaguePreferencesActivity
import com.cydevia.leaguesections.news.ui.defaultfilter.DefaultLatestFilterActivity
import com.cydevia.leaguesections.news.ui.latestpreferences.ILatestPreferenceClickListener
import com.cydevia.leaguesections.news.ui.latestpreferences.adapters.LatestPreferencesAdapter
import com.cydevia.leaguesections.news.ui.latestpreferences.decoration.LatestPreferencesItemDecoration
import com.cydevia.leaguesections.news.ui.model.NewsFilterOption
import com.cydevia.leaguesections.news.viewmodels.LatestPreferencesViewModel
import com.cydevia.settings.teams.FollowTeamsActivity
import com.cydevia.utils.SafeLet
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LatestPreferencesDialogBinding

class LatestPreferencesDialogFragment : DialogFragment() {

    private var viewModel: LatestPreferencesViewModel? = null
    private var binding: LatestPreferencesDialogBinding? = null
    private var startDefaultFilterForResult: ActivityResultLauncher<Intent>? = null
    /**
     * False only until the first resume. That resume plays the full dialog animation; later
     * resumes set an exit-only animation so the dialog does not animate in again.
     */
    private var animationViewed = false
    /**
     * The getter builds a new listener on every access, and the adapter keeps the one it got at
     * construction. That listener reads viewModel, context and the launcher only when clicked, so
     * it works even though they are assigned later in onAttach.
     */
    private val adapter = LatestPreferencesAdapter(latestPreferenceClickListener)
    private val latestPreferenceClickListener: ILatestPreferenceClickListener
        get() = object : ILatestPreferenceClickListener {
            override fun onFilterClicked(option: NewsFilterOption) {
                viewModel?.updateFilterShownHidden(option)
            }

            override fun onLeaguePreferencesClicked() {
                context?.let {
                    LeaguePreferencesActivity.launchActivity(
                        it
                    )
                }
            }

            override fun onEditFavoritesClicked() {
                context?.let { FollowTeamsActivity.launchActivity(it) }
            }

            override fun onDefaultFilterClicked() {
                // Launches only when both the launcher and a context are present.
                SafeLet.safeLet(startDefaultFilterForResult, context) {
                    resultLauncher, ctx ->
                    resultLauncher.launch(DefaultLatestFilterActivity.launchActivity(ctx))
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, which happens after onCreate.
        setStyle(
            STYLE_NO_TITLE,
            if (!Configuration.isTabletLayout()) R.style.ArrowHeadFullScreenDialog else R.style.ArrowHeadDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LatestPreferencesDialogBinding.inflate(inflater, container, false)
        binding?.latestPreferencesAppbar?.applyEdgeToEdgeInsets(
            hasBottomInset = true,
            consumeInsetsForAllChildViews = true
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.latestPreferencesClose?.setOnClickListener {
            dismiss()
        }
        setupToolBar()
        setupRecyclerView()
        // viewModel is already set here, since onAttach runs before onViewCreated.
        viewModel?.latestPreferencesDataListLiveData?.observe(
            viewLifecycleOwner,
            Observer {
                adapter.submitList(it.items)
            }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to this dialog fragment, so it outlives a configuration change and carries
        // isConfigChange across it.
        viewModel = ViewModelProvider(this).get(LatestPreferencesViewModel::class.java)
        // Registered in onAttach, before the fragment is created, as registration requires; the
        // result code and data are ignored.
        startDefaultFilterForResult =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { _ ->
                viewModel?.updateDefaultFilter()
            }
    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog
        dialog?.let {
            // The window exists by onStart, so its size is set here: full screen on phones.
            if (!Configuration.isTabletLayout()) {
                dialog.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            } else {
                dialog.window?.setLayout(
                    dialog.context.resources
                        .getDimensionPixelSize(R.dimen.user_preferences_dialog_tablet_height),
                    dialog.context.resources
                        .getDimensionPixelSize(R.dimen.user_preferences_dialog_tablet_height)
                )
            }
            // Runs only when a dialog exists.
            viewModel?.checkDynamicFiltersHiddenStatus()
        }
    }

    private fun setupRecyclerView() {
        binding?.latestPreferencesRecyclerview?.run {
            addItemDecoration(LatestPreferencesItemDecoration(context))
            adapter = this@LatestPreferencesDialogFragment.adapter
        }
    }

    override fun onResume() {
        super.onResume()

        val dialog: Dialog? = dialog
        if (dialog != null) {
            if (animationViewed) {
                dialog.window?.setWindowAnimations(R.style.LatestPreferencesDialogOnlyExitAnimation)
            } else {
                animationViewed = true
                dialog.window?.setWindowAnimations(R.style.ArrowHeadDialogAnimation)
            }
        }

        ViewGuidProvider.getInstance().startSection(this)
        // Rotation example: onSaveInstanceState stores true, so the new instance skips this track
        // and resets the flag. Only a fresh open or a return from another screen is tracked.
        if (viewModel?.isConfigChange != true) {
            viewModel?.omnitureData?.trackState(LatestPreferencesDialogFragment::class.java.simpleName)
        }
        viewModel?.isConfigChange = false
    }

    override fun onPause() {
        super.onPause()
        // Saved on each pause, including when one of the launched screens covers the dialog.
        viewModel?.saveFilterPreferences()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        activity?.let { activity ->
            viewModel?.isConfigChange = activity.isChangingConfigurations
        }
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setupToolBar() {
        // The title uses the name of the first main placement of type news, falling back to the
        // home news string.
        val homeNewsTitle: String = NavigationManager.mainPlacements
            ?.firstOrNull { it.type == "news" }
            ?.name
            ?: getString(R.string.home_news_title)
        binding?.latestPreferencesTitle?.text =
            getString(R.string.home_preference_title, homeNewsTitle)
        binding?.filterOptionsSubtitle?.text =
            getString(R.string.home_filter_options_subtitle, homeNewsTitle)
    }

    companion object {
        fun newInstance(): LatestPreferencesDialogFragment {
            return LatestPreferencesDialogFragment()
        }
    }
}
