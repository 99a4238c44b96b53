/*
 * Drives a conversation filter-tabs view by publishing the tab list, the selected tab, click
 * events and a brand color as flows. `initWithArgs` must run first: it stores the post id and
 * options, then on the IO dispatcher loads the config and brand color. After that it either shows
 * the caller's tabs or fetches them through `loadFiltersMetadata`. Clicks reach
 * `handleOnFilterTabClicked` through `onUIEvent`, which may select the tab and always re-emits it
 * unless it is already selected.
 */
package landaZo.core.view.filtertabs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import landaZo.common.api.OWManager
import landaZo.core.ConversationOptions
import landaZo.core.crashsystem.CrashSystemBreadCrumb
import landaZo.core.crashsystem.CrashSystemManager
import landaZo.core.data.remote.model.responses.getData
import landaZo.core.domain.appenum.Tab
import landaZo.core.domain.model.config.Config
import landaZo.core.domain.usecase.GetBrandColorUseCase
import landaZo.core.domain.usecase.GetConfigUseCase
import landaZo.core.domain.usecase.GetFilterTabsMetadataUseCase
import landaZo.core.sample.usecase.UseCaseResponse

class FilterTabsVM @Inject constructor(
    private val getFilterTabsMetadataUseCase: GetFilterTabsMetadataUseCase,
    private val owManager: OWManager,
    private val getConfigUseCase: GetConfigUseCase,
    private val getBrandColorUseCase: GetBrandColorUseCase
) : ViewModel(),
    FilterTabsVMContract,
    FilterTabsVMInputsContract,
    FilterTabsVMOutputsContract {

    private var conversationOptions: ConversationOptions? = null
    /**
     * Assigned only in `initWithArgs`. `loadFiltersMetadata` reads it only after the config check
     * passes, and that check can pass only once `initWithArgs` has loaded a config.
     */
    private lateinit var postId: String
    private var config: Config? = null

    private var selectTabOnClick = false
    /**
     * Stops repeated metadata loads. The Failure branch clears it so a later call can retry.
     */
    private var hasAlreadyInitialized = false
    override val inputs: FilterTabsVM = this
    override val outputs: FilterTabsVM = this

    private val _filterTabsListState = MutableStateFlow<List<Tab>>(listOf())
    override val filterTabsListState = _filterTabsListState.asStateFlow()

    private val _selectedFilterTabState = MutableStateFlow(Tab.ConversationFilter.DEFAULT_TAB)
    override val selectedFilterTabState = _selectedFilterTabState.asStateFlow()

    /**
     * With a buffer of one, `tryEmit` can hold one click for a slow collector. With no collectors,
     * the click is dropped rather than replayed.
     */
    private val _onFilterTabClickedSharedState = MutableSharedFlow<Tab.ConversationFilter>(extraBufferCapacity = 1)
    override val onFilterTabClickedSharedState = _onFilterTabClickedSharedState.asSharedFlow()

    private val _brandColorState = MutableStateFlow<Int?>(null)
    override val brandColorState = _brandColorState.asStateFlow()

    override fun initWithArgs(args: FilterTabsView.Arguments) {
        postId = args.postId
        conversationOptions = args.conversationOptions
        selectTabOnClick = args.selectTabOnClick
        viewModelScope.launch(Dispatchers.IO) {
            // The config is awaited before the tabs are handled, because `isTabsEnabledByConfig`
            // depends on it.
            config = getData(getConfigUseCase.getConfig(postId))
            _brandColorState.value = getBrandColorUseCase.getBrandColor(config)
            // Tabs passed in skip the fetch. The selection falls back to the current value, which
            // is `DEFAULT_TAB` unless changed.
            args.filterTabs?.let {
                _filterTabsListState.value = it
                selectFilterTab(args.selectedTab ?: _selectedFilterTabState.value)
            } ?: run {
                loadFiltersMetadata()
            }
        }
    }

    override fun onUIEvent(uiEvent: FilterTabsUIEvent) {
        CrashSystemManager.addBreadcrumb(CrashSystemBreadCrumb.UiEvent(FilterTabsVM::class.simpleName, uiEvent.toString()))
        when (uiEvent) {
            is FilterTabsUIEvent.OnConversationFilterTabClicked -> {
                handleOnFilterTabClicked(uiEvent.tab)
            }
        }
    }

    private fun isTabsEnabledByConfig(): Boolean {
        // Returns false while the config is still null, so tabs stay disabled until it loads.
        return this.config?.conversationConfig?.enableTabs ?: false
    }

    private fun handleOnFilterTabClicked(selectedTab: Tab.ConversationFilter) {
        // Tabs are compared by id, so clicking the selected tab emits nothing.
        if (selectedTab.id == _selectedFilterTabState.value.id) return
        // When this flag is false, the click is only emitted, and the host decides whether to
        // change the selection.
        if (selectTabOnClick) selectFilterTab(selectedTab)
        _onFilterTabClickedSharedState.tryEmit(selectedTab)
    }

    private fun selectFilterTab(selectedTab: Tab.ConversationFilter) {
        _selectedFilterTabState.value = selectedTab
    }

    /**
     * Loads the filter tabs related to the conversation post.
     */
    override fun loadFiltersMetadata() {
        // A call made before the config loads returns here without setting the flag, so it can be
        // repeated later.
        if (!isTabsEnabledByConfig() || hasAlreadyInitialized) return
        hasAlreadyInitialized = true
        viewModelScope.launch {
            getFilterTabsMetadataUseCase.execute(GetFilterTabsMetadataUseCase.InParams(postId))
                .collect { response ->
                    when (response) {
                        is UseCaseResponse.Loading -> {
                            _filterTabsListState.value = createLoadingTabs()
                        }

                        is UseCaseResponse.Success -> {
                            val filters = response.result
                            _filterTabsListState.value = filters
                            // Keeps the current selection if the new list contains it, using
                            // equality. For example, if `DEFAULT_TAB` is selected and the list is
                            // [A, B], A is selected. An empty list leaves the selection unchanged.
                            if (filters.isNotEmpty() && (!filters.contains(_selectedFilterTabState.value))) {
                                selectFilterTab(filters.first())
                            }
                        }

                        is UseCaseResponse.Failure -> {
                            // The list is emptied and the flag reset, so the next call fetches
                            // again.
                            hasAlreadyInitialized = false
                            _filterTabsListState.value = listOf()
                        }
                    }
                }
        }
    }

    /**
     * Builds the placeholder list: `DEFAULT_TAB` followed by three `Tab.Loading`, four entries in
     * all.
     */
    private fun createLoadingTabs(): ArrayList<Tab> {
        return ArrayList<Tab>().apply {
            add(Tab.ConversationFilter.DEFAULT_TAB)
            repeat(3) {
                add(Tab.Loading)
            }
        }
    }
}
