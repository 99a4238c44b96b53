package com.cydevia.leaguesections.scores.calendar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.cydevia.leaguesections.scores.calendar.ui.model.IScoresDateTabClickHandler
import com.cydevia.leaguesections.scores.calendar.util.ScoresTabHelper
import com.cydevia.leaguesections.scores.calendar.viewmodels.BaseDailyScheduleViewModel
import com.cydevia.leaguesections.scores.calendar.viewmodels.BaseScoresScheduleViewModel
import com.cydevia.leaguesections.scores.calendar.viewmodels.ScoresWeeklyScheduleViewModel
import com.google.android.material.tabs.TabLayout
import com.cysario.sclib.databinding.ScoresDateHeaderV2Binding

/**
 * This view displays the date tabs for any score date selection activity/fragment.
 * When updating, it will also update the fields related to anchor & selected date
 */
class ScoresDateTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    /**
     * checking if the scores schedule view model is set is a pretty weak check, but its sufficient enough
     */
    val isInitialized: Boolean
        get() = baseScoresScheduleViewModel != null

    /**
     * the first date displayed in from the currently selected set of tabs if its NOT the weekly tabs. null if the weekly tabs are displayed, or no date is selected
     */
    var anchorDate: Long? = null
        private set

    /**
     * this gets assigned when you set the view model, and will determine what date selection logic path will be used here.
     */
    private var isWeeklyScores: Boolean = false

    private val scoresTabHelper: ScoresTabHelper = ScoresTabHelper()
    /**
     * Inflating with attachToParent true adds the header layout as a child of this view during
     * construction.
     */
    private val binding: ScoresDateHeaderV2Binding = ScoresDateHeaderV2Binding.inflate(LayoutInflater.from(context), this, true)
    private var baseScoresScheduleViewModel: BaseScoresScheduleViewModel? = null

    /**
     *  This function will return the tab's display date based on the currently selected index.
     */
    fun getHeaderText(): String = scoresTabHelper.getTabName(binding.scoresDateHeaderTabs.selectedTabPosition).orEmpty()

    /**
     * The [IScoresDateTabClickHandler] is used to [handle] clicks on the tabs.
     */
    fun setClickHandler(clickHandler: IScoresDateTabClickHandler) {
        // Each call adds another listener, and earlier ones stay registered, so every registered
        // handler receives each selection.
        binding.scoresDateHeaderTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // The mode is read when a tab is selected, so it follows the most recent
                    // setViewModel call.
                    if (!isWeeklyScores) {
                        val tabDate = scoresTabHelper.getTabDateInMs(tab)
                        // A daily tab with no date is ignored rather than reported.
                        if (tabDate != null) {
                            clickHandler.onScoresTabDateSelected(tabDate)
                        }
                    } else {
                        val index = scoresTabHelper.getIndexOfTab(tab)
                        clickHandler.onScoresTabWeekSelected(index)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // no-op
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // no-op
            }
        })
    }

    /**
     * This function should be set after we know if the viewpager is being used to select dates, or weeks.
     * according to the [isWeeklyScores] property, this will determine the behavior when the tabs are created, and an item is selected
     */
    fun setViewModel(viewModel: BaseScoresScheduleViewModel) {
        // Only the weekly view model switches to week mode; every other subtype uses the daily
        // date logic.
        isWeeklyScores = viewModel is ScoresWeeklyScheduleViewModel
        baseScoresScheduleViewModel = viewModel
    }

    /**
     * This method will rebuild the tabs, and highlight a tab according to the selected date.
     * if there is a mismatched date between the selected Anchor date, then a new set of tabs will be generated with the selectedDate as the start.
     * (Also in the case of weekly scores, the behavior with those tabs will only display selected dates.)
     */
    fun setTabsFromSelectedDate(selectedDateOrWeekIndex: Long, anchorDate: Long = selectedDateOrWeekIndex) {
        // Tabs are cleared even when no view model is set, but visibility is then left as it was.
        binding.scoresDateHeaderTabs.removeAllTabs()
        baseScoresScheduleViewModel?.let {
            var tabIndex: Int
            var selectedDate = selectedDateOrWeekIndex
            var anchor = anchorDate
            // In weekly mode the anchorDate argument is ignored and the week index is the anchor.
            if (isWeeklyScores) {
                anchor = selectedDateOrWeekIndex
            }

            tabIndex = scoresTabHelper.rebuildTabsForDate(anchor, it)
            // If the selected date is already among the tabs built from the anchor, that set is
            // kept and only the highlighted tab moves.
            if (!isWeeklyScores && anchor != selectedDate) {
                (scoresTabHelper.indexOfDate(selectedDate)).also { tabIndex = it }
                // A negative index means the selected date is outside the current set, so the tabs
                // are rebuilt starting at the selected date, and it becomes the new anchor.
                if (tabIndex < 0) {
                    tabIndex = scoresTabHelper.rebuildTabsForDate(selectedDate, it)
                    anchor = selectedDate
                }
            }

            this.anchorDate = if (isWeeklyScores) {
                null
            } else {
                anchor
            }

            var scrollToTab: TabLayout.Tab? = null
            scoresTabHelper.tabNames.forEachIndexed { i, tabName ->
                val newTab = binding.scoresDateHeaderTabs.newTab()

                newTab.also { t ->
                    t.tag = TabModel(scoresTabHelper.getTabDate(i), tabName, i)
                    // Passing false stops TabLayout from auto-selecting the first added tab, which
                    // would fire the click handler for the wrong date.
                    binding.scoresDateHeaderTabs.addTab(t, false)
                    if (i == tabIndex) {
                        scrollToTab = t
                    }
                    t.text = tabName
                }
            }
            // The strip is hidden when the helper produced no tabs.
            binding.scoresDateHeaderTabs.visibility = if (binding.scoresDateHeaderTabs.tabCount <= 0) View.GONE else View.VISIBLE
            scrollToTab?.let {
                // Selection is posted so it runs after the new tabs are attached. Selecting fires
                // onTabSelected, so a rebuild also notifies the click handler. If no index matched
                // tabIndex, nothing is selected.
                binding.scoresDateHeaderTabs.post {
                    binding.scoresDateHeaderTabs.selectTab(it, true)
                }
            }
        }
    }

    /**
     * if this view's weekly tabs are selected, selecting the current week should do the following:
     * 1. select the tab at that index.
     * 2. ensure the tab is centered in the view (if it isn't already on the screen).
     */
    fun setCurrentlySelectedWeek(weekIndex: Int) {
        val index = scoresTabHelper.getTabIndexOfWeek(weekIndex)
        binding.scoresDateHeaderTabs.let {
            it.getTabAt(index)?.let { tab ->
                if (it.selectedTabPosition != index) {
                    it.selectTab(tab)
                }

                // setScrollPosition needs measured tab widths. Before layout, the scroll waits for
                // the next layout pass.
                if (it.isLaidOut && !it.isLayoutRequested) {
                    it.setScrollPosition(index, 0f, true)
                } else {
                    // scroll once the tabs have been laid out
                    it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            // The listener removes itself so the scroll happens only once.
                            v?.removeOnLayoutChangeListener(this)
                            it.setScrollPosition(index, 0f, true)
                        }
                    })
                }
            }
        }
    }

    /**
     * This function will only refresh the tab names for daily scores.
     */
    fun refreshTabNames(viewModel: BaseDailyScheduleViewModel) {
        // Weekly tab names are left unchanged.
        if (!isWeeklyScores) {
            for (i in 0 until binding.scoresDateHeaderTabs.tabCount) {
                // Tabs without a TabModel tag, or whose date is null, keep their current text.
                val tab = binding.scoresDateHeaderTabs.getTabAt(i)
                (tab?.tag as? TabModel)?.also { tabModel ->
                    tabModel.tabDateInMilli?.let { date -> tab.text = viewModel.getHeaderDisplay(date) }
                }
            }
        }
    }
}
