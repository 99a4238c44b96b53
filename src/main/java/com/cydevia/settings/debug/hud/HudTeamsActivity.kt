/*
 * Shows a league picker when the screen opens, then fetches that league's teams from the Primpy
 * service and lists them in a recycler view. The picker's choice handler stores the league in
 * chosenLeague and starts the request at once. The dismiss listener then reads chosenLeague to
 * tell a real choice from a cancel. An HTTP error, a missing body or a missing teams list goes
 * through the same toast-and-finish path as a network failure.
 */
package com.cydevia.settings.debug.hud

import android.os.Bundle
import android.widget.Toast

import com.cydevia.common.CommonBaseActivity
import com.cydevia.common.team.PrimpyTeamsResponse
import com.cydevia.data.Constants
import com.cydevia.database.teams.Team
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import com.cydevia.utils.PrimpyConst
import com.cysario.sclib.databinding.HudTestTeamsActivityBinding

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HudTeamsActivity : CommonBaseActivity() {
    private var binding: HudTestTeamsActivityBinding? = null
    /**
     * Stays empty until a dialog item is tapped; the dismiss listener treats empty as "no league
     * chosen" and closes the screen.
     */
    private var chosenLeague: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HudTestTeamsActivityBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // The binding is already set by this point, so the response callback can find the recycler
        // view when it arrives.
        pickLeague()
    }

    /**
     * Wraps each Team in a HudTeamModel, keeping the input order; an empty input gives an empty
     * adapter list.
     */
    private fun getTeamsModel(teams : List<Team>) : ArrayList<HudTeamModel> {
        var teamModels = ArrayList<HudTeamModel>()
        for (team in teams) {
            teamModels.add(HudTeamModel(team))
        }
        return teamModels
    }

    private fun pickLeague() {
        val items = arrayOf<CharSequence>("nfl", "ncaaf", "mlb", "nba", "ncaab", "nhl", "mls", "liga")
        val dialogBuilder = android.app.AlertDialog.Builder(this)
        dialogBuilder
            .setSingleChoiceItems(items, 0) { dialog, which ->
                chosenLeague = items[which].toString()
                requestTeams(chosenLeague) // Instantly update teams
                // Dismissing fires the dismiss listener, but chosenLeague was set just above, so
                // the screen stays open.
                dialog.dismiss()
            }
            .setTitle("Choose a league")
            .setOnDismissListener {
                // Back or an outside tap dismisses the dialog with no choice made, so the activity
                // shows a toast and finishes.
                if (chosenLeague.isEmpty()) {
                    Toast.makeText(this@HudTeamsActivity, "Need to pick a league first!", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
            .create()
            .show()
    }

    private fun requestTeams(leagueCode: String) {
        // The same league int decides the college parameter below and is passed to Team.build for
        // every entry.
        val leagueInt = Constants.leagueFromCode(leagueCode)
        // The third argument is "I" only when Constants.isCollegeLeague reports a college league,
        // otherwise null. If getTeamsByLeague returns null, the safe call skips the request and
        // nothing is shown.
        PrimpyServiceProvider.getService()
            .getTeamsByLeague(
                -2,
                PrimpyConst.getPrimpyLeagueFromInternalLeague(leagueCode),
                if (Constants.isCollegeLeague(leagueInt)) "I" else null)
            ?.enqueue(object : Callback<PrimpyTeamsResponse?> {
                override fun onResponse(
                    call: Call<PrimpyTeamsResponse?>,
                    response: Response<PrimpyTeamsResponse?>
                ) {
                    // A non-2xx response is passed to onFailure with a null throwable, so it gets
                    // the same toast and finish.
                    if (!response.isSuccessful) {
                        onFailure(call, null)
                        return
                    }

                    val body: PrimpyTeamsResponse? =
                        if (response.isSuccessful) response.body() else null
                    // A null body or a null teams list counts as a failure; an empty teams list
                    // does not, and shows an empty list.
                    if (body == null || body.teams == null) {
                        onFailure(call, null)
                        return
                    }

                    val teams = ArrayList<Team>()
                    body.teams?.forEach {
                        // Entries for which Team.build returns null are dropped, so the list can
                        // be shorter than the response.
                        Team.build(leagueInt, it!!)?.let { team ->
                            teams.add(team)
                        }
                    }
                    // Each response installs a new adapter rather than updating the previous one.
                    binding?.activityHudTestTeamsRecyclerView?.adapter = HudTeamsAdapter(getTeamsModel(teams))
                }

                override fun onFailure(call: Call<PrimpyTeamsResponse?>, t: Throwable?) {
                    Toast.makeText(
                        this@HudTeamsActivity,
                        "Something went wrong, Please try again!",
                        Toast.LENGTH_SHORT
                    ).show()
                    // Every failure closes the screen, so retrying means opening it again.
                    finish()
                }
            })
    }
}
