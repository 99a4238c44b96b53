/*
 * Shows a dialog where the user picks a shot chart period. A pending choice is held in a
 * fragment-scoped view model and is only copied into the activity-scoped filter view model when OK
 * is pressed, so Cancel simply discards it. Each change to the pending choice rebuilds the whole
 * row list from the filter view model's league and game period data. Tapping a row only updates
 * the pending choice, and the observer then redraws the list.
 */
package com.cydevia.eventdetails.v2.game.shotchartfilter.periodlist.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.shotchartfilter.periodlist.OnShotChartPeriodClickListener
import com.cydevia.eventdetails.v2.game.shotchartfilter.periodlist.adapter.ShotChartPeriodAdapter
import com.cydevia.eventdetails.v2.game.shotchartfilter.periodlist.model.ShotChartPeriodDataList
import com.cydevia.eventdetails.v2.game.shotchartfilter.periodlist.viewmodel.ShotChartPeriodViewModel
import com.cydevia.eventdetails.v2.game.shotchartfilter.viewmodel.ShotChartFiltersViewModel
import com.cysario.sclib.databinding.DialogShotChartPeriodsBinding

class ShotChartPeriodDialogFragment : DialogFragment() {
    companion object {
        fun newInstance(): ShotChartPeriodDialogFragment {
            return ShotChartPeriodDialogFragment()
        }
    }

    private var filterViewModel: ShotChartFiltersViewModel? = null
    private var periodViewModel: ShotChartPeriodViewModel? = null

    private var binding: DialogShotChartPeriodsBinding? = null

    /**
     * This is built when the fragment is constructed, before onAttach. The listener reads
     * periodViewModel only when a row is tapped, so it sees the instance set in onAttach.
     */
    private val adapter = ShotChartPeriodAdapter(getOnShotChartPeriodClickedListener())

    override fun onAttach(context: Context) {
        super.onAttach(context)

        activity?.run {
            // The filter view model is scoped to the activity, so the dialog shares it with the
            // screen that owns the shot chart filters.
            filterViewModel = ViewModelProvider(this)[ShotChartFiltersViewModel::class.java]
        }

        // The period view model is scoped to this fragment, so the pending choice survives
        // recreation but is separate from the applied filter.
        periodViewModel = ViewModelProvider(this)[ShotChartPeriodViewModel::class.java]
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        binding = DialogShotChartPeriodsBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The pending choice is seeded from the applied filter only on first creation. If no
        // filter exists it defaults to -1, the current period. After recreation the pending choice
        // is kept.
        if (savedInstanceState == null) {
            periodViewModel?.setSelectedPeriod(filterViewModel?.shotChartFiltersLiveData?.value?.period ?: -1)
        }

        /**
         * Click listeners
         */
        binding?.shotChartPeriodsCancel?.setOnClickListener {
            dismiss()
        }

        /**
         * Call the view model to apply filters
         */
        binding?.shotChartPeriodsOk?.setOnClickListener {
            // When there is no pending selection, nothing is applied and the dialog just closes.
            periodViewModel?.selectedPeriodLiveData?.value?.let { selectedPeriod ->
                filterViewModel?.setSelectedPeriod(selectedPeriod)

                val leagueId = filterViewModel?.leagueId ?: Constants.SPORT_UNKNOWN
                // -2 means all periods
                if (selectedPeriod != -2) {
                    filterViewModel?.omnitureData?.trackAction_GameTrackersFilterShots(
                        Constants.leagueDescFromId(leagueId),
                        filterViewModel?.subTab,
                        "period selected"
                    )
                }
            }

            dismiss()
        }

        /**
         * Populate Recycler View
         */
        binding?.shotChartPeriodsRecycler?.apply {
            adapter = this@ShotChartPeriodDialogFragment.adapter
            addItemDecoration(ShotChartPeriodItemDecoration())
        }

        /**
         * Data Observers
         */
        periodViewModel?.selectedPeriodLiveData?.observe(viewLifecycleOwner) { selectedPeriod ->
            val leagueId = filterViewModel?.leagueId
            val gameCurrentPeriod = filterViewModel?.gameCurrentPeriod
            val regulationPeriods = filterViewModel?.regulationPeriods
            val isPostseason = filterViewModel?.isPostseason == true
            // The list is not built until league and game period data are available, so the
            // recycler stays empty until then.
            if (leagueId != null && selectedPeriod != null && gameCurrentPeriod != null && regulationPeriods != null) {
                adapter.setDataList(
                    ShotChartPeriodDataList(
                        leagueId,
                        selectedPeriod,
                        gameCurrentPeriod,
                        regulationPeriods,
                        isPostseason
                    )
                )
            }
        }
    }

    private fun getOnShotChartPeriodClickedListener(): OnShotChartPeriodClickListener {
        return object : OnShotChartPeriodClickListener {
            override fun onPeriodClicked(period: Int) {
                // A tap changes only the pending choice. The observer in onViewCreated rebuilds
                // the rows so the selected flag moves.
                periodViewModel?.setSelectedPeriod(period)
            }
        }
    }

    /**
     * Release bindings before view is destroyed
     */
    override fun onDestroyView() {
        // The binding is cleared because the fragment can outlive its view. Holding the binding
        // would keep the destroyed view hierarchy alive.
        binding = null

        super.onDestroyView()
    }
}
