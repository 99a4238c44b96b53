// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.sample.ui

import android.os.Parcelable
import landaZo.core.ConversationOptions
import landaZo.core.presentation.flow.LifecycleEvent

/** The arguments every screen gets: the post and the host app's options. */
interface BaseArgs : Parcelable {
    val postId: String
    val conversationOptions: ConversationOptions
}

/** Marker of a screen's view model contract (its inputs and outputs). */
interface BaseViewModelContract

/** Marker of the events a screen sends its view model. */
interface UIEvent

/** Events every screen sends its view model. */
sealed class BaseFragmentUIEvent : UIEvent {
    data class Lifecycle(val conversationOptions: ConversationOptions, val event: LifecycleEvent) : BaseFragmentUIEvent()
}

/** Events a view model sends its screen. */
internal sealed class BaseVMEvent {
    data class OnNavigationEvent(val navigationEvent: NavigationEvent) : BaseVMEvent()
}
