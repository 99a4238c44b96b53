// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.view.socialreviews

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import landaZo.common.api.OWManager
import landaZo.core.ConversationOptions
import landaZo.core.LandaZoSdkManager
import landaZo.core.presentation.mapper.toUiModel
import landaZo.core.view.setDebouncedClickListener

/**
 * The star rating summary of a conversation: average and total, and per star the share of
 * ratings when opened.
 */
class SocialReviewsSummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    @Inject
    lateinit var owManager: OWManager

    private val header = TextView(context)
    private val distribution = LinearLayout(context).apply { orientation = VERTICAL }
    private var viewModel: SocialReviewsSummaryVM? = null

    init {
        orientation = VERTICAL
        addView(header)
        addView(distribution)
        LandaZoSdkManager.instance.coreComponent?.injectSocialReviewsSummaryView(this)
    }

    internal fun initViewModel(viewModel: SocialReviewsSummaryVM) {
        this.viewModel = viewModel
        setDebouncedClickListener { viewModel.getInputs().onUIEvent(SocialReviewsSummaryUIEvent.OnViewClicked) }
    }

    fun initArgs(args: Arguments) {
        val vm = viewModel ?: return
        vm.getInputs().initWithArgs(args)
        val owner = findViewTreeLifecycleOwner() ?: return
        owner.lifecycleScope.launch { vm.getOutputs().getUiState().collect { render(it) } }
    }

    private fun render(state: SocialReviewUIState) {
        val summary = state.summary?.toUiModel()
        visibility = if (summary == null) GONE else VISIBLE
        summary ?: return
        header.text = String.format(Locale.getDefault(), "%.1f ★ (%d)", summary.average, summary.total)
        state.brandColor?.let { header.setTextColor(it) }
        distribution.removeAllViews()
        distribution.visibility = if (state.expanded) VISIBLE else GONE
        summary.summary.forEach { item ->
            distribution.addView(TextView(context).apply {
                text = String.format(Locale.getDefault(), "%s ★  %.0f%%", item.star, item.ratio)
            })
        }
    }

    /** The conversation whose ratings are shown. */
    data class Arguments(
        val postId: String,
        val conversationOptions: ConversationOptions
    )
}
