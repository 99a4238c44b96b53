// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import landaZo.common.api.model.customizations.OWTheme
import landaZo.core.R
import landaZo.core.domain.model.RealTimeAvailability
import landaZo.core.utils.FormatHelper
import landaZo.core.utils.dpToPx
import landaZo.core.view.typingview.OWLiveIndicatorType

/** The live line of a conversation: a dot and how many people are online or typing. */
class LiveIndicatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val dot = View(context).apply {
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(LIVE_DOT_COLOR)
        }
    }
    private val label = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val dotSize = DOT_DP.dpToPx(context)
        addView(dot, LayoutParams(dotSize, dotSize).apply { marginEnd = dotSize })
        addView(label)
        visibility = GONE
    }

    /** Shows the count of the indicator type; hides the line for None. */
    fun show(type: OWLiveIndicatorType, formatHelper: FormatHelper) {
        val text = when (type) {
            is OWLiveIndicatorType.Online -> context.getString(R.string.landazo_core_users_online, formatHelper.formatCount(type.count))
            is OWLiveIndicatorType.Typing -> context.getString(R.string.landazo_core_users_typing, formatHelper.formatCount(type.count))
            OWLiveIndicatorType.None -> null
        }
        label.text = text
        visibility = if (text == null) GONE else VISIBLE
    }

    fun setupCustomThemeColors(isDarkMode: Boolean, customTheme: OWTheme) {
        customTheme.secondaryTextColor?.getColor(isDarkMode)?.let { label.setTextColor(it) }
    }

    @JvmName("setupCustomThemeColorsOf")
    fun setupCustomThemeColors(isDarkMode: Boolean, theme: OWTheme?) {
        theme?.let { setupCustomThemeColors(isDarkMode = isDarkMode, customTheme = it) }
    }

    private companion object {
        const val DOT_DP = 6
        val LIVE_DOT_COLOR = Color.rgb(0x2E, 0xB8, 0x5C)
    }
}

/**
 * Drives a live indicator line from the realtime data of a conversation while the lifecycle
 * lives; a tap on the line loads the new comments when the publisher has them turned on.
 */
class LiveIndicatorController(
    private val observableLifecycle: Lifecycle,
    private val liveIndicatorLayout: LiveIndicatorLayout,
    private val formatHelper: FormatHelper,
    private val onNewMessagesClicked: () -> Unit,
) : DefaultLifecycleObserver {

    private var availability = RealTimeAvailability()
    private var type: OWLiveIndicatorType = OWLiveIndicatorType.None

    init {
        observableLifecycle.addObserver(this)
        liveIndicatorLayout.setDebouncedClickListener {
            if (availability.isBlitzEnabled) onNewMessagesClicked()
        }
    }

    fun setViewState(type: OWLiveIndicatorType) = setLiveIndicatorType(type)

    fun setLiveIndicatorType(type: OWLiveIndicatorType) {
        this.type = type
        render()
    }

    fun setAvailability(availability: RealTimeAvailability) {
        this.availability = availability
        render()
    }

    fun resetLayout() {
        type = OWLiveIndicatorType.None
        render()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        observableLifecycle.removeObserver(this)
        liveIndicatorLayout.setOnClickListener(null)
    }

    private fun render() {
        val shown = when (type) {
            is OWLiveIndicatorType.Typing -> if (availability.isTypingEnabled) type else OWLiveIndicatorType.None
            is OWLiveIndicatorType.Online -> if (availability.isRealtimeEnabled) type else OWLiveIndicatorType.None
            OWLiveIndicatorType.None -> type
        }
        liveIndicatorLayout.show(shown, formatHelper)
    }

    companion object {
        /** The same controller, under the argument names the pre-conversation screen uses. */
        operator fun invoke(
            lifecycle: Lifecycle,
            realTimeAnimationLayout: LiveIndicatorLayout,
            formatHelper: FormatHelper,
            blitzClickedHandler: () -> Unit,
        ): LiveIndicatorController = LiveIndicatorController(
            observableLifecycle = lifecycle,
            liveIndicatorLayout = realTimeAnimationLayout,
            formatHelper = formatHelper,
            onNewMessagesClicked = blitzClickedHandler,
        )
    }
}
