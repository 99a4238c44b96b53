/*
 * Shows one league poll as a list. The arguments set by newInstance are read in onCreate, the view
 * is inflated, and the first load starts with the refresh spinner on. refreshPollData asks the
 * Primpy service for the league's polls. Its callback either turns the body into header, team and
 * footer rows for PollsAdapter, or goes to onFailure, which shows a retry Snackbar. The
 * pull-to-refresh listener and the Snackbar's retry action both rerun that same request.
 */
package com.cydevia.leaguesections.polls.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.polls.PollsAdapter
import com.cydevia.leaguesections.polls.model.PollsResponseBody
import com.cydevia.leaguesections.polls.ui.model.PollFooter
import com.cydevia.leaguesections.polls.ui.model.PollHeader
import com.cydevia.retrofit.QueryMapUtil
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import com.cydevia.utils.FragmentExtensions
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPollBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PollFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView and null outside that window, so every use
     * goes through a safe call and late network callbacks touch no destroyed views.
     */
    private var binding: FragmentPollBinding? = null
    private lateinit var pollIdentifier: String
    private lateinit var league: String
    private lateinit var pollName: String
    /**
     * Kept so that a new request or onPause can dismiss the indefinite Snackbar, which never hides
     * on its own.
     */
    private var snackBar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        // A missing argument fails here at creation rather than later inside a callback;
        // newInstance always puts all three.
        pollIdentifier = bundle?.getString(EXTRA_POLL_IDENTIFIER)
                ?: throw IllegalStateException("Missing poll identifier")
        league = bundle?.getString(EXTRA_LEAGUE)
                ?: throw IllegalStateException("Missing league identifier")
        pollName = bundle?.getString(EXTRA_POLL_NAME)
                ?: throw IllegalStateException("Missing poll name")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPollBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

        // The refresh listener fires only on a user swipe, so the spinner is switched on by hand
        // for the first load.
        binding?.pollRefreshLayout?.isRefreshing = true
        refreshPollData()
    }

    override fun onPause() {
        snackBar?.dismiss()
        super.onPause()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun setupViews() {
        binding?.pollRecyclerView?.addItemDecoration(PollsDividerStrokeDecoration(requireContext()))
        binding?.pollRefreshLayout?.setColorSchemeResources(R.color.cbs_blue)
        binding?.pollRefreshLayout?.setOnRefreshListener {
            refreshPollData()
        }
    }

    private fun refreshPollData() {
        // An earlier error bar is cleared first so a stale message does not stay over the new
        // result.
        snackBar?.dismiss()
        PrimpyServiceProvider.getService()
                .getPollsForLeague(
                        -3,
                        league,
                        QueryMapUtil.queryStringSnippetToMap("&version=v2&type=$pollIdentifier"))
                ?.enqueue(object : Callback<PollsResponseBody?> {
                    override fun onResponse(call: Call<PollsResponseBody?>, response: Response<PollsResponseBody?>) {
                        // The response can arrive after the fragment has left the screen;
                        // getString needs an attached fragment and would throw without this check.
                        if (isAdded && !isRemoving && FragmentExtensions.getContextIfAlive(this@PollFragment) != null) {
                            binding?.pollRefreshLayout?.isRefreshing = false
                            val body = response.body()
                            if (response.isSuccessful && body != null) {
                                val pollItems: List<PollsAdapter.IPollItem> = buildPollItems(body)
                                // A successful body with no team ranked in this poll is not a
                                // failure; it gets its own message naming the poll.
                                if (pollItems.isEmpty()) {
                                    showError(getString(R.string.no_teams_available_for_poll_x, pollName))
                                } else {
                                    binding?.pollRecyclerView?.adapter = PollsAdapter(pollItems, league, pollIdentifier)
                                }
                            } else {
                                // Non-successful codes and null bodies share the failure path, so
                                // they are logged and show the same retry message.
                                onFailure(call, Throwable("Response unsuccessful."))
                            }
                        }
                    }

                    override fun onFailure(call: Call<PollsResponseBody?>, throwable: Throwable) {
                        if (isAdded && !isRemoving && FragmentExtensions.getContextIfAlive(this@PollFragment) != null) {
                            Diagnostics.w(TAG, throwable)
                            binding?.pollRefreshLayout?.isRefreshing = false
                            val message = getString(R.string.unable_to_refresh_x, pollName)
                            showError(message)
                        }
                    }
                })
    }

    private fun showError(error: String) {
        // Errors that arrive while the fragment is not resumed are dropped, not queued, so they
        // are never shown.
        if (isResumed) {
            binding?.let { currentBinding ->
                snackBar = Snackbar.make(currentBinding.pollRefreshLayout, error, Snackbar.LENGTH_INDEFINITE)
                snackBar?.setActionTextColor(ContextCompat.getColor(currentBinding.pollRefreshLayout.context, R.color.accent_dark))
                snackBar?.setAction(getString(R.string.retry)) {
                    // The retry action turns the spinner on itself because refreshPollData does
                    // not.
                    currentBinding.pollRefreshLayout.isRefreshing = true
                    refreshPollData()
                }
                snackBar?.show()
            }
        }
    }

    private fun buildPollItems(response: PollsResponseBody): List<PollsAdapter.IPollItem> {
        // Only teams that hold a rank in this poll count; null entries and a null list both reduce
        // to an empty result.
        val teams = response.teamList.orEmpty().filterNotNull().filter {
            it.getSportsRankByIdentifier(pollIdentifier) != null
        }
        if (teams.isEmpty()) {
            return emptyList()
        }
        val pollItems = mutableListOf<PollsAdapter.IPollItem>()
        val pollDate = response.getPollDate(pollIdentifier)
        pollItems.add(PollHeader(pollIdentifier, pollDate))
        // The "net" and "rpi" polls list every ranked team; any other poll shows at most 25 team
        // rows and folds the rest into a footer.
        if (pollIdentifier == "net" || pollIdentifier == "rpi") {
            pollItems.addAll(teams)
        } else {
            pollItems.addAll(teams.take(MAX_TOP_TEAMS_POLL))

            // Teams beyond the top ones are only listed by name (and votes) in a footer
            val dropped = teams.drop(MAX_TOP_TEAMS_POLL).mapNotNull {
                it.mediumName?.takeUnless { name -> name.isBlank() }?.let { name ->
                    val votes = it.getSportsRankByIdentifier(pollIdentifier)?.votes?.takeUnless { votes -> votes.isBlank() }
                    if (votes != null) "$name $votes" else name
                }
            }
            // No footer is added when nothing was dropped or every dropped team lacked a name.
            if (dropped.isNotEmpty()) {
                pollItems.add(PollFooter(dropped.joinToString(", ")))
            }
        }
        return pollItems
    }

    companion object {
        private val TAG = PollFragment::class.java.simpleName
        private const val EXTRA_POLL_IDENTIFIER = "pollIdentifier"
        private const val EXTRA_LEAGUE = "league"
        private const val EXTRA_POLL_NAME = "pollName"
        private const val MAX_TOP_TEAMS_POLL = 25
        const val STATE_IN_CONFIGURATION_CHANGE = "STATE_IN_CONFIGURATION_CHANGE"

        /**
         * The intended way to create the fragment, since onCreate throws if any of these three
         * arguments is missing.
         */
        fun newInstance(
                pollIdentifier: String,
                pollName: String,
                league: String
        ) =
                PollFragment().apply {
                    arguments = Bundle().apply {
                        putString(EXTRA_POLL_IDENTIFIER, pollIdentifier)
                        putString(EXTRA_LEAGUE, league)
                        putString(EXTRA_POLL_NAME, pollName)
                    }
                }
    }
}
