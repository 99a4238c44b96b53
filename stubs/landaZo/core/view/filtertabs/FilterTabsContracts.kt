// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.view.filtertabs

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import landaZo.core.domain.appenum.Tab
import landaZo.core.sample.ui.BaseViewModelContract
import landaZo.core.sample.ui.UIEvent

/** What the user does on the filter tabs. */
sealed class FilterTabsUIEvent : UIEvent {
    data class OnConversationFilterTabClicked(val tab: Tab.ConversationFilter) : FilterTabsUIEvent()
}

interface FilterTabsVMInputsContract {
    fun initWithArgs(args: FilterTabsView.Arguments)
    fun onUIEvent(uiEvent: FilterTabsUIEvent)
    fun loadFiltersMetadata()
}

interface FilterTabsVMOutputsContract {
    val filterTabsListState: StateFlow<List<Tab>>
    val selectedFilterTabState: StateFlow<Tab.ConversationFilter>
    val onFilterTabClickedSharedState: SharedFlow<Tab.ConversationFilter>
    val brandColorState: StateFlow<Int?>
}

interface FilterTabsVMContract : BaseViewModelContract {
    val inputs: FilterTabsVMInputsContract
    val outputs: FilterTabsVMOutputsContract
}
