/*
 * Shows news for the favorite teams in a pull-to-refresh list, with a banner ad and a retry
 * snackbar for errors or empty results. The news view model is scoped to the parent fragment and
 * the main view model to the activity, both fetched in onAttach, and later steps that use them do
 * nothing when they are null. Alert tracking details are moved from the activity model to the news
 * model, then onResume hands them to the tracking data, tracks the state and clears them. Response
 * and error LiveData are observed with the view lifecycle owner, and both pull-to-refresh and the
 * snackbar's retry action end in requestNews on the news view model.
 */
package com.cydevia.leaguesections.news

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cydevia.ads.SportsAdView
import com.cydevia.common.ViewGuidProvider
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.leaguesections.news.ui.NewsItemDecoration
import com.cydevia.leaguesections.news.ui.NewsRecyclerAdapter
import com.cydevia.leaguesections.news.ui.model.NewsList
import com.cydevia.leaguesections.news.viewmodels.MyTeamsNewsViewModel
import com.cydevia.mainscreen.MainActivityViewModel
import com.cydevia.utils.SafeLet
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R

/**
 * The news fragment for the user's favorite teams, hosted inside a parent fragment
 */
class MyTeamsNewsFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set by showSnackMessage and shown as indefinite, so it stays until hideSnackBar or
     * onDestroyView dismisses it.
     */
    private var snackbar: Snackbar? = null
    private var newsRecyclerAdapter: NewsRecyclerAdapter? = null
    /**
     * Taken from the parent fragment's ViewModelProvider, so it outlives this fragment's view;
     * stays null if there is no parent fragment at attach time.
     */
    private var myTeamNewsViewModel: MyTeamsNewsViewModel? = null
    /**
     * Activity-scoped and used here only to hand over alert tracking details.
     */
    private var mainActivityViewModel: MainActivityViewModel? = null

    companion object {
        private const val STATE_IN_CONFIGURATION_CHANGE = "inConfigChanged"
        private const val STATE_HAS_TRACKED_RUNDOWN_PROMO_VIEW = "hasTrackedRundownPromoView"
        fun newInstance(): MyTeamsNewsFragment {
            return MyTeamsNewsFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentFragment?.let {
            myTeamNewsViewModel = ViewModelProvider(it).get(MyTeamsNewsViewModel::class.java)
        }
        activity?.let {
            mainActivityViewModel = ViewModelProvider(it).get(MainActivityViewModel::class.java)
        }
        // Moves the details and clears them in the activity model, so only this screen receives
        // them; if the news view model is null, the details are still cleared and are lost.
        myTeamNewsViewModel?.alertTrackingDetails = mainActivityViewModel?.alertTrackingDetails
        mainActivityViewModel?.alertTrackingDetails = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null bundle on first creation gives false for both flags.
        myTeamNewsViewModel?.configChange = savedInstanceState?.getBoolean(STATE_IN_CONFIGURATION_CHANGE, false) ?: false
        myTeamNewsViewModel?.hasTrackedRundownPromoView = savedInstanceState?.getBoolean(STATE_HAS_TRACKED_RUNDOWN_PROMO_VIEW, false) ?: false

        SafeLet.safeLet(myTeamNewsViewModel, mainActivityViewModel) { teamVM, mainVM ->
            if (!teamVM.hasTrackedAlertDetails) {
                teamVM.hasTrackedAlertDetails = true
                teamVM.alertTrackingDetails = mainVM.alertTrackingDetails ?: teamVM.alertTrackingDetails
                mainVM.alertTrackingDetails = null
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_myteams_news, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.news_refresh_layout)
        swipeRefreshLayout.setColorSchemeResources(R.color.cbs_blue)
        swipeRefreshLayout.setOnRefreshListener(this)

        setUpRecyclerView()

        myTeamNewsViewModel?.let { myTeamNewsViewModel ->
            myTeamNewsViewModel.myTeamsNewsResponseLiveData?.observe(viewLifecycleOwner, Observer {
                requireView().findViewById<SwipeRefreshLayout>(R.id.news_refresh_layout).isRefreshing = false
                // Each emission builds a new list with AD_UNIT_ID and the "myteams" string and
                // replaces the whole adapter list.
                val newsList = NewsList(viewLifecycleOwner, it, true, AD_UNIT_ID, "myteams", null)

                // An empty result still replaces the list after the retry snackbar is shown.
                if (newsList.isEmpty) {
                    showSnackMessage(getString(R.string.no_recent_news_for_x, getString(R.string.your_favorites)))
                }

                // Favorite teams are read at the time of each response and set before the new list
                // is assigned.
                newsRecyclerAdapter?.setTeamsToDecorate(FavoritesManager.getInstance().favoriteTeams)
                newsRecyclerAdapter?.newsList = newsList
            })
        }
        // A null or empty message counts as no error and only hides the snackbar; a real message
        // stops the spinner and shows it with a retry action.
        myTeamNewsViewModel?.myTeamsNewsErrorResponseLiveData?.observe(viewLifecycleOwner, Observer {
            if (it.isNullOrEmpty()) {
                hideSnackBar()
            } else {
                requireView().findViewById<SwipeRefreshLayout>(R.id.news_refresh_layout).isRefreshing = false
                showSnackMessage(it)
            }
        })

        myTeamNewsViewModel?.let { viewModel ->
            requireView().findViewById<SportsAdView>(R.id.my_news_banner_ad).sportsAdConfig = viewModel.adConfig
            requireView().findViewById<SportsAdView>(R.id.my_news_banner_ad).setLifecycleOwner(viewLifecycleOwner)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        snackbar?.dismiss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // With no activity, neither flag is written, so the next onCreate reads both as false.
        activity?.let { current ->
            outState.putBoolean(STATE_IN_CONFIGURATION_CHANGE, current.isChangingConfigurations)
            // Example: tracked true while rotating saves true; tracked true during a save for any
            // other reason saves false, so the flag only survives a configuration change.
            outState.putBoolean(STATE_HAS_TRACKED_RUNDOWN_PROMO_VIEW, (myTeamNewsViewModel?.hasTrackedRundownPromoView
                    ?: false) && current.isChangingConfigurations)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(null)
        myTeamNewsViewModel?.let { viewModel ->
            if (!viewModel.configChange) {
                viewModel.omnitureData?.setAlertTrackingDetails(viewModel.alertTrackingDetails)
                viewModel.omnitureData?.trackState()
                viewModel.omnitureData?.setAlertTrackingDetails(null)
                viewModel.alertTrackingDetails = null
            }
        }
    }

    override fun onPause() {
        hideSnackBar()
        super.onPause()
    }

    override fun onRefresh() {
        // The response observer and the non-empty error observer turn the spinner off again.
        requireView().findViewById<SwipeRefreshLayout>(R.id.news_refresh_layout).isRefreshing = true
        myTeamNewsViewModel?.requestNews()
    }

    private fun setUpRecyclerView() {
        myTeamNewsViewModel?.let { viewModel ->
            newsRecyclerAdapter = NewsRecyclerAdapter(NewsFragmentHelper.getSelectionListener("myteams", viewModel.omnitureData), this, viewModel.omnitureData)
            newsRecyclerAdapter?.setShowLeague(true)
            // Called once per onViewCreated, so each new RecyclerView gets exactly one decoration.
            context?.let { context -> requireView().findViewById<RecyclerView>(R.id.news_recycler_view).addItemDecoration(NewsItemDecoration(context)) }
            requireView().findViewById<RecyclerView>(R.id.news_recycler_view).setHasFixedSize(true)
            requireView().findViewById<RecyclerView>(R.id.news_recycler_view).adapter = newsRecyclerAdapter
        }
    }

    private fun showSnackMessage(message: String) {
        val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.news_refresh_layout)
        swipeRefreshLayout?.let { nonNullView ->
            snackbar = Snackbar.make(nonNullView, message, Snackbar.LENGTH_INDEFINITE)
            snackbar?.let {
                it.setActionTextColor(ContextCompat.getColor(nonNullView.context, R.color.accent_dark))
                it.setAction(getString(R.string.retry)) {
                    // Retry is ignored unless the fragment is added and resumed, since onRefresh
                    // calls requireView and requests news.
                    if (this@MyTeamsNewsFragment.isAdded && this@MyTeamsNewsFragment.isResumed) {
                        nonNullView.isRefreshing = true
                        onRefresh()
                    }
                }
                it.show()
            }
        }
    }

    private fun hideSnackBar() {
        snackbar?.let {
            it.dismiss()
            // Clearing the field keeps onDestroyView from dismissing an already dismissed
            // snackbar.
            snackbar = null
        }
    }
}
