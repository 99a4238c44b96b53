/*
 * Shows the user's chosen sports as a list that can be reordered by dragging and shortened by
 * tapping an item, with a floating button that opens the add screen. The adapter is built with
 * three listeners: drag starts go to the ItemTouchHelper, while taps and order changes go to the
 * shared, graph-scoped MoreViewModel. The list itself comes from mySportsLiveData and reaches the
 * adapter only through the observer. The touch helper is created with the fragment and is attached
 * to the RecyclerView in onViewCreated.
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
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.recyclerview.ItemTouchHelperCallback
import com.cydevia.common.recyclerview.OnStartDragListener
import com.cydevia.leaguesections.more.ui.adapters.MoreEditMySportsAdapter
import com.cydevia.leaguesections.more.ui.model.ListItemOrderChangedListener
import com.cydevia.leaguesections.more.ui.model.MoreSportItemClickListener
import com.cydevia.leaguesections.more.ui.model.MoreSportItemModel
import com.cydevia.leaguesections.more.viewmodels.MoreViewModel
import com.cydevia.sportcaster.adapters.ItemTouchHelperAdapter
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.cysario.sclib.R

class MoreEditMySportsFragment : Fragment() {
    private val moreViewModel: MoreViewModel by navGraphViewModels(R.id.main_more)
    /**
     * The listener factories run during construction. The drag listener reads itemTouchHelper only
     * when a drag starts, and by then the next property has been initialized.
     */
    private val adapter: MoreEditMySportsAdapter = MoreEditMySportsAdapter(getStartDragListener(), getMySportItemClickedListener(), getItemOrderChangedListener())
    /**
     * The cast only works if MoreEditMySportsAdapter implements ItemTouchHelperAdapter. If it does
     * not, creating the fragment throws ClassCastException.
     */
    private val itemTouchHelper: ItemTouchHelper = ItemTouchHelper(ItemTouchHelperCallback(adapter as ItemTouchHelperAdapter, false))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_more_edit_my_sports, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupAppBar()
        // The helper has to be attached before the adapter's drag listener calls startDrag on it.
        itemTouchHelper.attachToRecyclerView(requireView().findViewById(R.id.more_edit_my_sports_recycler_view))
        requireView().findViewById<RecyclerView>(R.id.more_edit_my_sports_recycler_view).adapter = adapter

        // The adapter is never edited directly here, so removals and reorders show only when the
        // view model emits a new list.
        moreViewModel.mySportsLiveData.observe(viewLifecycleOwner, Observer {
            adapter.list = it
        })

        // The button is shown after 300 ms. The delayed block looks the view up again with safe
        // calls, so if the view is destroyed before then, showing it is skipped instead of
        // throwing.
        requireView().findViewById<FloatingActionButton>(R.id.more_edit_my_sports_fab_add).postDelayed({ this.view?.findViewById<FloatingActionButton>(R.id.more_edit_my_sports_fab_add)?.show() }, 300)
        requireView().findViewById<FloatingActionButton>(R.id.more_edit_my_sports_fab_add).setOnClickListener {
            findNavController().navigate(R.id.action_more_edit_my_sports_to_add_my_sports)
        }
    }

    private fun setupAppBar() {
        (activity as? AppCompatActivity)?.run {
            setSupportActionBar(findViewById<MaterialToolbar>(R.id.more_edit_my_sports_toolbar))
            setupActionBarWithNavController(findNavController())
            supportActionBar?.setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun getStartDragListener(): OnStartDragListener = object : OnStartDragListener {
        override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
            viewHolder?.let{
                // Starts the drag at once on the holder the adapter passes in, without waiting for
                // the helper's own gesture detection.
                itemTouchHelper.startDrag(it)
            }
        }
    }

    private fun getMySportItemClickedListener(): MoreSportItemClickListener = object : MoreSportItemClickListener {
        override fun onSportItemClicked(sport: MoreSportItemModel) {
            // Removal is left to the view model, and the list on screen changes only through the
            // mySportsLiveData observer.
            moreViewModel.removeSport(sport)
        }
    }

    private fun getItemOrderChangedListener(): ListItemOrderChangedListener<MoreSportItemModel> = object : ListItemOrderChangedListener<MoreSportItemModel> {
        override fun orderChanged(newOrderedList: List<MoreSportItemModel>) {
            // Gets the adapter's full list in its new order and passes it to the view model to be
            // saved.
            moreViewModel.saveMySportsNewOrder(newOrderedList)
        }
    }
}
