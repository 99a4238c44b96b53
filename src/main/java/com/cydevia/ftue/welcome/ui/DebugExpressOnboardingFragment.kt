/*
 * A debug bottom sheet that skips the normal onboarding steps. It applies the chosen hint and
 * league-order settings, adds a favorites profile and then finishes the FTUE. Pressing OK reads
 * the controls and calls expressOnboard. Random and soccer profiles are handed to
 * DebugOnboardingViewModel. The city-fan profile works in steps: it picks a random priority
 * league, then a random team from the local database, asks FollowTeamsViewModel for that team's
 * zip code, and sends the zip and team id back to DebugOnboardingViewModel. Collected teams finish
 * the FTUE with those teams, and any error shows a toast and finishes it with none.
 */
package com.cydevia.ftue.welcome.ui

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.League
import com.cydevia.data.Constants
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.database.SportsDatabase
import com.cydevia.database.teams.Team
import com.cydevia.ftue.FtueHelper
import com.cydevia.ftue.teams.viewmodel.FollowTeamsViewModel
import com.cydevia.ftue.teams.viewmodel.FollowTeamsViewModel.Companion.FollowTeamsViewModelFactory
import com.cydevia.ftue.teams.viewmodel.SelectedTeamsViewModel
import com.cydevia.ftue.welcome.ui.viewmodel.DebugOnboardingViewModel
import com.cydevia.ui.hint.HintOverlayFragment
import com.cydevia.utils.ObserverExtensions.observeOnce
import com.cydevia.utils.SafeLet
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cysario.sclib.R
import com.cysario.sclib.databinding.DialogDebugExpressOnboardingBinding

class DebugExpressOnboardingFragment : BottomSheetDialogFragment() {
    /**
     * Cleared in onDestroyView, so every use goes through a safe call.
     */
    private var binding: DialogDebugExpressOnboardingBinding? = null
    private var followTeamsViewModel: FollowTeamsViewModel? = null
    private var selectedTeamsViewModel: SelectedTeamsViewModel? = null
    private var debugOnboardingViewModel: DebugOnboardingViewModel? = null
    /**
     * Set by chooseCityTeamFromLeagues before the zip request is sent, so the zip observer can
     * pair the zip with this team.
     */
    private var randomTeam: Team? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogDebugExpressOnboardingBinding.inflate(inflater, container, false)
        // The owner is the FTUE navigation graph, so DebugOnboardingViewModel below is shared with
        // the other destinations of that graph rather than tied to this sheet.
        val followTeamViewModelStore = findNavController().getViewModelStoreOwner(FtueHelper.getGraphId(activity))
        // Scoped to this fragment and built with an empty team list; it is used only to look up a
        // team's zip code.
        followTeamsViewModel = ViewModelProvider(this, FollowTeamsViewModelFactory(listOf())).get(FollowTeamsViewModel::class.java)
        activity?.apply {
            selectedTeamsViewModel = ViewModelProvider(this).get(SelectedTeamsViewModel::class.java)
        }
        debugOnboardingViewModel = ViewModelProvider(followTeamViewModelStore).get(DebugOnboardingViewModel::class.java)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isCancelable = true

        // The listener removes itself on the first tap, so a second tap cannot start another run
        // while the button shows its loading state.
        binding?.ok?.setOnClickListener {
            binding?.ok?.setOnClickListener(null)
            binding?.ok?.setLoading(true)
            // The lambda receives the values in control order, but expressOnboard takes
            // soccer-first second, so the arguments are reordered on purpose.
            SafeLet.safeLet(
                    binding?.userFavoritesRadioGroup?.checkedRadioButtonId,
                    binding?.randomLeagueOrder?.isChecked,
                    binding?.showHints?.isChecked,
                    binding?.soccerLeaguesFirst?.isChecked
            ) { userFavoritesRadioBtnId, isRandomLeagueOrder, isHintsEnabled, isSoccerLeaguesFirst ->
                expressOnboard(userFavoritesRadioBtnId, isSoccerLeaguesFirst, isRandomLeagueOrder, isHintsEnabled)
            }
        }

        addDebugOptionStyledLabels(binding?.cityFanUser, resources.getString(R.string.city_fan_user), resources.getString(R.string.city_fan_subtitle))
        addDebugOptionStyledLabels(binding?.soccerFanUser, resources.getString(R.string.soccer_fan), resources.getString(R.string.soccer_fan_subtitle))
        addDebugOptionStyledLabels(binding?.randomFavoritesUser, resources.getString(R.string.random_favorites), resources.getString(R.string.random_favorites_subtitle))

        // Does nothing until randomTeam is set, so a zip emitted before a city team is chosen is
        // dropped.
        followTeamsViewModel?.teamZipLiveData?.observe(viewLifecycleOwner) { zipCode ->
            SafeLet.safeLet(zipCode, randomTeam) { it_zip, it_team ->
                debugOnboardingViewModel?.requestTeamsByZip(it_zip, it_team.cbsId)
            }
        }

        // Once we have favorites collected, finish the FTUE
        debugOnboardingViewModel?.collectedTeamsLiveData?.observe(viewLifecycleOwner) {
            activity?.apply {
                FtueHelper.finishFtue(this, it)
            }
        }

        debugOnboardingViewModel?.collectedTeamsErrorLiveData?.observe(viewLifecycleOwner) {
            onError(it!!)
        }

        // Null values on this error stream are ignored.
        debugOnboardingViewModel?.nearbyTeamsByZipErrorLiveData?.observe(viewLifecycleOwner) {
            if (it != null) onError(it)
        }
    }

    /**
     * Builds a two-part radio label, with the title in the Body style and the subtitle in the
     * Caption1 style, joined with no separator. For example, an 8-character title spans 0 to 8,
     * and the subtitle spans from 8 to the end.
     */
    private fun addDebugOptionStyledLabels(radioBtn: RadioButton?, title: String, subtitle: String) {
        val ssb = SpannableStringBuilder()
        var startIndex = 0

        ssb.append(title)
        ssb.setSpan(TextAppearanceSpan(context, R.style.TextAppearance_ArrowHead_Body), startIndex, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        startIndex = ssb.length

        ssb.append(subtitle)
        ssb.setSpan(TextAppearanceSpan(context, R.style.TextAppearance_ArrowHead_Caption1), startIndex, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        radioBtn?.text = ssb
    }

    /**
     * Runs the steps in order: hints, soccer-first, random league order and then the favorites
     * profile. Only the favorites step decides how the FTUE ends.
     */
    private fun expressOnboard(
            userFavoritesChosen: Int,
            isSoccerLeaguesFirst: Boolean,
            isRandomLeagueOrder: Boolean,
            isHintsEnabled: Boolean
    ) {
        // Hide hints when they are disabled
        if (!isHintsEnabled) {
            HintOverlayFragment.deactivateHints()
        }

        //Leagues
        if (isSoccerLeaguesFirst) {
            debugOnboardingViewModel?.sendSoccerLeaguesToTop()
        }

        if (isRandomLeagueOrder) {
            // Get all league ids, then shuffle and then finally set via the league ordering method in favorites manager
            NavigationManager.getLeagues()?.map { it.id }?.shuffled()?.let {
                FavoritesManager.getInstance().setUserLeagueOrdering(ArrayList(it))
            }
        }

        // Anything other than the three profile ids, such as no checked button, finishes the FTUE
        // with no teams.
        when (userFavoritesChosen) {
            R.id.random_favorites_user -> debugOnboardingViewModel?.addRandomFavoriteTeams()
            R.id.soccer_fan_user -> debugOnboardingViewModel?.addSoccerTeamsAndSendSoccerLeaguesToTop()
            R.id.city_fan_user -> beginCityFanTeamsRequest()
            else -> activity?.apply {
                FtueHelper.finishFtue(this, null)
            }
        }
    }

    private fun beginCityFanTeamsRequest() {
        // Check to see if its already in memory, if so, select a random team from the list and send the request. otherwise, observe the event once
        val nLeagues = debugOnboardingViewModel?.navLeaguesLiveData?.value
        // Uses the leagues already held in the LiveData when present. Otherwise it waits for the
        // next emission, and a null emission ends the city-fan request without finishing the FTUE.
        if (nLeagues != null) {
            chooseCityTeamFromLeagues(nLeagues)
        } else {
            debugOnboardingViewModel?.navLeaguesLiveData?.observeOnce(viewLifecycleOwner) {
                chooseCityTeamFromLeagues(it ?: return@observeOnce)
            }
        }
    }

    private fun chooseCityTeamFromLeagues(leagues: List<League>) {
        // Keeps only priority leagues eligible for home scores. Soccer leagues are kept only for
        // sport codes 33 and 16, and every other sport passes the second filter.
        val leagueCodes = leagues
            .filter { it.isEligibleForHomeScores() && it.isPriority }
            .filter {
                if (Constants.isSoccerLeague(it.sportCode)) {
                    it.sportCode == 33 ||
                    it.sportCode == 16
                } else {
                    true
                }
            }
        // random() throws if no league passes both filters.
        val random = leagueCodes.random()
        // Teams are read from the local database by the chosen league's sport code, on the calling
        // thread.
        val teams = SportsDatabase.getDatabase().teamsDao().getTeamsByLeagueInt(random.sportCode)
        // A null or empty team list reports an error and ends the FTUE.
        teams?.takeIf { it.isNotEmpty() }?.random()?.let {
            randomTeam = it
            // Found a team! Now lets find a zip code for it
            followTeamsViewModel?.requestZipCodeForFtueTeam(it.cbsId)
        } ?: run {
            onError("error getting city team")
        }
    }

    /**
     * Every error path shows the message and then finishes the FTUE with no teams.
     */
    private fun onError(error: String) {
        context?.apply {
            Toast.makeText(this, error, Toast.LENGTH_LONG).show()
        }
        activity?.apply {
            FtueHelper.finishFtue(this, null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /**
         * The sheet takes no arguments, so the bundle is empty.
         */
        fun buildArgs(): Bundle {
            return Bundle()
        }
    }
}
