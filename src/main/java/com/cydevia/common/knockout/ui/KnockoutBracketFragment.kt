/*
 * Shows a knockout bracket in a Compose view inside a view-binding layout, with data from a view
 * model shared through the parent fragment. onAttach builds the view model from the fragment
 * arguments. onViewCreated adds an error toast observer and sets the Compose content. onResume
 * asks the view model for the bracket each time the fragment resumes. The Compose tree watches
 * bracket, payload and team LiveData, shows a spinner while the bracket is null, and plays a
 * confetti overlay once in the champion's colours; tapping a matchup finds its game in the payload
 * and, when allowed, tracks the click and opens game details.
 */
package com.cydevia.common.knockout.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cydevia.bracket.model.Matchup
import com.cydevia.bracket.ui.KnockoutBracketScreen
import com.cydevia.bracket.ui.ConfettiOverlay
import com.cydevia.bracket.ui.championConfettiColors
import com.cydevia.common.knockout.viewmodel.KnockoutBracketViewModel
import com.cydevia.compose.ArrowheadTheme
import com.cydevia.database.teams.Team
import com.cydevia.eventdetails.v2.game.ui.GameDetailsActivity
import com.cydevia.utils.SafeLet
import com.cysario.sclib.databinding.FragmentKnockoutBracketBinding

/**
 * Fragment that displays a single-elimination (knockout) tournament bracket using Jetpack Compose.
 *
 * Obtains a [KnockoutBracketViewModel] scoped to the parent fragment, created from the
 * leagueInt and GT game ID arguments.
 *
 * Clicking a matchup opens GameDetailsActivity.
 *
 * Use [newInstance] to create a new instance of this fragment.
 */
class KnockoutBracketFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the
     * fragment's view exists.
     */
    private var binding: FragmentKnockoutBracketBinding? = null
    /**
     * Stays null when there is no parent fragment or no arguments; every later use goes through a
     * null check, so the screen then shows nothing and requestBracket is skipped.
     */
    private var knockoutBracketViewModel: KnockoutBracketViewModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoping to the parent means fragments under the same parent share one view model, and
        // the factory is used only the first time; a later instance gets the existing view model
        // even if its arguments differ.
        parentFragment?.let { parent ->
            arguments?.let { args ->
                val leagueInt = args.getInt(EXTRA_LEAGUE_INT)
                knockoutBracketViewModel = ViewModelProvider(
                    parent,
                    KnockoutBracketViewModel.Companion.KnockoutBracketViewModelFactory(
                        leagueInt,
                        arguments?.getString(EXTRA_GT_GAME_ID, null)
                    )
                ).get(KnockoutBracketViewModel::class.java)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentKnockoutBracketBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after onCreateView, because observing uses viewLifecycleOwner.
        setupObservers()
        binding?.knockoutCompose?.apply {
            // Disposes the composition when the view's lifecycle owner is destroyed, so it is
            // released with the view even while the fragment stays on the back stack.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // With no view model the content is empty, with no spinner either.
                val vm = knockoutBracketViewModel ?: return@setContent
                ArrowheadTheme {
                    val bracket by vm.bracketLiveData.observeAsState()
                    val payload by vm.bracketPayloadLiveData.observeAsState()
                    // The emptyList initial value lets the champion lookup run before teams
                    // arrive.
                    val teams by vm.teamsLiveData.observeAsState(emptyList())

                    // Recomputed only when payload or teams change; championId is compared as a
                    // string with cbsId, so championId 42 matches a team whose cbsId is "42", and
                    // the result is null when there is no champion or no matching team.
                    val championTeam = remember(payload, teams) {
                        val championId = payload?.championId ?: return@remember null
                        teams.firstOrNull { it.cbsId == championId.toString() }
                    }

                    // This flag lives in the composition, while hasShownConfetti lives on the view
                    // model and stops a replay after the view is recreated.
                    var showConfetti by remember { mutableStateOf(false) }

                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(ArrowheadTheme.colors.surfaceSecondary),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // A by-delegated state cannot be smart-cast, so the !! below relies on
                        // this check.
                        if (bracket != null) {
                            KnockoutBracketScreen(
                                bracket = bracket!!,
                                modifier = Modifier.fillMaxSize(),
                                onMatchupClick = { matchup ->
                                    onMatchupClick(
                                        knockoutBracketViewModel = vm,
                                        fragment = this@KnockoutBracketFragment,
                                        payloadProvider = { payload },
                                        matchup = matchup
                                    )
                                },
                                isMatchupClickable = vm.isMatchupClickable(),
                                onFinalCardCentered = {
                                    // Confetti is shown once per view model when a champion exists
                                    if (championTeam != null && !vm.hasShownConfetti) {
                                        // Set before showing the overlay, so that returning to the
                                        // screen does not play it again.
                                        vm.hasShownConfetti = true
                                        showConfetti = true
                                    }
                                }
                            )
                        }

                        // Drawn after the bracket in the same Box, so it sits on top of it.
                        if (showConfetti) {
                            // Hex fields that are missing are passed on as empty strings.
                            val confettiColors = championConfettiColors(
                                primaryHex = championTeam?.colorPrimaryHex.orEmpty(),
                                secondaryHex = championTeam?.colorSecondaryHex.orEmpty()
                            )
                            // onFinished clears the flag, which removes the overlay from the
                            // composition.
                            ConfettiOverlay(
                                colors = confettiColors,
                                onFinished = { showConfetti = false },
                                modifier = Modifier.fillMaxSize()
                            )
                        }

                        // Show spinner until the bracket is available
                        if (bracket == null) {
                            // Drawn centred over the full area while no bracket has arrived.
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                CircularProgressIndicator()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from game details requests the bracket again.
        knockoutBracketViewModel?.requestBracket()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped so the fragment does not hold the destroyed view hierarchy; the
        // composition is disposed through the strategy set in onViewCreated.
        binding = null
    }

    private fun setupObservers() {
        // Observe errors and display them as a toast
        knockoutBracketViewModel?.bracketErrorLiveData?.observe(viewLifecycleOwner) { error ->
            error?.let {
                // LiveData sends its current value to a new observer, so an error still held by
                // the view model is shown again after the view is recreated.
                Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Handle click on a matchup.
     * Looks up the KnockoutGame from the payload via ID parsing, checks whether it is clickable,
     * and launches GameDetailsActivity if so.
     */
    private fun onMatchupClick(
        knockoutBracketViewModel: KnockoutBracketViewModel,
        fragment: KnockoutBracketFragment,
        payloadProvider: () -> com.cydevia.common.knockout.viewmodel.KnockoutBracketPayload?,
        matchup: Matchup
    ) {
        // The lambda reads the payload state when the click happens; with no payload the click
        // does nothing.
        val payload = payloadProvider() ?: return

        // Parse matchup.id to find the matching game
        val parsed = com.cydevia.common.knockout.viewmodel.KnockoutBracketPayload
            .parseKnockoutMatchupId(matchup.id) ?: return
        // Splits the parsed ID into round number and region; if parsing or the game lookup below
        // gives null, the click ends silently.
        val (roundInt, knockoutRegion) = parsed

        // Look up the KnockoutGame from the payload
        val knockoutGame = payload.findGame(roundInt, knockoutRegion) ?: return

        // Only clickable games open game details
        if (!com.cydevia.common.knockout.viewmodel.KnockoutBracketPayload
                .isKnockoutGameClickable(knockoutGame)) {
            // Returning here skips both tracking and launch. Tracking below needs the action,
            // module name and region click text all non-null. The launch needs a non-null gameId,
            // so a game can be tracked without opening.
            return
        }

        // Track the omniture click
        SafeLet.safeLet(
            knockoutBracketViewModel.omnitureCellClickAction,
            knockoutBracketViewModel.omnitureCellClickModuleName,
            knockoutRegion.omnitureClickText
        ) { action, moduleName, clickText ->
            knockoutBracketViewModel.omnitureData?.trackClick_knockoutMatchup(
                action, moduleName, clickText
            )
        }

        // Launch GameDetailsActivity
        knockoutGame.gameId?.let { gameId ->
            GameDetailsActivity.launchActivity(
                fragment.requireContext(),
                knockoutBracketViewModel.leagueInt,
                gameId.toString()
            )
        }
    }

    /**
     * Argument keys written by newInstance and read back in onAttach.
     */
    companion object {
        private const val EXTRA_LEAGUE_INT = "leagueInt"
        private const val EXTRA_GT_GAME_ID = "gtGameId"

        /**
         * Creates a new instance of [KnockoutBracketFragment].
         * @param leagueInt The league identifier.
         * @param currentGTGameId Optional GT game ID passed on to the view model.
         * @return A new instance of fragment KnockoutBracketFragment.
         */
        fun newInstance(leagueInt: Int, currentGTGameId: String? = null) =
            KnockoutBracketFragment().apply {
                // A null GT game ID is stored as null, and onAttach reads it back with a null
                // default.
                arguments = bundleOf(
                    EXTRA_LEAGUE_INT to leagueInt,
                    EXTRA_GT_GAME_ID to currentGTGameId
                )
            }
    }
}
