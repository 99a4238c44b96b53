// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.view.filtertabs

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import landaZo.common.api.OWManager
import landaZo.core.ConversationOptions
import landaZo.core.LandaZoSdkManager
import landaZo.core.domain.appenum.Tab
import landaZo.core.utils.dpToPx
import landaZo.core.view.setDebouncedClickListener

/**
 * The conversation's filter tabs: one label per tab (with its count), the selected one in the
 * brand color; a tap selects it through the view model.
 */
class FilterTabsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    /** The view itself, for code that treats it like a bound layout. */
    val root: View
        get() = this


    @Inject
    lateinit var owManager: OWManager

    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private var viewModel: FilterTabsVM? = null

    init {
        isHorizontalScrollBarEnabled = false
        addView(row)
        LandaZoSdkManager.instance.coreComponent?.injectFilterTabsView(this)
    }

    fun initViewModel(viewModel: FilterTabsVM) {
        this.viewModel = viewModel
    }

    fun initArgs(args: Arguments) {
        val vm = viewModel ?: return
        vm.inputs.initWithArgs(args)
        val owner = findViewTreeLifecycleOwner() ?: return
        owner.lifecycleScope.launch {
            combine(vm.outputs.filterTabsListState, vm.outputs.selectedFilterTabState, vm.outputs.brandColorState) { tabs, selected, color ->
                Triple(tabs, selected, color)
            }.collect { (tabs, selected, color) -> render(tabs, selected, color) }
        }
    }

    private fun render(tabs: List<Tab>, selected: Tab.ConversationFilter, brandColor: Int?) {
        row.removeAllViews()
        val padding = 12.dpToPx(context)
        tabs.forEach { tab ->
            row.addView(TextView(context).apply {
                gravity = Gravity.CENTER
                setPadding(padding, padding / 2, padding, padding / 2)
                when (tab) {
                    is Tab.ConversationFilter -> {
                        text = listOfNotNull(tab.label ?: tab.id, tab.count?.toString()).joinToString(" ")
                        val isSelected = tab.id == selected.id
                        setTypeface(typeface, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
                        if (isSelected && brandColor != null) setTextColor(brandColor)
                        setDebouncedClickListener { viewModel?.inputs?.onUIEvent(FilterTabsUIEvent.OnConversationFilterTabClicked(tab)) }
                    }
                    Tab.Loading -> text = "…"
                }
            })
        }
    }

    /** What the tabs are for, and the tabs when the screen already has them. */
    data class Arguments(
        val postId: String,
        val conversationOptions: ConversationOptions,
        val filterTabs: List<Tab>? = null,
        val tabFromArgs: Tab.ConversationFilter? = null,
        val selectTabOnClick: Boolean = true,
        val shouldKeepFloatingFilterTabsView: Boolean = false,
        val isFullConversation: Boolean = true
    ) {
        /** The tab to select first. */
        val selectedTab: Tab.ConversationFilter? get() = tabFromArgs
    }
}
