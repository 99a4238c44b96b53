/*
 * Lists the sports from the view model's remaining-sports data and saves the selection when the
 * screen stops. The fragment shares one MoreViewModel with the other screens of the main_more
 * navigation graph. It binds a fixed adapter to the RecyclerView, replaces the adapter's list on
 * each LiveData emission, and calls saveSelectedSports from onStop.
 */
package com.cydevia.leaguesections.more.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.more.ui.adapters.MoreAddMySportsAdapter
import com.cydevia.leaguesections.more.viewmodels.MoreViewModel
import com.google.android.material.appbar.MaterialToolbar
import com.cysario.sclib.R

class MoreAddMySportsFragment : Fragment() {
    /**
     * navGraphViewModels scopes the instance to the main_more graph, so this fragment and the edit
     * screen in that graph get the same MoreViewModel.
     */
    private val moreViewModel: MoreViewModel by navGraphViewModels(R.id.main_more)
    private val adapter = MoreAddMySportsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_more_add_my_sports, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupAppBar()
        requireView().findViewById<RecyclerView>(R.id.more_add_my_sports_recycler_view).adapter = adapter

        // Observing with viewLifecycleOwner stops delivery once this view is destroyed, and each
        // emission replaces the adapter's whole list.
        moreViewModel.remainingSportsLiveData.observe(viewLifecycleOwner, Observer {
            adapter.list = it
        })
    }

    override fun onStop() {
        super.onStop()
        // Runs whenever the screen stops, whether through navigating up, going back or leaving the
        // app.
        moreViewModel.saveSelectedSports()
    }

    private fun setupAppBar() {
        (activity as? AppCompatActivity)?.run {
            // Makes this screen's toolbar the activity's action bar, and
            // setupActionBarWithNavController then keeps its title and up button in step with the
            // current destination.
            setSupportActionBar(findViewById<MaterialToolbar>(R.id.more_add_my_sports_toolbar))
            setupActionBarWithNavController(findNavController())
            supportActionBar?.setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }
}
