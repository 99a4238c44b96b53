/*
 * Hosts the picks navigation graph and chooses its start screen at creation. That screen is a
 * roadblock when the game is unavailable, and otherwise the signed-in or signed-out lobby. The
 * graph is inflated and its start destination is set before it is attached to the controller.
 */
package com.cydevia.pickem.lobby

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.navigation.fragment.NavHostFragment

import com.cydevia.common.CommonBaseActivity
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.roadblock.RoadblockFragment
import com.cydevia.fantasy.FantasyHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityPicksBinding

/**
 * Displays the roadblock or lobby for pickem
 */
class PicksActivity : CommonBaseActivity() {
    private var binding : ActivityPicksBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPicksBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // The cast assumes the layout has a NavHostFragment with this id, and it fails at runtime
        // otherwise.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.picks_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.picks_graph)
        val startDestination : Int
        // This stays null for both lobby destinations; only the roadblock receives arguments.
        var bundle : Bundle? = null

        // Availability is checked before login, so the roadblock wins even for signed-in users.
        if(!AppConfigManager.isOpmGameAvailable){
            startDestination = R.id.picks_roadblock_dest
            bundle = RoadblockFragment.buildArgs(getString(R.string.picks_lobby_toolbar_text), AppConfigManager.getOpmRoadblockTitle(), AppConfigManager.getOpmRoadblockDescription())
        }
        else if(FantasyHelper.isLoggedIn()){
            startDestination = R.id.picks_lobby_dest
        }
        else{
            startDestination = R.id.picks_unauth_lobby_dest
        }

        // The start destination must be set before setGraph, which then hands the bundle to that
        // destination as its arguments.
        navGraph.setStartDestination(startDestination)
        navController.setGraph(navGraph, bundle)
    }

    override fun onSupportNavigateUp(): Boolean {
        super.onBackPressed()
        return true
    }

    companion object {
        fun launchActivity(context: Context){
            val intent = Intent(context, PicksActivity::class.java)
            context.startActivity(intent)
        }
    }
}
