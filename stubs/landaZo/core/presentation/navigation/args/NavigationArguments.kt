// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.navigation.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import landaZo.core.sample.ui.NavigationDirection

/** The first screen of the SDK's flow. */
enum class EntryScreen { PRE_CONVERSATION, CONVERSATION }

/** What a navigation host shows first: a screen of the flow, or one screen on its own. */
internal sealed class NavigationArguments : Parcelable {
    @Parcelize
    data class Flow(
        val entryPoint: EntryScreen,
        val flowArguments: ConversationArguments
    ) : NavigationArguments() {
        val entryScreen: EntryScreen get() = entryPoint
        val args: ConversationArguments get() = flowArguments
    }

    @Parcelize
    data class Independent(
        val startDestination: NavigationDirection
    ) : NavigationArguments() {
        val navigationDirection: NavigationDirection get() = startDestination
    }
}
