/*
 * Hosts the add-teams flow on its own screen. onCreate gets this activity's FavoriteTeamsViewModel
 * and gives its current teams to an AddTeamsFragment placed in the container. After that, the
 * activity only handles the completed and skipped callbacks and the home button.
 */
package com.cydevia.settings.teams

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.cydevia.onboarding.ui.AddTeamsFragment
import com.cydevia.onboarding.ui.model.IOnAddTeamsCompletedListener
import com.cydevia.settings.SettingsActivity
import com.cydevia.settings.teams.viewmodel.FavoriteTeamsViewModel
import com.cysario.sclib.R

class AddTeamsActivity : AppCompatActivity(), IOnAddTeamsCompletedListener {

    private var favoriteTeamsViewModel: FavoriteTeamsViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_teams_container)

        favoriteTeamsViewModel = ViewModelProvider(this).get(FavoriteTeamsViewModel::class.java)
        // The fragment gets the view model's teams and false; replace swaps out anything already
        // in the container.
        supportFragmentManager.beginTransaction()
                .replace(R.id.add_teams_fragment_container, AddTeamsFragment.newInstance(favoriteTeamsViewModel?.getTeams(), false))
                .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
        }
        // Returns true for every menu item, so all selections count as handled, not only home.
        return true
    }

    override fun onAddTeamsCompleted() {
        finish()
        // finish comes before the launch, so this screen does not stay behind the favorite-teams
        // screen, which opens with true.
        SettingsActivity.launchFavoriteTeamsScreen(this, true)
    }

    override fun onAddTeamsSkipped() {
        finish()
    }

    companion object {

        fun launchActivity(context: Context) {
            val intent = Intent(context, AddTeamsActivity::class.java)
            context.startActivity(intent)
        }
    }
}
